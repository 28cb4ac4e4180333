/*
 * One-method interface that a component implements to accept a ChatOriginalActivity instance.
 */
package q.i.n.k;

import cc.dralavo.qinkey.ui.component.chat.ChatOriginalActivity;

public interface ChatOriginalActivityInjector {
  void injectChatOriginalActivity(ChatOriginalActivity chatOriginalActivity);
}
