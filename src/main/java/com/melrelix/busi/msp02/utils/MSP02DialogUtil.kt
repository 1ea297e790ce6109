/*
 * Shows a dark, centred toast with an info icon announcing a saved image, with the path appended
 * when there is one.
 */
package com.melrelix.busi.msp02.utils

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import com.blankj.utilcode.util.ToastUtils
import com.melrelix.busi.msp02.R

object MSP02DialogUtil {
    fun showTipDialog(context: Context, path: String?) {
        val text = context.getString(R.string.busi_msp02_save_image_success)
        // The path is joined with no separator; a null or empty path leaves the text alone.
        val msg = (if (!TextUtils.isEmpty(path)) text + path else text)
        // The vertical offset is common_dp_260 converted to pixels and truncated to Int.
        ToastUtils.make().setMode(ToastUtils.MODE.DARK)
            .setGravity(
                Gravity.CENTER,
                0,
                context.resources.getDimension(com.melrelix.v3.base.common.R.dimen.common_dp_260).toInt()
            )
            .setTopIcon(android.R.drawable.ic_dialog_info)
            .show(msg)
    }
}
