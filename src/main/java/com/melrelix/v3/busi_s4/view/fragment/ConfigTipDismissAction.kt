/*
 * Dialog callback for the software configuration tip; it only dismisses the dialog it is handed.
 */
package com.melrelix.v3.busi_s4.view.fragment

import com.kongzue.dialogx.dialogs.CustomDialog

/**
 * 软件配置的提示点击的回调
 */
internal object ConfigTipDismissAction : (CustomDialog) -> Unit {
    override fun invoke(customDialog: CustomDialog) {
        customDialog.dismiss()
    }
}
