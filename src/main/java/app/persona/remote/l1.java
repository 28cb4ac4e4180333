/*
 * Takes the activity through a, then builds its component, returned untyped as Object.
 */
package app.persona.remote;

import android.app.Activity;

/** Builder of an activity component; build() returns an AppActivityComponent. */
public interface l1 {
  l1 a(Activity activity);

  Object build();
}
