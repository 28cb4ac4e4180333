/*
 * Declares the call that injects the dependencies of a OneKeyLoginMainActivity.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.login.OneKeyLoginMainActivity;

public interface OneKeyLoginMainActivityInjector {
  void injectOneKeyLoginMainActivity(OneKeyLoginMainActivity oneKeyLoginMainActivity);
}
