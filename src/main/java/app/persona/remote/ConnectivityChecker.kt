/*
 * Connectivity contracts: a checker that reports the current connection kind, and a single-method
 * listener told of network changes.
 */
package app.persona.remote

/** Tells whether the device is online (NetworkMonitor). */
interface ConnectivityChecker {
    fun getConnectionType(): ConnectionType
}

enum class ConnectionType {
    NoConnect,
    WifiConnect,
    DataConnect
}

/** Told when the default network comes or goes. */
fun interface NetworkListener {
    fun notifyListener(monitor: Boolean)
}
