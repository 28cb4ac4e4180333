/*
 * Supplies a ViewModelProvider.Factory for a ComponentActivity by handing the activity and a
 * delegate factory to the same-named class in app.persona.remote.
 */
package q.i.n.k;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactories {
  private ViewModelFactories() {}

  public static ViewModelProvider.Factory createInjectingFactory(
      ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
    return app.persona.remote.ViewModelFactories.createActivityFactory(activity, delegateFactory);
  }

  public static ViewModelProvider.Factory forActivity(
      ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
    // forActivity only forwards here, so both entry points make the same call.
    return createInjectingFactory(activity, delegateFactory);
  }
}
