/*
 * Declares the call that injects the dependencies of a LoginCodeActivity.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.login.LoginCodeActivity;

public interface LoginCodeActivityInjector {
  void injectLoginCodeActivity(LoginCodeActivity loginCodeActivity);
}
