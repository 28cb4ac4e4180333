/*
 * Non-instantiable class whose isDisabled returns ContextUtils.isValidContext unchanged.
 */
package di.hilt.internal.support;

import android.content.Context;
import app.persona.remote.ContextUtils;

public final class FragmentContextFix {
  private FragmentContextFix() {}

  public static boolean isDisabled(Context context) {
    return ContextUtils.isValidContext(context);
  }
}
