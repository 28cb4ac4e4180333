/*
 * Declares the call that injects the dependencies of a MainFragment.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.home.main.MainFragment;

public interface MainFragmentInjector {
  void injectMainFragment(MainFragment mainFragment);
}
