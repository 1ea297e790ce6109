package com.melrelix.v3.busi_policy.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LanguageUtils
import com.didi.drouter.api.DRouter
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.common.util.ClickProxy
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.base.platform.common.utils.LanguageUtil
import com.melrelix.v3.busi_policy.R
import com.melrelix.v3.busi_policy.config.PolicyConstant
import com.melrelix.v3.busi_policy.databinding.BusiPolicyActivityAboutUsBinding

class AboutUsActivity : BaseV3PlatformActivity<BusiPolicyActivityAboutUsBinding>() {
    /**
     * Filled by initLogo and read only when the policy text is tapped, so it stays empty until
     * initLogo has run.
     */
    private var urlValue: String = ""

    override fun getViewBinding(): BusiPolicyActivityAboutUsBinding {
        return BusiPolicyActivityAboutUsBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        // initLogo fills urlValue before initView runs, but initView's listener reads urlValue
        // only when tapped, so it would still pick up a value written later.
        initToolbar()
        initVersionInfo()
        initLogo()
        initView()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        binding.appPolicyTv.setOnClickListener {
            // The page address travels under PolicyConstant.URL_KEY, the same key WebViewActivity
            // reads in initData.
            DRouter.build("/policy/webView_activity").apply {
                putExtra(PolicyConstant.URL_KEY, urlValue)
            }.start(this)
        }
    }

    private fun initToolbar() {
        val toolbarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolbarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolbarBinding.tvTitle.text = getString(R.string.busi_policy_about_us)
        setToolbarReturnFun(
            toolbarBinding.toolbar,
            displayHomeAsUpEnabled = true
        ) {
            this.finish()
        }
    }

    private fun initVersionInfo() {
        // Fixed text; setMinewInfo then underlines this view and makes it a link.
        binding.tvSplashCompanyInfo.text = "Copyright ©2024-2024. ALL Right Reserved"
        setMinewInfo()
        // Puts V in front of the app's version name, so version 1.2.0 shows as V1.2.0.
        binding.tvAboutUsVersionName.text = "V${AppUtils.getAppVersionName()}"
    }

    private fun setMinewInfo() {
        val tvSplashCompanyMinewInfoPaint = binding.tvSplashCompanyInfo.paint
        tvSplashCompanyMinewInfoPaint.apply {
            // Assigning flags replaces any paint flags already set with the underline flag alone,
            // and the next line turns anti-aliasing back on.
            flags = Paint.UNDERLINE_TEXT_FLAG
            isAntiAlias = true
        }
        var minewUrl: String
        val language = LanguageUtils.getSystemLanguage()
        // Matches on the system locale's language code, so a code containing zh gets the Chinese
        // site and every other code gets the English one.
        if (language.language.contains("zh", false)) {
            minewUrl = PolicyConstant.COMPANY_URL_ZH
        } else {
            minewUrl = PolicyConstant.COMPANY_URL_EN
        }
        // minewUrl is fixed when the listener is built, so a later language change has no effect
        // until the screen is set up again.
        binding.tvSplashCompanyInfo.setOnClickListener(ClickProxy {
            val intent = Intent()
            // A plain view intent carrying the parsed address lets whichever app handles web links
            // open the company site.
            intent.action = "android.intent.action.VIEW"
            val contentUrl = Uri.parse(minewUrl)
            intent.data = contentUrl
            startActivity(intent)
        })
    }


    /**
     * 换Logo
     */
    @SuppressLint("DiscouragedApi")
    private fun initLogo() {
        // The package name decides both the policy URL and the logo, which lets one module serve
        // several apps. Unknown packages get the same values as "com.melrelix.v3.platform".
        when (packageName) {
            "com.melrelix.v3.platform" -> {
                urlValue =
                    if (LanguageUtil.isChineseEnvironment(this)) {
                        PolicyConstant.MINEWLINK_POLICY_URL_ZH
                    } else {
                        PolicyConstant.MINEWLINK_POLICY_URL_EN
                    }
                // The logo is looked up by resource name in the running package, so each app must
                // ship a mipmap with this name; the drawable found is set as the view background.
                binding.ivAboutUsAppLogo.background = getDrawable(
                    resources.getIdentifier(
                        "common_app_logo",
                        "mipmap",
                        packageName
                    )
                )
            }

            "com.melrelix.repeater" -> {
                urlValue =
                    if (LanguageUtil.isChineseEnvironment(this)) {
                        PolicyConstant.MREPEATER_POLICY_URL_ZH
                    } else {
                        PolicyConstant.MREPEATER_POLICY_URL_EN
                    }
                binding.ivAboutUsAppLogo.background = getDrawable(
                    resources.getIdentifier(
                        "busi_mbt02_ic_launcher",
                        "mipmap",
                        packageName
                    )
                )
            }

            "com.rennotia.cellulargateway" -> {
                urlValue =
                    if (LanguageUtil.isChineseEnvironment(this)) {
                        PolicyConstant.CELLULAR_POLICY_URL_ZH
                    } else {
                        PolicyConstant.CELLULAR_POLICY_URL_EN
                    }
                binding.ivAboutUsAppLogo.background = getDrawable(
                    resources.getIdentifier(
                        "busi_mg5_ic_launcher_round",
                        "mipmap",
                        packageName
                    )
                )
            }

            else -> {
                urlValue = if (!LanguageUtil.isChineseEnvironment(this)) {
                    PolicyConstant.MINEWLINK_POLICY_URL_EN
                } else {
                    PolicyConstant.MINEWLINK_POLICY_URL_ZH
                }
                binding.ivAboutUsAppLogo.background = getDrawable(
                    resources.getIdentifier(
                        "common_app_logo",
                        "mipmap",
                        packageName
                    )
                )
            }
        }
    }

}
