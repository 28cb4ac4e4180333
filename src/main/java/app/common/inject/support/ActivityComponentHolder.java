/*
 * Gives the special-tag screens' injection code two things from the ActivityComponents base: its
 * lazily built component and its retained holder.
 */
package app.common.inject.support;

import android.app.Activity;
import app.persona.remote.ActivityComponents;

/** Component manager of a Hilt activity (ActivityComponents) under the special-tag screens' names. */
public class ActivityComponentHolder extends ActivityComponents {
  public ActivityComponentHolder(Activity activity) {
    super(activity);
  }

  public Object getComponent() {
    return generatedComponent();
  }

  public CreationExtrasHolder getExtrasHolder() {
    // Each call makes a new wrapper, but every wrapper holds the one retained holder.
    return new CreationExtrasHolder(retainedHolder());
  }
}
