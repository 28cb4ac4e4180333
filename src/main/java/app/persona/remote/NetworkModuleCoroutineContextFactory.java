/*
 * Delegates to the module's provideCoroutineContext; a null result throws NullPointerException
 * rather than being injected.
 */
package app.persona.remote;

import dagger.internal.Preconditions;
import kotlin.coroutines.CoroutineContext;

/** NetworkModule's CoroutineContext binding. */
public final class NetworkModuleCoroutineContextFactory {
  private NetworkModuleCoroutineContextFactory() {}

  public static CoroutineContext provide(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideCoroutineContext());
  }
}
