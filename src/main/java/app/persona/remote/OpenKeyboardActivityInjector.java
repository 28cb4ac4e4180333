/*
 * Declares the call that injects the dependencies of an OpenKeyboardActivity.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.initStep.OpenKeyboardActivity;

public interface OpenKeyboardActivityInjector {
  void injectOpenKeyboardActivity(OpenKeyboardActivity openKeyboardActivity);
}
