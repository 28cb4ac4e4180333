/*
 * Web-view screens' counterpart of ActivityComponentHolder. It takes the lazily built retained
 * holder of ActivityComponents and hands it out wrapped as a ViewModelComponent.
 */
package app.injection.internal.support;

import android.app.Activity;
import app.persona.remote.ActivityComponents;

/** Component manager of a Hilt activity (ActivityComponents) under the web-view screens' names. */
public class ActivityComponentManager extends ActivityComponents {
  public ActivityComponentManager(Activity activity) {
    super(activity);
  }

  public ViewModelComponent createViewModelComponent() {
    return new ViewModelComponent(retainedHolder());
  }
}
