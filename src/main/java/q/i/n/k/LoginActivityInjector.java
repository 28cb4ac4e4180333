/*
 * One-method interface that a component implements to accept a LoginActivity instance.
 */
package q.i.n.k;

import cc.dralavo.qinkey.ui.component.login.phoneLogin.LoginActivity;

public interface LoginActivityInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
