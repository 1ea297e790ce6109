package com.melrelix.v3.base.platform.common.utils

import androidx.annotation.StringRes
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnBackPressedListener
import com.melrelix.v3.base.platform.common.R

/**
 * The one loading dialog of the app (DialogX's WaitDialog on the top activity). A back press while
 * it shows goes to the listener set with setOnBackPressedListener; true closes the dialog.
 */
object LoadingDialogUtil {

    private var onBackPressed: (() -> Boolean)? = null

    /**
     * One shared listener, so each dialog uses whatever handler is set at the time of the back
     * press; with none set it returns false and the dialog stays.
     */
    private val backPressedListener = OnBackPressedListener<WaitDialog> {
        onBackPressed?.invoke() ?: false
    }

    @JvmStatic
    fun showLoadingDialog() {
        showLoadingDialog(R.string.common_loading)
    }

    @JvmStatic
    fun showLoadingDialog(message: CharSequence) {
        WaitDialog.show(message).setOnBackPressedListener(backPressedListener)
    }

    @JvmStatic
    fun showLoadingDialog(@StringRes messageResId: Int) {
        WaitDialog.show(messageResId).setOnBackPressedListener(backPressedListener)
    }

    /** Changes the message of the dialog that shows, or shows the dialog with it. */
    @JvmStatic
    fun showLoadingDialogForChangedMessage(message: CharSequence) {
        // Updates the dialog in place, so changing the message does not close and reopen it.
        if (WaitDialog.getInstance()?.isShow == true) WaitDialog.setMessage(message) else showLoadingDialog(message)
    }

    @JvmStatic
    fun dismissLoadingDialog() {
        WaitDialog.dismiss()
    }

    @JvmStatic
    fun setOnBackPressedListener(listener: (() -> Boolean)?) {
        onBackPressed = listener
    }
}
