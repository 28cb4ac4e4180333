/*
 * Exposes a JavaScript bridge for a WebView: goNextWebPage parses a JSON string into
 * WebViewJSModel and opens WebViewActivity with its url, dropping null, empty, unparsable or
 * url-less input without any result.
 */
package cc.dralavo.qinkey.ui.component.splash

import android.content.Context
import android.webkit.JavascriptInterface

import cc.dralavo.qinkey.model.WebViewJSModel
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity

import app.persona.remote.JsonHelper as JsonUtil
import app.common.util.helper.LogUtil

class AgreementInterface(mContext: Context) {
    val context: Context = mContext

    // js通信接口
    @JavascriptInterface
    fun goNextWebPage(data: String?) {
        LogUtil.log("goNextWebPage  " + data)
        if (data == null || data.isEmpty()) return
        try {
            val webViewJSModel = JsonUtil.fromJson(data, WebViewJSModel::class.java, String::class.java) ?: return
            if (webViewJSModel.url.isNullOrEmpty()) return
            // A missing title becomes an empty string and a missing titleIsTransparent defaults to
            // true.
            WebViewActivity.start(context, webViewJSModel.title ?: "", webViewJSModel.url, webViewJSModel.titleIsTransparent ?: true)
        } catch (e: Exception) {
            // 解析或跳转失败时忽略
        }
    }
}
