/*
 * Injection method the activity component implements for WebViewActivity.
 */
package app.injection.internal.support;

import cc.dralavo.qinkey.ui.component.webview.WebViewActivity;

public interface WebViewComponent {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
