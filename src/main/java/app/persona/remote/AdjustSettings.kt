/*
 * getAdid runs ConfigFetchLambda inside coroutineScope. It suspends until that fetch and any child
 * coroutines it starts have finished, then returns the lambda's result.
 */
package app.persona.remote

import kotlinx.coroutines.coroutineScope

/**
 * The SDK's adjust settings: getAdid fetches /sdk/v1/apps/getConfig (ConfigFetchLambda), which
 * stores "adjust_mode"/"adjust_status" and the server's sdk_device_id.
 */
object AdjustSettings {
    suspend fun getAdid() = coroutineScope { ConfigFetchLambda()(this) }
}
