/*
 * Declares a single void method taking the SelectBirthdayActivity to inject.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.initStep.SelectBirthdayActivity;

public interface SelectBirthdayActivityInjector {
  void injectSelectBirthdayActivity(SelectBirthdayActivity selectBirthdayActivity);
}
