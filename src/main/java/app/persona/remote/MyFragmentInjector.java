package app.persona.remote;

import cc.dralavo.qinkey.ui.component.home.my.MyFragment;

/**
 * Declares the call that injects the dependencies of a MyFragment.
 */
public interface MyFragmentInjector {
  void injectMyFragment(MyFragment myFragment);
}
