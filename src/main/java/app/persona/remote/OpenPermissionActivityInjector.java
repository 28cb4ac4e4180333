/*
 * Declares the call that injects the dependencies of an OpenPermissionActivity.
 */
package app.persona.remote;

import cc.dralavo.qinkey.ui.component.initStep.OpenPermissionActivity;

public interface OpenPermissionActivityInjector {
  void injectOpenPermissionActivity(OpenPermissionActivity openPermissionActivity);
}
