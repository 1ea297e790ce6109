/*
 * Confirm callback for a dialog: it ignores the text, dismisses the dialog first, then calls the
 * activity's defaultUnselectScamModel.
 */
package com.melrelix.v3.busi.mbt02.view.activity

import com.kongzue.dialogx.dialogs.CustomDialog

internal class ScanStatusConfirmAction(
    private val activity: ScanParametersConfigurationActivity
) : (String?, CustomDialog) -> Unit {

    override fun invoke(text: String?, dialog: CustomDialog) {
        dialog.dismiss()
        activity.defaultUnselectScamModel()
    }
}
