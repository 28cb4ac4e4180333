/*
 * Non-instantiable helper whose forFragment hands the fragment and the given factory straight to
 * app.persona.remote.ViewModelFactories.createFragmentFactory.
 */
package di.hilt.internal.support;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactories {
  private ViewModelFactories() {}

  public static ViewModelProvider.Factory forFragment(
      Fragment fragment, ViewModelProvider.Factory delegateFactory) {
    return app.persona.remote.ViewModelFactories.createFragmentFactory(fragment, delegateFactory);
  }
}
