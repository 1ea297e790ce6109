/*
 * Builds and shows modal dialogs with the DialogX library: centred confirm dialogs with one or two
 * buttons, a text-input dialog with two buttons, and a bottom sheet that shows a position fix.
 * Every centred variant follows the same path: inflate a layout, look up views by fixed ids in
 * onBind, hide the title or content when empty, fill button labels from the arguments or from the
 * shared ok and cancel strings, then wire clicks so that the dialog is dismissed before the
 * caller's callback runs. Overloads that differ only in the content type let plain,
 * SpannableString or SpannableStringBuilder text reach the TextView with its spans intact. Nothing
 * is stored between calls, and each call builds a new dialog.
 */
package com.melrelix.v3.base.platform.common.utils

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.blankj.utilcode.util.ToastUtils
import com.kongzue.dialogx.dialogs.BottomDialog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.R

/**
 * A stateless singleton, so it is safe to call from any screen as long as the caller is on the
 * main thread, because it touches views. Because the content parameter is overloaded on three
 * nullable types, a bare null literal for content matches more than one overload, so callers must
 * pass a typed value to pick one.
 */
object DialogUtil {

    /**
     * 2个按钮
     */
    fun showCommonDialog(
        context: Context, title: String?, content: String?, contentGravity: Int = Gravity.CENTER, isCancelable: Boolean = true,
        okText: String? = null, positiveAction: (okString: String, dia: CustomDialog) -> Unit,
        cancelText: String? = null, negativeAction: (dia: CustomDialog) -> Unit = {},
        action: (v: View) -> Unit = {}
    ): CustomDialog {
        // build() creates the dialog, setCustomView binds it to the inflated layout, and show()
        // runs last so that cancelable and mask settings are in place before the dialog appears.
        // The returned CustomDialog lets the caller dismiss it later.
        return CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_common) {
            // DialogX calls onBind once the layout is inflated, so every view lookup and every
            // listener here depends on dialog_common containing these ids. A missing id would give
            // null and throw when the view is first used.
            override fun onBind(dialog: CustomDialog, v: View) {
                val titleTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_title_tv)
                val contentTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_content_tv)
                // Gravity is applied before any visibility change, so it holds even when the
                // content is later hidden and then shown again by the caller through action.
                contentTv.gravity = contentGravity
                val cancelBtn = v.findViewById<AppCompatTextView>(R.id.common_dialog_cancel_btn)
                val confirmBtn = v.findViewById<AppCompatTextView>(R.id.common_dialog_confirm_btn)

                // A null or empty title collapses the title row with GONE rather than INVISIBLE,
                // so the content moves up into its space.
                if (title.isNullOrEmpty()) {
                    titleTv.visibility = View.GONE
                } else {
                    titleTv.visibility = View.VISIBLE
                    titleTv.text = title
                }

                if (content.isNullOrEmpty()) {
                    contentTv.visibility = View.GONE
                } else {
                    contentTv.visibility = View.VISIBLE
                    contentTv.text = content
                }

                // An empty string counts the same as null here. Passing "" for cancelText still
                // shows the localized common_cancel label.
                cancelBtn.text = if (cancelText.isNullOrEmpty()) context.getString(R.string.common_cancel) else cancelText
                confirmBtn.text = if (okText.isNullOrEmpty()) context.getString(R.string.common_ok) else okText

                // Dismiss runs before the callback, so negativeAction receives a dialog that is
                // already closing. It can read the dialog but should not expect it to stay on
                // screen.
                cancelBtn.setOnClickListener(ClickProxy { dialog.dismiss(); negativeAction(dialog) })
                // The callback receives the button's displayed text, not okText. With okText =
                // null it receives the resolved common_ok string, so it always gets a non-empty
                // label.
                confirmBtn.setOnClickListener(ClickProxy { dialog.dismiss(); positiveAction(confirmBtn.text.toString(), dialog) })
                // action runs last, after all defaults are applied, so anything the caller changes
                // on the root view, such as text colours or extra listeners, overrides the setup
                // above.
                action(v)
            }
        }).setCancelable(isCancelable).setMaskColor(Color.parseColor("#4D000000")).show()
    }

    /**
     * 2个按钮
     */
    fun showCommonDialog(
        context: Context, title: String?, content: SpannableString?, contentGravity: Int = Gravity.CENTER, isCancelable: Boolean = true,
        okText: String? = null, positiveAction: (okString: String, dia: CustomDialog) -> Unit,
        cancelText: String? = null, negativeAction: (dia: CustomDialog) -> Unit = {},
        action: (v: View) -> Unit = {}
    ): CustomDialog {
        // Same flow as the String overload, but a SpannableString keeps its spans, such as colours
        // or links, when assigned to the content TextView.
        return CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_common) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val titleTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_title_tv)
                val contentTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_content_tv)
                val cancelBtn = v.findViewById<AppCompatTextView>(R.id.common_dialog_cancel_btn)
                val confirmBtn = v.findViewById<AppCompatTextView>(R.id.common_dialog_confirm_btn)
                contentTv.gravity = contentGravity

                if (title.isNullOrEmpty()) {
                    titleTv.visibility = View.GONE
                } else {
                    titleTv.visibility = View.VISIBLE
                    titleTv.text = title
                }

                // isNullOrEmpty works on any CharSequence, so a SpannableString of length 0 hides
                // the content row just as an empty String does.
                if (content.isNullOrEmpty()) {
                    contentTv.visibility = View.GONE
                } else {
                    contentTv.visibility = View.VISIBLE
                    contentTv.text = content
                }

                cancelBtn.text = if (cancelText.isNullOrEmpty()) context.getString(R.string.common_cancel) else cancelText
                confirmBtn.text = if (okText.isNullOrEmpty()) context.getString(R.string.common_ok) else okText

                cancelBtn.setOnClickListener(ClickProxy { dialog.dismiss(); negativeAction(dialog) })
                confirmBtn.setOnClickListener(ClickProxy { dialog.dismiss(); positiveAction(confirmBtn.text.toString(), dialog) })
                action(v)
            }
        }).setCancelable(isCancelable).setMaskColor(Color.parseColor("#4D000000")).show()
    }

    /**
     * 2个按钮
     */
    fun showCommonDialog(
        context: Context, title: String?, content: SpannableStringBuilder?, contentGravity: Int = Gravity.CENTER, isCancelable: Boolean = true,
        okText: String? = null, positiveAction: (okString: String, dia: CustomDialog) -> Unit,
        cancelText: String? = null, negativeAction: (dia: CustomDialog) -> Unit = {},
        action: (v: View) -> Unit = {}
    ): CustomDialog {
        // A SpannableStringBuilder is accepted directly, so text assembled from several styled
        // pieces can be shown without converting it.
        return CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_common) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val titleTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_title_tv)
                val contentTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_content_tv)
                val cancelBtn = v.findViewById<AppCompatTextView>(R.id.common_dialog_cancel_btn)
                val confirmBtn = v.findViewById<AppCompatTextView>(R.id.common_dialog_confirm_btn)
                contentTv.gravity = contentGravity

                if (title.isNullOrEmpty()) {
                    titleTv.visibility = View.GONE
                } else {
                    titleTv.visibility = View.VISIBLE
                    titleTv.text = title
                }

                // An empty builder, with length 0, hides the content view instead of showing a
                // blank line.
                if (content.isNullOrEmpty()) {
                    contentTv.visibility = View.GONE
                } else {
                    contentTv.visibility = View.VISIBLE
                    contentTv.text = content
                }

                cancelBtn.text = if (cancelText.isNullOrEmpty()) context.getString(R.string.common_cancel) else cancelText
                confirmBtn.text = if (okText.isNullOrEmpty()) context.getString(R.string.common_ok) else okText

                cancelBtn.setOnClickListener(ClickProxy { dialog.dismiss(); negativeAction(dialog) })
                confirmBtn.setOnClickListener(ClickProxy { dialog.dismiss(); positiveAction(confirmBtn.text.toString(), dialog) })
                action(v)
            }
        }).setCancelable(isCancelable).setMaskColor(Color.parseColor("#4D000000")).show()
    }

    /**
     * 1个按钮
     */
    fun showCommonSingleButtonDialog(
        context: Context, title: String?, content: String?, contentGravity: Int = Gravity.CENTER, isCancelable: Boolean = true,
        buttonText: String? = null, buttonAction: (buttonString: String, dialog: CustomDialog) -> Unit
    ): CustomDialog {
        // Uses the one-button layout dialog_common_single, which must contain the title, content
        // and confirm ids looked up below.
        return CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_common_single) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val titleTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_title_tv)
                val contentTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_content_tv)
                val confirmBtn = v.findViewById<AppCompatTextView>(R.id.common_dialog_confirm_btn)
                contentTv.gravity = contentGravity

                if (title.isNullOrEmpty()) {
                    titleTv.visibility = View.GONE
                } else {
                    titleTv.visibility = View.VISIBLE
                    titleTv.text = title
                }

                if (content.isNullOrEmpty()) {
                    contentTv.visibility = View.GONE
                } else {
                    contentTv.visibility = View.VISIBLE
                    contentTv.text = content
                }

                // An empty or null buttonText falls back to the shared common_ok string, the same
                // fallback as the two-button variants.
                confirmBtn.text = if (buttonText.isNullOrEmpty()) context.getString(R.string.common_ok) else buttonText
                // Tapping the only button always dismisses the dialog before buttonAction runs, so
                // there is no path that leaves the dialog open after the tap.
                confirmBtn.setOnClickListener(ClickProxy { dialog.dismiss(); buttonAction(confirmBtn.text.toString(), dialog) })
            }
        }).setCancelable(isCancelable).setMaskColor(Color.parseColor("#4D000000")).show()
    }

    /**
     * 1个按钮
     */
    fun showCommonSingleButtonDialog(
        context: Context, title: String?, content: SpannableString?, contentGravity: Int = Gravity.CENTER, isCancelable: Boolean = true,
        buttonText: String? = null, buttonAction: (buttonString: String, dialog: CustomDialog) -> Unit
    ): CustomDialog {
        // SpannableString counterpart of the single-button dialog, with identical binding and
        // click handling.
        return CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_common_single) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val titleTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_title_tv)
                val contentTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_content_tv)
                val confirmBtn = v.findViewById<AppCompatTextView>(R.id.common_dialog_confirm_btn)
                contentTv.gravity = contentGravity

                if (title.isNullOrEmpty()) {
                    titleTv.visibility = View.GONE
                } else {
                    titleTv.visibility = View.VISIBLE
                    titleTv.text = title
                }

                if (content.isNullOrEmpty()) {
                    contentTv.visibility = View.GONE
                } else {
                    contentTv.visibility = View.VISIBLE
                    contentTv.text = content
                }

                confirmBtn.text = if (buttonText.isNullOrEmpty()) context.getString(R.string.common_ok) else buttonText
                confirmBtn.setOnClickListener(ClickProxy { dialog.dismiss(); buttonAction(confirmBtn.text.toString(), dialog) })
            }
        }).setCancelable(isCancelable).setMaskColor(Color.parseColor("#4D000000")).show()
    }

    /**
     * 1个按钮
     */
    fun showCommonSingleButtonDialog(
        context: Context, title: String?, content: SpannableStringBuilder?, contentGravity: Int = Gravity.CENTER, isCancelable: Boolean = true,
        buttonText: String? = null, buttonAction: (buttonString: String, dialog: CustomDialog) -> Unit
    ): CustomDialog {
        // SpannableStringBuilder counterpart of the single-button dialog. Only the content type
        // differs.
        return CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_common_single) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val titleTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_title_tv)
                val contentTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_content_tv)
                val confirmBtn = v.findViewById<AppCompatTextView>(R.id.common_dialog_confirm_btn)
                contentTv.gravity = contentGravity

                if (title.isNullOrEmpty()) {
                    titleTv.visibility = View.GONE
                } else {
                    titleTv.visibility = View.VISIBLE
                    titleTv.text = title
                }

                if (content.isNullOrEmpty()) {
                    contentTv.visibility = View.GONE
                } else {
                    contentTv.visibility = View.VISIBLE
                    contentTv.text = content
                }

                confirmBtn.text = if (buttonText.isNullOrEmpty()) context.getString(R.string.common_ok) else buttonText
                confirmBtn.setOnClickListener(ClickProxy { dialog.dismiss(); buttonAction(confirmBtn.text.toString(), dialog) })
            }
        }).setCancelable(isCancelable).setMaskColor(Color.parseColor("#4D000000")).show()
    }

    /**
     * 输入，两个按钮
     */
    fun showCommonInputButtonDialog(
        context: Context, title: String?, inputText: String?, inputHint: String?,
        mInputFilters: Array<InputFilter>? = null, isCancelable: Boolean = true,
        okText: String? = null, positiveAction: (inputString: String, dialog: CustomDialog) -> Unit,
        cancelText: String? = null, negativeAction: (dialog: CustomDialog) -> Unit = {},
        action: (v: View) -> Unit = {}
    ): CustomDialog {
        // The input layout, dialog_common_input, has no content TextView. The EditText takes its
        // place, and its text is what the confirm callback receives.
        return CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_common_input) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val titleTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_title_tv)
                val confirmBtn = v.findViewById<AppCompatTextView>(R.id.common_dialog_confirm_btn)
                val cancelBtn = v.findViewById<AppCompatTextView>(R.id.common_dialog_cancel_btn)
                val inputEdit = v.findViewById<AppCompatEditText>(R.id.input_edit_text)
                val cleanImage = v.findViewById<AppCompatImageView>(R.id.clean_image)

                // Filters are replaced only when given. With null, the EditText keeps whatever
                // filters the layout sets, such as a maxLength from XML.
                mInputFilters?.let {
                    inputEdit.filters = it
                }

                // The watcher is attached before the initial setText below, so that first setText
                // also fires afterTextChanged and sets the clear icon from the same rule.
                inputEdit.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }

                    // The clear icon is hidden when the text is empty or only whitespace. For
                    // example, "  " hides it and " a" shows it, but the whitespace itself stays in
                    // the field.
                    override fun afterTextChanged(s: Editable?) {
                        if (s.toString().trim().isEmpty()) cleanImage.isVisible = false
                        else cleanImage.isVisible = true
                    }
                })

                if (title.isNullOrEmpty()) {
                    titleTv.visibility = View.GONE
                } else {
                    titleTv.visibility = View.VISIBLE
                    titleTv.text = title
                }

                // The icon is also set directly here to match the starting text, so the initial
                // state does not depend on the watcher having fired.
                if (inputText.isNullOrEmpty()) {
                    inputEdit.setText("")
                    cleanImage.isVisible = false
                } else {
                    // Only the non-empty branch forces the EditText visible. The empty branch
                    // leaves it at its layout visibility.
                    inputEdit.visibility = View.VISIBLE
                    inputEdit.setText(inputText)
                    cleanImage.isVisible = true
                }

                // An explicit empty hint clears any hint defined in the layout XML.
                if (inputHint.isNullOrEmpty()) {
                    inputEdit.hint = ""
                } else {
                    inputEdit.hint = inputHint
                }

                // Clearing goes through setText, so the watcher sees the empty text and hides the
                // clear icon itself.
                cleanImage.setOnClickListener {
                    inputEdit.setText("")
                }

                // Labels fall back to the shared ok and cancel strings when null or empty, the
                // same as the other two-button dialogs.
                confirmBtn.text = if (okText.isNullOrEmpty()) context.getString(R.string.common_ok) else okText
                cancelBtn.text = if (cancelText.isNullOrEmpty()) context.getString(R.string.common_cancel) else cancelText

                // The text is read when the button is tapped and passed on untrimmed, so the
                // callback gets exactly what is in the field, leading and trailing spaces
                // included.
                confirmBtn.setOnClickListener(ClickProxy { dialog.dismiss(); positiveAction(inputEdit.text.toString(), dialog) })
                cancelBtn.setOnClickListener(ClickProxy { dialog.dismiss(); negativeAction(dialog) })
                // action runs after all setup, so the caller can, for example, change the input
                // type or request focus on the EditText.
                action(v)
            }
        }).setCancelable(isCancelable).setMaskColor(Color.parseColor("#4D000000")).show()
    }

    /**
     * 定位信息
     */
    fun showGNSSDialog(
        context: Context, latitude: Double, longitude: Double, altitude: Double,
        isCancelable: Boolean = true
    ) {
        // BottomDialog.show displays the sheet at once. setCancelable and setMaskColor are chained
        // onto the shown dialog afterwards, and the method returns Unit, so the caller gets no
        // handle to dismiss it.
        BottomDialog.show(object : OnBindView<BottomDialog?>(R.layout.dialog_gnss) {
            override fun onBind(dialog: BottomDialog?, v: View?) {
                // The bound view is nullable in this signature. If it is null, nothing is bound
                // and the sheet shows the raw layout with no click handling.
                v?.let {
                    val latitudeTv = v.findViewById<AppCompatTextView>(R.id.latitude_tv)
                    val longitudeTv = v.findViewById<AppCompatTextView>(R.id.longitude_tv)
                    val altitudeTv = v.findViewById<AppCompatTextView>(R.id.altitude_tv)
                    val confirmBtn = v.findViewById<AppCompatTextView>(R.id.confirm_btn)
                    val copyIccidIv = v.findViewById<AppCompatImageView>(R.id.copy_iccid_iv)
                    val latitudeTvLabel = v.findViewById<AppCompatTextView>(R.id.latitude_tv_label)
                    val longitudeTvLabel = v.findViewById<AppCompatTextView>(R.id.longitude_tv_label)
                    val altitudeTvLabel = v.findViewById<AppCompatTextView>(R.id.altitude_tv_label)

                    // These casts require each label's parent to be a LinearLayout. Any other
                    // parent type throws ClassCastException here.
                    val latitudeTvLabelParams = latitudeTvLabel.layoutParams as LinearLayout.LayoutParams
                    val longitudeTvLabelParams = longitudeTvLabel.layoutParams as LinearLayout.LayoutParams
                    val altitudeTvLabelParams = altitudeTvLabel.layoutParams as LinearLayout.LayoutParams

                    // Label widths depend on the locale check: 35dp when LanguageUtil reports a
                    // Chinese environment, 75dp otherwise, giving room for longer labels.
                    // DensityUtil converts dp to pixels for this context.
                    if (LanguageUtil.isChineseEnvironment(context)) {
                        latitudeTvLabelParams.width = DensityUtil.dip2px(context, 35f)
                        longitudeTvLabelParams.width = DensityUtil.dip2px(context, 35f)
                        altitudeTvLabelParams.width = DensityUtil.dip2px(context, 35f)
                    } else {
                        latitudeTvLabelParams.width = DensityUtil.dip2px(context, 75f)
                        longitudeTvLabelParams.width = DensityUtil.dip2px(context, 75f)
                        altitudeTvLabelParams.width = DensityUtil.dip2px(context, 75f)
                    }

                    // The params are assigned back so the width change takes effect.
                    // setLayoutParams requests a new layout pass.
                    latitudeTvLabel.layoutParams = latitudeTvLabelParams
                    longitudeTvLabel.layoutParams = longitudeTvLabelParams
                    altitudeTvLabel.layoutParams = altitudeTvLabelParams

                    // The Double's magnitude is shown as is, not converted to degrees, minutes and
                    // seconds, so 22.5 prints as "22.5" before the letter is appended.
                    var latDms = Math.abs(latitude).toString()
                    var lonDms = Math.abs(longitude).toString()

                    // A coordinate of exactly 0.0 gets no hemisphere letter, so the equator or
                    // prime meridian shows as plain "0.0"; any other value drops its sign and
                    // gets a letter instead, e.g. -33.5 becomes "33.5S" and 151.2 becomes "151.2E".
                    if (latitude != 0.0) latDms += if (latitude >= 0) "N" else "S"
                    if (longitude != 0.0) lonDms += if (longitude >= 0) "E" else "W"

                    latitudeTv.text = latDms
                    longitudeTv.text = lonDms
                    // Altitude is shown as the raw Double's string, with no sign handling or unit.
                    // For example, -12.0 prints as "-12.0".
                    altitudeTv.text = "$altitude"

                    // The confirm button only closes the sheet and calls no callback, so the sheet
                    // is purely informational.
                    confirmBtn.setOnClickListener { dialog?.dismiss() }
                    // The copy icon copies all three values and then closes the sheet. If the
                    // dialog reference is null, the tap does nothing.
                    copyIccidIv.setOnClickListener {
                        dialog?.let { dia ->
                            val latStr = context.getString(R.string.common_tip_latitude)
                            val lonStr = context.getString(R.string.common_tip_longitude)
                            val altStr = context.getString(R.string.common_tip_altitude)

                            // The text uses the localized labels and the same strings shown on
                            // screen, one value per line with a space before each newline. For
                            // example: latitude label + ":22.5N \n" + longitude label + ":151.2E
                            // \n" + altitude label + ":10.0". The dialog's own activity is passed
                            // as the context.
                            ClipboardUtil.copyTextToClipboard(
                                dia.ownActivity,
                                latStr + ":" + latDms + " \n" + lonStr + ":" + lonDms + " \n" + altStr + ":" + altitude
                            )
                            ToastUtils.showShort(R.string.common_copy_success)
                            // The sheet is dismissed after the toast so that the user sees
                            // confirmation that the copy succeeded.
                            dia.dismiss()
                        }
                    }
                }
            }
        }).setCancelable(isCancelable).setMaskColor(Color.parseColor("#4D000000"))
    }

    /**
     * 2个按钮
     */
    fun showCommonTwoBtDialog(
        context: Context, title: String?, content: String?, contentGravity: Int = Gravity.CENTER, isCancelable: Boolean = true,
        okText: String? = null, positiveAction: (okString: String, dia: CustomDialog) -> Unit,
        cancelText: String? = null, negativeAction: (dia: CustomDialog) -> Unit = {},
        action: (v: View) -> Unit = {}
    ): CustomDialog {
        // Same flow as the String showCommonDialog but inflates dialog_common_two_bt, so this
        // layout must also contain the title, content, cancel and confirm ids.
        return CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_common_two_bt) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val titleTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_title_tv)
                val contentTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_content_tv)
                val cancelBtn = v.findViewById<AppCompatTextView>(R.id.common_dialog_cancel_btn)
                val confirmBtn = v.findViewById<AppCompatTextView>(R.id.common_dialog_confirm_btn)

                contentTv.gravity = contentGravity

                if (title.isNullOrEmpty()) {
                    titleTv.visibility = View.GONE
                } else {
                    titleTv.visibility = View.VISIBLE
                    titleTv.text = title
                }

                if (content.isNullOrEmpty()) {
                    contentTv.visibility = View.GONE
                } else {
                    contentTv.visibility = View.VISIBLE
                    contentTv.text = content
                }

                cancelBtn.text = if (cancelText.isNullOrEmpty()) context.getString(R.string.common_cancel) else cancelText
                confirmBtn.text = if (okText.isNullOrEmpty()) context.getString(R.string.common_ok) else okText

                // As in the other two-button dialogs, both buttons dismiss first and then call
                // their callback. The confirm callback receives the displayed label.
                cancelBtn.setOnClickListener(ClickProxy { dialog.dismiss(); negativeAction(dialog) })
                confirmBtn.setOnClickListener(ClickProxy { dialog.dismiss(); positiveAction(confirmBtn.text.toString(), dialog) })
                action(v)
            }
        }).setCancelable(isCancelable).setMaskColor(Color.parseColor("#4D000000")).show()
    }


    /**
     * 1个按钮
     */
    fun showCommonOneBtDialog(
        context: Context, title: String?, content: String?, contentGravity: Int = Gravity.CENTER, isCancelable: Boolean = true,
        buttonText: String? = null, buttonAction: (buttonString: String, dialog: CustomDialog) -> Unit
    ): CustomDialog {
        // Inflates dialog_common_one_bt, which must contain the title, content and confirm ids,
        // and otherwise binds the same way as showCommonSingleButtonDialog.
        return CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_common_one_bt) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val titleTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_title_tv)
                val contentTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_content_tv)
                val confirmBtn = v.findViewById<AppCompatTextView>(R.id.common_dialog_confirm_btn)

                contentTv.gravity = contentGravity

                if (title.isNullOrEmpty()) {
                    titleTv.visibility = View.GONE
                } else {
                    titleTv.visibility = View.VISIBLE
                    titleTv.text = title
                }

                if (content.isNullOrEmpty()) {
                    contentTv.visibility = View.GONE
                } else {
                    contentTv.visibility = View.VISIBLE
                    contentTv.text = content
                }

                // A null or empty buttonText falls back to common_ok. buttonAction then receives
                // that resolved label.
                confirmBtn.text = if (buttonText.isNullOrEmpty()) context.getString(R.string.common_ok) else buttonText
                confirmBtn.setOnClickListener(ClickProxy { dialog.dismiss(); buttonAction(confirmBtn.text.toString(), dialog) })
            }
        }).setCancelable(isCancelable).setMaskColor(Color.parseColor("#4D000000")).show()
    }

    /**
     * 1个按钮
     */
    fun showCommonOneBtDialog(
        context: Context, title: String?, content: SpannableString?, contentGravity: Int = Gravity.CENTER, isCancelable: Boolean = true,
        buttonText: String? = null, buttonAction: (buttonString: String, dialog: CustomDialog) -> Unit
    ): CustomDialog {
        // SpannableString counterpart of showCommonOneBtDialog, keeping the content's spans.
        return CustomDialog.build().setCustomView(object : OnBindView<CustomDialog>(R.layout.dialog_common_one_bt) {
            override fun onBind(dialog: CustomDialog, v: View) {
                val titleTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_title_tv)
                val contentTv = v.findViewById<AppCompatTextView>(R.id.common_dialog_content_tv)
                val confirmBtn = v.findViewById<AppCompatTextView>(R.id.common_dialog_confirm_btn)

                contentTv.gravity = contentGravity

                if (title.isNullOrEmpty()) {
                    titleTv.visibility = View.GONE
                } else {
                    titleTv.visibility = View.VISIBLE
                    titleTv.text = title
                }

                if (content.isNullOrEmpty()) {
                    contentTv.visibility = View.GONE
                } else {
                    contentTv.visibility = View.VISIBLE
                    contentTv.text = content
                }

                confirmBtn.text = if (buttonText.isNullOrEmpty()) context.getString(R.string.common_ok) else buttonText
                // The dialog is dismissed before buttonAction runs, so the callback cannot keep it
                // open by returning early.
                confirmBtn.setOnClickListener(ClickProxy { dialog.dismiss(); buttonAction(confirmBtn.text.toString(), dialog) })
            }
        }).setCancelable(isCancelable).setMaskColor(Color.parseColor("#4D000000")).show()
    }
}
