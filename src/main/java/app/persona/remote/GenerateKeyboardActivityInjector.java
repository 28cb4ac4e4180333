/*
 * Declares the call that injects the dependencies of a GenerateKeyboardActivity.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.initStep.GenerateKeyboardActivity;

public interface GenerateKeyboardActivityInjector {
  void injectGenerateKeyboardActivity(GenerateKeyboardActivity generateKeyboardActivity);
}
