/*
 * Forwards to app.persona.remote.ViewModelFactories.createActivityFactory for the web-view screens
 * and returns its factory.
 */
package app.injection.internal.support;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactories {
  private ViewModelFactories() {}

  public static ViewModelProvider.Factory createFactory(
      ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
    // Written out in full, since this class has the same simple name.
    return app.persona.remote.ViewModelFactories.createActivityFactory(activity, delegateFactory);
  }
}
