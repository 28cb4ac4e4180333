/*
 * Holds app-wide ad request settings in one mutable singleton. Each setting stays null until it is
 * set, and a set value stays until it is replaced.
 */
package cc.torveria.android.brick.ads

import android.os.Bundle

public object BrickAdsConfig {
    val testDeviceIds: MutableList<String> = ArrayList()
    var mAdString: String? = null
    var mContentUrl: String? = null
    var mNeighboringContentUrls: List<String>? = null
    var mRequestAgent: String? = null
    var mHttpTimeoutMillis: Int? = null
    var mNetworkExtrasBundle: Bundle? = null
    var mCustomEventExtrasBundle: Bundle? = null
    var mKeyword: String? = null

    /**
     * Replaces any earlier bundle rather than merging with it; addKeyword and
     * addNetworkExtrasBundle likewise keep only the latest value.
     */
    fun addCustomEventExtrasBundle(customEventExtras: Bundle) {
        mCustomEventExtrasBundle = customEventExtras
    }

    fun addKeyword(keyword: String) {
        mKeyword = keyword
    }

    fun addNetworkExtrasBundle(networkExtras: Bundle) {
        mNetworkExtrasBundle = networkExtras
    }

    fun addTestDevice(deviceId: String) {
        // Empty ids and ids already present are ignored, so the list holds each id once, in the
        // order it was first added.
        if (deviceId.isEmpty() || testDeviceIds.contains(deviceId)) {
            return
        }
        testDeviceIds.add(deviceId)
    }

    fun setAdString(adString: String) {
        mAdString = adString
    }

    fun setContentUrl(contentUrl: String) {
        mContentUrl = contentUrl
    }

    fun setHttpTimeoutMillis(httpTimeoutMillis: Int) {
        mHttpTimeoutMillis = httpTimeoutMillis
    }

    fun setNeighboringContentUrls(neighboringContentUrls: List<String>) {
        mNeighboringContentUrls = neighboringContentUrls
    }

    fun setRequestAgent(requestAgent: String) {
        mRequestAgent = requestAgent
    }
}
