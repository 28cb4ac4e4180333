/*
 * Supplies a fixed ad unit id to the ad adapter through its parameters interface.
 */
package app.persona.remote

import cc.torveria.android.brick.ads.params.BrickAdsAdapterParameters

class AdUnitParameters(
    private val adUnitId: String,
) : BrickAdsAdapterParameters {
    override fun getAdUnitId(): String {
        return adUnitId
    }
}
