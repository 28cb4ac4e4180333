/*
 * Injection method the activity component implements for BindPhoneActivity in the login screens.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.login.BindPhoneActivity;

public interface BindPhoneActivityInjector {
  void injectBindPhoneActivity(BindPhoneActivity bindPhoneActivity);
}
