/*
 * Reads the flag set bound in the app component through a Hilt entry point on the application
 * context.
 */
package app.persona.remote;

import android.content.Context;
import dagger.hilt.EntryPoints;
import java.util.Set;

/**
 * Hilt's FragmentGetContextFix flag: true (the default, when the app component binds no value)
 * lets a Hilt fragment's getContext() keep returning its wrapped context after it is detached.
 */
public final class ContextUtils {
  private ContextUtils() {}

  /** Implemented by the app component: the bound flag, if any. */
  public interface FlagEntryPoint {
    Set c();
  }

  public static boolean isValidContext(Context context) {
    Set flags = EntryPoints.get(context.getApplicationContext(), FlagEntryPoint.class).c();
    // More than one bound value is a configuration error, and the code fails at once.
    if (flags.size() > 1) {
      throw new IllegalStateException("Cannot bind the flag @DisableFragmentGetContextFix more than once.");
    }
    // An empty set gives the default, true; otherwise the single bound Boolean decides.
    return flags.isEmpty() || (Boolean) flags.iterator().next();
  }
}
