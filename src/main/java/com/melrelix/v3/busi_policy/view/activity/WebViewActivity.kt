/*
 * Shows a web page whose address arrives as the URL_KEY extra. initActivity binds the toolbar
 * first because both web callbacks write the page title into it. It then configures the WebView
 * and its clients, and only then loads the address. Links clicked in the page load inside the same
 * view. On destroy the view is emptied, detached and destroyed before the activity's own teardown.
 */
package com.melrelix.v3.busi_policy.view.activity

import android.net.http.SslError
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.LogUtils
import com.melrelix.v3.base.common.databinding.IncludeCommonToolbarBinding
import com.melrelix.v3.base.platform.common.base.BaseV3PlatformActivity
import com.melrelix.v3.busi_policy.R
import com.melrelix.v3.busi_policy.config.PolicyConstant
import com.melrelix.v3.busi_policy.databinding.BusiPolicyActivityWebViewBinding

class WebViewActivity : BaseV3PlatformActivity<BusiPolicyActivityWebViewBinding>() {
    /**
     * Assigned in initToolbar, and the title callbacks below read it, so initToolbar must run
     * before any page loads.
     */
    private lateinit var toolBarBinding :IncludeCommonToolbarBinding

    override fun getViewBinding(): BusiPolicyActivityWebViewBinding {
        return BusiPolicyActivityWebViewBinding.inflate(layoutInflater)
    }

    override fun initActivity() {
        initToolbar()
        initWebView()
        initData()
    }

    private fun initData() {
        // With no extra the view stays blank, since nothing else starts a load.
        intent.getStringExtra(PolicyConstant.URL_KEY)?.also { binding.wvHtml.loadUrl(it) }
    }

    private fun initToolbar() {
        toolBarBinding = IncludeCommonToolbarBinding.bind(binding.root)
        toolBarBinding.toolbar.setNavigationIcon(com.melrelix.v3.base.platform.common.R.drawable.common_vector_drawable_back_black)
        toolBarBinding.tvTitle.text = getString(R.string.busi_policy_web_page)
        setToolbarReturnFun(
            toolBarBinding.toolbar,
            displayHomeAsUpEnabled = true
        ) {
            this.finish()
        }
    }
    private fun initWebView() {
        binding.wvHtml.settings.apply {
            //自适应屏幕
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            //缩放
            setSupportZoom(true)
            builtInZoomControls = true
            // Pages are fetched from the network rather than from the HTTP cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            //不访问本地文件
            allowFileAccess = false
            javaScriptCanOpenWindowsAutomatically = true
            //自动加载图片
            loadsImagesAutomatically = true
            defaultTextEncodingName = "utf-8"
            domStorageEnabled = true
            //数据库
            databaseEnabled = true
            // Replaces the whole default user agent with this literal string.
            setUserAgentString("User-Agent:Android")
            // Lets a secure page load some insecure subresources, as the WebView compatibility
            // mode decides.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        //设置主题标题
        binding.wvHtml.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A null title leaves the toolbar text unchanged; otherwise the page title
                // replaces the initial web page string.
                title?.also { toolBarBinding.tvTitle.text = title }
            }
        }

        binding.wvHtml.webViewClient = object : WebViewClient() {

            //加载Url，返回值表示是否拦截该URL，false不拦截   true拦截
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url!!)
                LogUtils.d("shouldOverrideUrlLoading1", "url=$url")
                // Returning true after loading the url itself keeps each navigation inside this
                // WebView instead of handing it to another app.
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                LogUtils.d("onPageFinished", "title=${view?.title}")
                // Sets the toolbar title again from view.title once the page has finished loading.
                view?.title?.also { toolBarBinding.tvTitle.text=it }
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
            }

        }
    }


    override fun onDestroy() {
        binding.wvHtml?.also {
            // Replaces the page with an empty document and drops the back history, then detaches
            // the view from its parent, since destroy() is meant for a WebView that is no longer
            // in a view hierarchy.
            it.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            it.clearHistory()
            (it.parent as ViewGroup)?.removeView(it)
            it.destroy()
        }
        super.onDestroy()
    }
}
