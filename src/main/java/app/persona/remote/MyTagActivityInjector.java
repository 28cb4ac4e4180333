package app.persona.remote;

import cc.dralavo.qinkey.ui.component.tagSetting.MyTagActivity;

/**
 * Declares the call that injects the dependencies of a MyTagActivity.
 */
public interface MyTagActivityInjector {
  void injectMyTagActivity(MyTagActivity myTagActivity);
}
