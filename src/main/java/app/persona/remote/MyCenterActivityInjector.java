package app.persona.remote;

import cc.dralavo.qinkey.ui.component.home.my.MyCenterActivity;

/**
 * Declares the call that injects the dependencies of a MyCenterActivity.
 */
public interface MyCenterActivityInjector {
  void injectMyCenterActivity(MyCenterActivity myCenterActivity);
}
