/*
 * Builds and immediately shows a DialogX CustomDialog from the busi_msp02_dialog_progress layout.
 * When the view is bound, it applies the content gravity, shows or hides the title and content,
 * and then hands the root view to the caller's action. Cancelability and a translucent mask are
 * set on the builder. The shown dialog is returned so the caller can keep and dismiss it.
 */
package com.melrelix.busi.msp02.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.busi.msp02.R

object MSP02ProgressDialogUtil {


    /**
     * 显示通用的dialog
     * @param title String  标题
     * @param content String  内容
     * @param contentGravity Int 内容显示位置
     * @param isCancelable Boolean  是否可取消
     * @param okText String?  确认按钮显示文字
     * @param positiveAction Function2<String, CustomDialog, Unit> 确认按钮事件
     * @param cancelText String?   取消按钮显示文字
     * @param negativeAction Function1<CustomDialog, Unit>  取消按钮事件
     * @param action Function1<View, Unit>  OnBindView事件
     * @return CustomDialog
     */
    fun showCommonDialog(
        context: Context,
        title: String?,
        content: String?,
        contentGravity: Int = Gravity.CENTER,
        isCancelable: Boolean = true,
        okText: String? = null,
        positiveAction: (String, CustomDialog) -> Unit,
        cancelText: String? = null,
        negativeAction: (CustomDialog) -> Unit = {},
        action: (View) -> Unit = {},
    ): CustomDialog {
        // show() is the last builder call, so the dialog is already on screen when this returns.
        return CustomDialog.build()
            .setCustomView(object : OnBindView<CustomDialog>(R.layout.busi_msp02_dialog_progress) {
                @SuppressLint("RtlHardcoded")
                override fun onBind(dialog: CustomDialog, rootView: View) {
                    val tvTitle = rootView.findViewById<AppCompatTextView>(R.id.common_dialog_title_tv)
                    val tvContent =
                        rootView.findViewById<AppCompatTextView>(R.id.common_dialog_content_tv)
                    tvContent.gravity = contentGravity
                    // A null or empty title is set to GONE so it takes no space; the same rule
                    // applies to the content below.
                    if (!title.isNullOrEmpty()) {
                        tvTitle.setVisibility(View.VISIBLE)
                        tvTitle.setText(title)
                    } else {
                        tvTitle.setVisibility(View.GONE)
                    }
                    if (!content.isNullOrEmpty()) {
                        tvContent.setVisibility(View.VISIBLE)
                        tvContent.setText(content)
                    } else {
                        tvContent.setVisibility(View.GONE)
                    }

                    // Runs after the defaults, so the action can override the title or content or
                    // wire up other views inside rootView.
                    action.invoke(rootView)
                }
            })
            .setCancelable(isCancelable)
            .setMaskColor(Color.parseColor("#4D000000"))
            .show()
    }
}
