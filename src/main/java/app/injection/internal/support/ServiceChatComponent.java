/*
 * Injection method the activity component implements for ServiceChatActivity.
 */
package app.injection.internal.support;

import cc.dralavo.qinkey.ui.component.webview.ServiceChatActivity;

public interface ServiceChatComponent {
  void injectServiceChatActivity(ServiceChatActivity serviceChatActivity);
}
