/*
 * Lets a Hilt fragment's component be reached through the ComponentProvider interface, and exposes
 * the inherited context wrapping under another name. The constructor only hands the fragment to
 * the base manager.
 */
package app.persona.remote;

import android.content.ContextWrapper;
import android.view.LayoutInflater;
import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Component manager of a Hilt fragment (Hilt's FragmentComponentManager: the component is built
 * from the host activity's one; createContextWrapper and findActivity come from it).
 */
public class FragmentComponents extends FragmentComponentManager implements ComponentProvider {
  public FragmentComponents(Fragment fragment) {
    super(fragment);
  }

  /** The context the fragment's cloned layout inflater uses. */
  public static ContextWrapper createLayoutInflater(LayoutInflater inflater, Fragment fragment) {
    // Only a rename of the inherited static method; the result wraps the inflater's context
    // together with the fragment.
    return createContextWrapper(inflater, fragment);
  }
}
