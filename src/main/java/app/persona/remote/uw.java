/*
 * Routes the framework's fragment(Fragment) builder call to a(Fragment), so an implementation
 * supplies only a.
 */
package app.persona.remote;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/** Builder of a fragment component (Hilt's FragmentComponentBuilder). */
public interface uw extends FragmentComponentBuilder {
  uw a(Fragment fragment);

  @Override
  default FragmentComponentBuilder fragment(Fragment fragment) {
    return a(fragment);
  }
}
