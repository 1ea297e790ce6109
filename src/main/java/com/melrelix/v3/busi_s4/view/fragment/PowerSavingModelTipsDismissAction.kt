/*
 * Dialog callback for the power-saving advertising tip; it only dismisses the given dialog.
 */
package com.melrelix.v3.busi_s4.view.fragment

import com.kongzue.dialogx.dialogs.CustomDialog

/**
 * 省电广播点击提示的回调
 */
internal object PowerSavingModelTipsDismissAction : (CustomDialog) -> Unit{
    override fun invoke(customDialog: CustomDialog) {
        customDialog.dismiss()
    }
}
