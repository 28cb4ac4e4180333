/*
 * Declares one void method that takes the SetChatRelativeActivity to inject.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.home.setting.SetChatRelativeActivity;

public interface SetChatRelativeActivityInjector {
  void injectSetChatRelativeActivity(SetChatRelativeActivity setChatRelativeActivity);
}
