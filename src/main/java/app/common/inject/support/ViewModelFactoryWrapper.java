/*
 * Static entry for the special-tag screens. It passes the activity and its delegate factory to
 * app.persona.remote.ViewModelFactories.createActivityFactory and returns that factory unchanged.
 */
package app.common.inject.support;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import app.persona.remote.ViewModelFactories;

public final class ViewModelFactoryWrapper {
  private ViewModelFactoryWrapper() {}

  public static ViewModelProvider.Factory wrap(
      ComponentActivity activity, ViewModelProvider.Factory delegateFactory) {
    return ViewModelFactories.createActivityFactory(activity, delegateFactory);
  }
}
