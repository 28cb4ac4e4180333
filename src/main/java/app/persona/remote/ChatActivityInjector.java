/*
 * Member-injection entry for ChatActivity, implemented by the generated Hilt component.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.chat.ChatActivity;

public interface ChatActivityInjector {
  void injectChatActivity(ChatActivity chatActivity);
}
