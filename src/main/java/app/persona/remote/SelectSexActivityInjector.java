/*
 * A single method accepts the SelectSexActivity to inject and returns nothing.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.initStep.SelectSexActivity;

public interface SelectSexActivityInjector {
  void injectSelectSexActivity(SelectSexActivity selectSexActivity);
}
