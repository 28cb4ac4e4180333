/*
 * Parameters for an ad adapter, consisting solely of an ad unit ID.
 */
package cc.torveria.android.brick.ads.params

interface BrickAdsAdapterParameters {
    fun getAdUnitId() : String

}
