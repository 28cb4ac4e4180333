/*
 * Asks the module for its ConnectivityChecker on the given context.
 * Preconditions.checkNotNullFromProvides throws NullPointerException if the module returns null,
 * so the binding never yields null.
 */
package app.persona.remote;

import android.content.Context;
import dagger.internal.Preconditions;

/** NetworkModule's ConnectivityChecker binding. */
public final class NetworkModuleConnectivityCheckerFactory {
  private NetworkModuleConnectivityCheckerFactory() {}

  public static ConnectivityChecker provide(NetworkModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideConnectivityChecker(context));
  }
}
