/*
 * Subclass that adds alternate entry points: getComponent forwards to generatedComponent, and the
 * two static wrappers forward to createContextWrapper with either a Context or a LayoutInflater.
 */
package di.hilt.internal.support;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import androidx.fragment.app.Fragment;

/** Component manager of a Hilt fragment (app.persona.remote.FragmentComponents) under these names. */
public class FragmentComponents extends app.persona.remote.FragmentComponents {
  public FragmentComponents(Fragment fragment) {
    super(fragment);
  }

  public Object getComponent() {
    return generatedComponent();
  }

  public static ContextWrapper wrapContext(Context context, Fragment fragment) {
    return createContextWrapper(context, fragment);
  }

  /**
   * Java picks the LayoutInflater overload of createContextWrapper from the argument type.
   */
  public static ContextWrapper wrapInflaterContext(LayoutInflater inflater, Fragment fragment) {
    return createContextWrapper(inflater, fragment);
  }
}
