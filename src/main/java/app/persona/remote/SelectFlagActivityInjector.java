/*
 * One void method, receiving the SelectFlagActivity instance to inject.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.initStep.selectFlag.SelectFlagActivity;

public interface SelectFlagActivityInjector {
  void injectSelectFlagActivity(SelectFlagActivity selectFlagActivity);
}
