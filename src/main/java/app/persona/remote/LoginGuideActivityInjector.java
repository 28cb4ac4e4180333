/*
 * Declares the call that injects the dependencies of a LoginGuideActivity.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.initStep.LoginGuideActivity;

public interface LoginGuideActivityInjector {
  void injectLoginGuideActivity(LoginGuideActivity loginGuideActivity);
}
