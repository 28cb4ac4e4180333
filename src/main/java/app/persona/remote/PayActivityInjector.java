/*
 * Declares the call that injects the dependencies of a PayActivity.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.pay.PayActivity;

public interface PayActivityInjector {
  void injectPayActivity(PayActivity payActivity);
}
