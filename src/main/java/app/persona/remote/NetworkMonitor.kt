/*
 * Watches the device's default network and tells registered listeners when it becomes available or
 * is lost. It also classifies the current connection as Wi-Fi, other validated data, or none. The
 * system callback is registered once, in the constructor, and only when the stored user protocol
 * agreement flag is true. Otherwise listeners are never notified, though getConnectionType still
 * works on demand. Listeners added after construction still receive events, because the callback
 * walks the shared list each time.
 */
package app.persona.remote

import android.content.Context
import android.util.Log
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Internet connection listening
 */
open class NetworkMonitor(private val context: Context) : ConnectivityChecker {

    private val listeners = mutableListOf<NetworkListener>()
    private val tag = "Network"
    
    init {
        val statusPrivacy = PrefsHelper.getBoolean(context, "IS_USER_PROTOCOL_AGREEMENT")
        if (statusPrivacy) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    
            // The default-network callback follows whichever network the system currently uses, so
            // switching from Wi-Fi to mobile data reports a new onAvailable.
            cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    getConnectionType()
                    val type = ConnectionType.NoConnect
                    for (element in listeners) {
                        element.notifyListener(monitor = true)
                    }
                }
    
                override fun onLost(network: Network) {
                    for (element in listeners) {
                        element.notifyListener(monitor = false)
                    }
                }
    
                override fun onLinkPropertiesChanged(
                    network: Network,
                    linkProperties: LinkProperties
                ) {
                    Log.d(
                        tag,
                        "The default network changed link properties: $linkProperties"
                    )
                }
    
                override fun onCapabilitiesChanged(
                    network: Network, networkCapabilities: NetworkCapabilities
                ) {
                    Log.d(
                        tag,
                        "The default network changed capabilities: $networkCapabilities"
                    )
    
                }
            })
        }
    }
    
    /** Tells [listener] when the default network comes (true) or goes (false). */
    fun addListener(listener: NetworkListener) {
        listeners.add(listener)
    }

    /**
     * Getting information about the type of network being used
     * */
    override fun getConnectionType(): ConnectionType {
        val cmService = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Stays NoConnect when there is no active network, because the capabilities then come back
        // null.
        var result: ConnectionType = ConnectionType.NoConnect
        val networkCapabilities = cmService.getNetworkCapabilities(cmService.activeNetwork)
        if (networkCapabilities != null) {
            // An unvalidated network, such as one behind a captive portal, counts as no
            // connection.
            result = if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                // Any validated transport other than Wi-Fi, Ethernet included, is reported as
                // DataConnect.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    ConnectionType.WifiConnect
                } else {
                    ConnectionType.DataConnect
                }
            } else {
                ConnectionType.NoConnect
            }
        }
        return result
    }
    
}
