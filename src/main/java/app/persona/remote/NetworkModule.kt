/*
 * Builds the network pieces: a NetworkMonitor as the connectivity checker, the Default dispatcher
 * as the coroutine context, and an HttpServiceHelper made from a context and a checker.
 */
package app.persona.remote

import android.content.Context
import cc.dralavo.qinkey.network.base.HttpServiceHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

class NetworkModule {
    fun provideConnectivityChecker(context: Context): ConnectivityChecker{
        return NetworkMonitor(context)
    }
    fun provideCoroutineContext(): CoroutineContext = Dispatchers.Default

    fun createNetworkManager(
        applicationContext: Context,
        networkConnectivity: ConnectivityChecker
    ): HttpServiceHelper = HttpServiceHelper(
        context = applicationContext,
        networkConnectivity = networkConnectivity
    )

}
