/*
 * The binding comes from the module's createNetworkManager, given the context and the
 * ConnectivityChecker binding. A null return throws NullPointerException instead of reaching an
 * injected field.
 */
package app.persona.remote;

import android.content.Context;
import cc.dralavo.qinkey.network.base.HttpServiceHelper;
import dagger.internal.Preconditions;

/** NetworkModule's HttpServiceHelper binding. */
public final class NetworkModuleHttpServiceHelperFactory {
  private NetworkModuleHttpServiceHelperFactory() {}

  public static HttpServiceHelper provide(
      NetworkModule module, Context context, ConnectivityChecker connectivityChecker) {
    return Preconditions.checkNotNullFromProvides(module.createNetworkManager(context, connectivityChecker));
  }
}
