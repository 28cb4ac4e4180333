/*
 * Declares the call that injects the dependencies of a HomeActivity.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.home.HomeActivity;

public interface HomeActivityInjector {
  void injectHomeActivity(HomeActivity homeActivity);
}
