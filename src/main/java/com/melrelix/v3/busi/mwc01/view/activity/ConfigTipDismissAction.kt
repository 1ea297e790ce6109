/*
 * Dialog callback that only closes the CustomDialog it receives.
 */
package com.melrelix.v3.busi.mwc01.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

internal val ConfigTipDismissAction: (dialog: CustomDialog) -> Unit = { dialog: CustomDialog ->
    dialog.dismiss()
}
