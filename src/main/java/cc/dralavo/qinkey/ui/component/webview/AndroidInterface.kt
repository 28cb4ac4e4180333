/*
 * Exposes methods that page JavaScript in a WebView can call, all acting on the hosting Activity.
 * goNextWebPage parses a JSON string into a WebViewJSModel and opens its url in a new
 * WebViewActivity. If the url has the same scheme, host and port as the url this Activity was
 * started with, it goes through WebViewActivity.launch, which can add the session token. Otherwise
 * it goes through launchWithoutToken, which leaves the token out. It then runs the optional
 * callback and may finish the host; the other entry points hand off to PageNavigator or
 * MarketLauncher.
 */
package cc.dralavo.qinkey.ui.component.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import app.persona.remote.ChannelInfo
import app.persona.remote.JsonHelper
import app.common.util.helper.LogUtil
import app.persona.remote.MarketLauncher
import app.persona.remote.PageNavigator
import cc.dralavo.qinkey.model.WebViewJSModel

/**
 * onNextPageCallBack runs after each page that goNextWebPage opens, before the host may be
 * finished.
 */
class AndroidInterface(private val mContext: Activity, private val onNextPageCallBack: (() -> Unit)? = null) {

    @JavascriptInterface
    fun goBack() {
        mContext.finish()
    }

    @JavascriptInterface
    fun goNextWebPage(str: String?) {
        LogUtil.log("goNextWebPage  $str")
        // Null or empty input does nothing. Any exception thrown while parsing or launching is
        // caught and dropped, so the calling JavaScript sees no error.
        if (str != null && str.isNotEmpty() == true) {
            try {
                val webViewJSModel = JsonHelper.fromJson(str, WebViewJSModel::class.java, String::class.java)
                if (webViewJSModel == null) {
                    return
                }
                val url = webViewJSModel.url
                if (url != null && url.isNotEmpty() == true) {
                    val mContext = this.mContext
                    if (isSameOrigin(url)) {
                        // A missing title becomes "" and a missing titleIsTransparent becomes
                        // true.
                        WebViewActivity.Launcher.launch(mContext, webViewJSModel.title ?: "", url, webViewJSModel.titleIsTransparent ?: true)
                    } else {
                        launchWithoutToken(mContext, webViewJSModel.title ?: "", url, webViewJSModel.titleIsTransparent ?: true)
                    }
                    val event = this.onNextPageCallBack
                    if (event != null) {
                        event()
                    }
                    // A null or false isNeedBack keeps the host Activity open.
                    if (webViewJSModel.isNeedBack == true) {
                        this.mContext.finish()
                    }
                }
            } catch (e2: Exception) {
            }
        }
    }

    private fun isSameOrigin(url: String): Boolean {
        val current = mContext.intent?.getStringExtra(WebViewActivity.URL) ?: return false
        val target = Uri.parse(url)
        val origin = Uri.parse(current)
        val host = target.host ?: return false
        return host.equals(origin.host, ignoreCase = true) &&
            target.scheme.equals(origin.scheme, ignoreCase = true) &&
            target.port == origin.port
    }

    private fun launchWithoutToken(context: Activity, title: String, url: String, titleTransparent: Boolean) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra(WebViewActivity.TITLE, title)
        intent.putExtra(WebViewActivity.TITLE_IS_TRANSPARENT, titleTransparent)
        val channelUrl = if (url.contains("?")) "$url&channel=${ChannelInfo.getChannel()}" else "$url?channel=${ChannelInfo.getChannel()}"
        intent.putExtra(WebViewActivity.URL, "$channelUrl&from=Android")
        context.startActivity(intent)
    }

    @JavascriptInterface
    fun goToComment(str: String?) {
        LogUtil.log("goToComment")
        MarketLauncher.openCommentInMarket(this.mContext)
    }

    @JavascriptInterface
    fun goToCustomerService(str: String?) {
        LogUtil.log("goToCustomerService")
        PageNavigator.openCustomerService(this.mContext)
    }
}
