/*
 * ActivityComponents subclass whose only addition is component, a pass-through to
 * generatedComponent.
 */
package q.i.n.k;

import android.app.Activity;
import app.persona.remote.ActivityComponents;

/** Component manager of a Hilt activity (ActivityComponents) under the old login screens' names. */
public class ActivityComponentProvider extends ActivityComponents {
  /**
   * Passes the activity unchanged to the ActivityComponents constructor.
   */
  public ActivityComponentProvider(Activity activity) {
    super(activity);
  }

  public Object component() {
    return generatedComponent();
  }
}
