/*
 * ActivityComponents subclass that adds retainedComponent.
 */
package q.i.n.k;

import android.app.Activity;
import app.persona.remote.ActivityComponents;

/** Component manager of a Hilt activity (ActivityComponents) under the old screens' names. */
public class ActivityComponentManager extends ActivityComponents {
  public ActivityComponentManager(Activity activity) {
    super(activity);
  }

  /**
   * Each call wraps retainedHolder() in a new RetainedComponentHolder, so repeated calls return
   * distinct wrappers.
   */
  public RetainedComponentHolder retainedComponent() {
    return new RetainedComponentHolder(retainedHolder());
  }
}
