/*
 * Shows a url in a WebView under a title bar. The Launcher functions build the start intent: they
 * add channel, the session token when one exists, and from=Android to the url. initIntentData
 * reads the title, url and transparency back from the same extra keys. initView then colors the
 * title bar and loads the page. launch, start, open and launcher all end in startWithUrl.
 */
package cc.dralavo.qinkey.ui.component.webview

import android.content.Context
import android.content.Intent
import android.view.View
import app.persona.remote.ChannelInfo
import app.common.util.helper.LogUtil
import app.persona.remote.UserSession
import app.common.util.helper.WebViewHelper
import cc.dralavo.qinkey.databinding.ActivityWebviewBinding
import cc.torveria.hzbc.base.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class WebViewActivity : Hilt_WebViewActivity() {
    lateinit var binding: ActivityWebviewBinding
    val h5PageTitle: String = "H5页面-界面"
    /**
     * Stays "" when the intent has no "url" extra, and that empty string is what gets loaded.
     */
    private var pageUrl: String = ""
    private var titleText: String = ""
    private var titleTransparent: Boolean = true

    override fun initBinding() {
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initIntentData() {
        // These literal keys must match the TITLE, URL and TITLE_IS_TRANSPARENT constants below,
        // or the values that were sent are lost.
        this.titleText = intent.getStringExtra("title") ?: ""
        this.pageUrl = intent.getStringExtra("url") ?: ""
        this.titleTransparent = intent.getBooleanExtra("TITLE_IS_TRANSPARENT", true)
        // The url carries the session token, so it is masked before logging
        LogUtil.log("WebViewActivity " + this.pageUrl.replace(Regex("token=[^&]*"), "token=***"))
    }

    override fun initView() {
        binding.titleBinding.btnBack.setOnClickListener { v -> this.closePage(v) }
        binding.titleBinding.tvTitle.text = this.titleText
        // Transparency defaults to true when the extra is absent.
        if (this.titleTransparent) {
            binding.titleRoot.setBackgroundColor(this.resources.getColor(R.color.app_color_trans, this.theme))
        } else {
            binding.titleRoot.setBackgroundColor(this.resources.getColor(R.color.app_white, this.theme))
        }
        setupWebView()
    }

    override fun initObservers() {
    }

    private fun closePage(v: View) {
        this.finish()
    }

    private fun setupWebView() {
        // Called before loadUrl so the helper's setup is already in place for the first load.
        WebViewHelper.initWebView(binding.webView, this)
        binding.webView.loadUrl(this.pageUrl)
    }

    companion object Launcher {
        const val TITLE: String = "title"
        const val URL: String = "url"
        const val TITLE_IS_TRANSPARENT: String = "TITLE_IS_TRANSPARENT"

        fun launch(mContext: Context, title: String, url: String, titleTransparent: Boolean = true) {
            val intent = Intent(mContext, WebViewActivity::class.java)
            startWithUrl(intent, mContext, title, url, titleTransparent)
        }

        /** WebViewActivity.launcher.launch(...), the form PageNavigator calls. */
        val launcher: Launcher
            get() = this

        /** The form older screens call: the same as launch. */
        fun start(mContext: Context, title: String, url: String, titleTransparent: Boolean = true) =
            launch(mContext, title, url, titleTransparent)

        fun open(mContext: Context, title: String, url: String, titleTransparent: Boolean = true) =
            launch(mContext, title, url, titleTransparent)

        fun startWithUrl(intent: Intent, context: Context, title: String, url: String, titleTransparent: Boolean) {
            intent.putExtra(TITLE, title)
            intent.putExtra(TITLE_IS_TRANSPARENT, titleTransparent)
            val channelUrl = if (url.contains("?")) "$url&channel=${ChannelInfo.getChannel()}" else "$url?channel=${ChannelInfo.getChannel()}"
            val token = UserSession.token
            val finalUrl = if (token != null && token.isNotEmpty()) "$channelUrl&token=${UserSession.token}" else channelUrl
            intent.putExtra(URL, "$finalUrl&from=Android")
            context.startActivity(intent)
        }
    }
}
