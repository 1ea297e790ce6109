/*
 * Dialog callback for the normal advertising tip; it only dismisses the given dialog.
 */
package com.melrelix.v3.busi_s4.view.fragment

import com.kongzue.dialogx.dialogs.CustomDialog

/**
 * 常规广播提示的回调
 */
internal object NormalModelTipsDismissAction : (CustomDialog) -> Unit{
    override fun invoke(customDialog: CustomDialog) {
        customDialog.dismiss()
    }
}
