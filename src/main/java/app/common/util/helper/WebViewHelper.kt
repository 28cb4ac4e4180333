/*
 * A single call configures a WebView in a fixed order: settings, then the two clients, then the
 * script bridge, which keeps the activity passed in.
 */
package app.common.util.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.persona.remote.HttpService
import cc.dralavo.qinkey.ui.component.webview.AndroidInterface

/**
 * Sets up the app's H5 pages: JavaScript and DOM storage on, links open in the same WebView, and
 * the page's JS bridge (AndroidInterface) under the name "android".
 */
object WebViewHelper {
    const val JS_NAME = "android"

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun initWebView(webView: WebView, activity: Activity) {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Together with overview mode, the page is laid out at its viewport width and zoomed out
        // to fit the screen.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // An https page never loads http subresources.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning true cancels the load, and returning false lets this WebView load it.
                // A URL without a scheme is cancelled. For example, an http link outside the
                // server base returns true and is dropped, while any https link returns false.
                val scheme = request.url.scheme ?: return true
                // https pages, and the app's own pages under the server base, stay in this WebView;
                // other links are not opened.
                return scheme != "https" && !request.url.toString().startsWith(HttpService.baseUrl())
            }
        }
        // Page scripts reach AndroidInterface as window.android, the value of JS_NAME, so they
        // must use that same name.
        webView.addJavascriptInterface(AndroidInterface(activity), JS_NAME)
    }
}
