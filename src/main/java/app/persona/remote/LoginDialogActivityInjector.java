/*
 * Declares the call that injects the dependencies of a LoginDialogActivity.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.login.LoginDialogActivity;

public interface LoginDialogActivityInjector {
  void injectLoginDialogActivity(LoginDialogActivity loginDialogActivity);
}
