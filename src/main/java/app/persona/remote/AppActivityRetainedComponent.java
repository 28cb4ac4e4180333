/*
 * Activity-retained component base. ActivityComponents uses its two accessors to build activity
 * components and to dispatch clearing.
 */
package app.persona.remote;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponent;

/** Base of the generated activity-retained component. */
public abstract class AppActivityRetainedComponent
    implements ActivityRetainedComponent, GeneratedComponent {
  public abstract e2 a();

  public abstract l1 b();
}
