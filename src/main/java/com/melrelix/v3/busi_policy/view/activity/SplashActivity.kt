/*
 * Runs the launch screen. It hides the navigation bar, picks a policy message and a
 * locale-dependent policy URL from the package id, and shows the app version. On each resume it
 * reads a stored first-launch flag. Before consent is stored, a non-cancelable privacy dialog
 * appears, using the custom layout only for package com.melrelix.v3.platform: its link opens the
 * policy web view with urlValue, refusing finishes the activity, and agreeing stores the flag and
 * routes home. Once consent is stored, the screen waits 2.5 seconds and routes home itself.
 */
package com.melrelix.v3.busi_policy.view.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.dc.spannablehelper.ChangeItem
import com.dc.spannablehelper.SpannableHelper
import com.dc.spannablehelper.TextClickListener
import com.didi.drouter.api.DRouter
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.melrelix.v3.base.common.util.datastore.DataStoreUtil
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformDefaultActivity
import com.melrelix.v3.base.platform.common.utils.LanguageUtil
import com.melrelix.v3.busi_policy.R
import com.melrelix.v3.busi_policy.databinding.ActivitySplashBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseV3PlatformDefaultActivity<ActivitySplashBinding>() {

    /**
     * DataStore key for the consent flag: it is written as true only from an agree button and read
     * in onResume.
     */
    val IS_NOT_FIRST_LAUNCH = "is_not_first_launch"

    /**
     * Filled by initAppInfo and bound into the dialog message, so it must be set before either
     * dialog binds its view.
     */
    var messageViewText = ""

    var urlValue = ""

    /**
     * The delayed route to home in onResume proceeds only while this is false.
     */
    private var clickProtocal = false


    override fun initActivity() {
        ImmersionBar.with(this).transparentBar()
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
        initAppInfo()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first. So if the user comes back from the policy web
        // view while consent is still missing, a new dialog is built and shown, because tapping
        // the link dismissed the old one.
        lifecycleScope.launch(Dispatchers.Main) {
            val isNotFirstLaunch = DataStoreUtil.getBoolData(IS_NOT_FIRST_LAUNCH)
            // Only an explicit false shows a dialog; any other stored result takes the delayed
            // path to home.
            if (isNotFirstLaunch == false) {
                if (packageName == "com.melrelix.v3.platform") {
                    showPrivacyDialogCustom()
                } else {
                    showPrivacyDialog()
                }
            } else {
                // A returning user sees the splash for 2.5 seconds before the home route starts
                // and this activity finishes.
                delay(2500)
                if (!clickProtocal) {
                    DRouter.build("/app/home_activity").start(this@SplashActivity)
                    finish()
                }
            }
        }
    }

    /**
     * Example: package com.rennotia.cellulargateway on a Chinese-locale device gets the cellular
     * config message and the CellularConfig/index.html URL, while any other locale gets the
     * en/index.html path.
     */
    private fun initAppInfo() {
        // The dialog text and policy URL depend on the package id and the locale. An unknown
        // package falls back to the same values as com.melrelix.v3.platform.
        when (packageName) {
            "com.melrelix.repeater" -> {
                messageViewText = getString(R.string.busi_policy_agreement_read_tip_content_repeater)
                urlValue = if (LanguageUtil.isChineseEnvironment(this))
                    "https://app.vendor.example/app-static/Repeater/index.html"
                else
                    "https://app.vendor.example/app-static/Repeater/en/index.html"
            }
            "com.melrelix.v3.platform" -> {
                messageViewText = getString(R.string.busi_policy_policy_message)
                urlValue = if (LanguageUtil.isChineseEnvironment(this))
                    "https://app.vendor.example/app-static/LinkApp/index.html"
                else
                    "https://app.vendor.example/app-static/LinkApp/en/index.html"
            }
            "com.rennotia.cellulargateway" -> {
                messageViewText = getString(R.string.busi_policy_agreement_read_tip_content_cellular_config)
                urlValue = if (LanguageUtil.isChineseEnvironment(this))
                    "https://app.vendor.example/app-static/CellularConfig/index.html"
                else
                    "https://app.vendor.example/app-static/CellularConfig/en/index.html"
            }
            else -> {
                messageViewText = getString(R.string.busi_policy_policy_message)
                urlValue = if (LanguageUtil.isChineseEnvironment(this))
                    "https://app.vendor.example/app-static/LinkApp/index.html"
                else
                    "https://app.vendor.example/app-static/LinkApp/en/index.html"
            }
        }
        // The version label shows the app's version name, whatever the package.
        getBinding().splashVersion.text = AppUtils.getAppVersionName()
    }

    override fun getViewBinding(): ActivitySplashBinding = ActivitySplashBinding.inflate(layoutInflater)


    // Opens the main screen once the launched activity returns
    val launchResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The callback ignores the result code and data, so any return from the launched
            // activity, including a cancel, leads to the main route.
            DRouter.build("/app/main_activity").start(this)
            finish()
        }


    private fun showPrivacyDialog() {
        // launchWhenResumed suspends this block while the activity is below RESUMED, so the 100 ms
        // wait and the dialog only run in the foreground.
        lifecycleScope.launchWhenResumed {
            delay(100)
            // Built as not cancelable, so back or an outside tap cannot close it; only the two
            // buttons or the policy link do.
            CustomDialog.build()
                .setCustomView(object : OnBindView<CustomDialog>(R.layout.busi_policy_dialog_policy) {
                    override fun onBind(dialog: CustomDialog?, v: View) {
                        val tvDialogTitle = v.findViewById<TextView>(R.id.tv_dialog_title)
                        tvDialogTitle?.text = getString(R.string.busi_policy_dialog_care_tips)
                        val message = v.findViewById<TextView>(R.id.tv_dialog_message)
                        message?.text = messageViewText
                        // message!! throws if the layout has no tv_dialog_message. The helper
                        // colours the privacy-name substring inside the message text, and the
                        // listener below handles taps on it.
                        SpannableHelper.with(message!!, message.text.toString())
                            .addChangeItem(
                                ChangeItem(
                                    getString(R.string.busi_policy_privacy_name),
                                    ChangeItem.Type.COLOR,
                                    ContextCompat.getColor(this@SplashActivity, R.color.color_ff567bff), true
                                )
                            )
                            .setTextClickListener(object : TextClickListener {
                                override fun onTextClick(clickContent: String) {
                                    // The dialog is dismissed before the web view opens; onResume
                                    // shows a fresh one when the user returns without having
                                    // agreed.
                                    dialog?.dismiss()
                                    DRouter.build("/policy/webView_activity")
                                        .putExtra("url_key", urlValue)
                                        .start(this@SplashActivity)
                                }
                            }).build()
                        val cancel = v.findViewById<TextView>(R.id.tv_dialog_btn_cancel)
                        val ok = v.findViewById<TextView>(R.id.tv_dialog_btn_ok)
                        cancel?.text = getString(R.string.busi_policy_disagree)
                        ok?.text = getString(R.string.busi_policy_agree)
                        cancel?.setOnClickListener {
                            dialog?.dismiss()
                            // Refusing stores nothing, so the next launch shows the dialog again.
                            finish()
                        }
                        ok?.setOnClickListener {
                            dialog?.dismiss()
                            lifecycleScope.launch(Dispatchers.Main) {
                                // The flag is saved before routing, so later resumes and launches
                                // take the delayed home path instead of a dialog.
                                DataStoreUtil.putData(IS_NOT_FIRST_LAUNCH, true)
                                DRouter.build("/app/home_activity").start(this@SplashActivity)
                                finish()
                            }
                        }
                    }

                }).setCancelable(false).show()
        }
    }

    /**
     * Same consent flow as showPrivacyDialog with a different layout. It adds a welcome line
     * formatted with the common app name and colours the link with the app theme colour. Its
     * buttons are tv_dialog_btn_refuse and tv_dialog_btn_agree, whose labels are not set here.
     */
    private fun showPrivacyDialogCustom() {
        lifecycleScope.launchWhenResumed {
            delay(100)
            CustomDialog.build()
                .setCustomView(object : OnBindView<CustomDialog>(R.layout.busi_policy_dialog_policy_custom) {
                    override fun onBind(dialog: CustomDialog?, v: View) {
                        val tvDialogTitle = v.findViewById<TextView>(R.id.tv_dialog_title)
                        val welcome = v.findViewById<TextView>(R.id.tv_welcome_app)
                        // welcome is used without a null check, so the custom layout must contain
                        // tv_welcome_app or binding throws.
                        welcome.text=String.format(getString(R.string.busi_policy_welcome_app), getString(
                            com.melrelix.v3.base.platform.common.R.string.common_app_name))
                        tvDialogTitle?.text = getString(R.string.busi_policy_dialog_care_tips)
                        val message = v.findViewById<TextView>(R.id.tv_dialog_message)
                        message?.text = messageViewText
                        SpannableHelper.with(message!!, message.text.toString())
                            .addChangeItem(
                                ChangeItem(
                                    getString(R.string.busi_policy_privacy_name),
                                    ChangeItem.Type.COLOR,
                                    ContextCompat.getColor(this@SplashActivity, com.melrelix.v3.base.common.R.color.common_color_app_theme), true
                                )
                            )
                            .setTextClickListener(object : TextClickListener {
                                override fun onTextClick(clickContent: String) {
                                    dialog?.dismiss()
                                    DRouter.build("/policy/webView_activity")
                                        .putExtra("url_key", urlValue)
                                        .start(this@SplashActivity)
                                }
                            }).build()
                        val cancel = v.findViewById<TextView>(R.id.tv_dialog_btn_refuse)
                        val ok = v.findViewById<TextView>(R.id.tv_dialog_btn_agree)
                        cancel?.setOnClickListener {
                            dialog?.dismiss()
                            // As in the other dialog, refusing leaves the flag unset and simply
                            // closes the splash.
                            finish()
                        }
                        ok?.setOnClickListener {
                            dialog?.dismiss()
                            lifecycleScope.launch(Dispatchers.Main) {
                                // Consent is persisted first, then home opens and the splash
                                // finishes, matching the default dialog's agree path.
                                DataStoreUtil.putData(IS_NOT_FIRST_LAUNCH, true)
                                DRouter.build("/app/home_activity").start(this@SplashActivity)
                                finish()
                            }
                        }
                    }

                }).setCancelable(false).show()
        }
    }
}
