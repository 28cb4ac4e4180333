/*
 * Declares one void method that receives the PhoneLoginActivity to inject.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.login.PhoneLoginActivity;

public interface PhoneLoginActivityInjector {
  void injectPhoneLoginActivity(PhoneLoginActivity phoneLoginActivity);
}
