/*
 * Holds the state for one rewarded ad unit: its listeners, its adapter parameters, its load
 * progress and the adapter chosen for its platform.
 */
package app.persona.remote

import cc.torveria.android.brick.ads.BrickAdFormat
import cc.torveria.android.brick.ads.BrickAdsPlatform
import cc.torveria.android.brick.ads.adpters.listener.BrickAdsAdapterListener
import cc.torveria.android.brick.ads.ads.BrickRewardAd
import cc.torveria.android.brick.ads.listeners.BrickRewardedAdListener
import cc.torveria.android.brick.ads.params.BrickAdsAdapterParameters

class RewardedAdHolder(val adUnitId: String, val platform: BrickAdsPlatform, val adFormat: BrickAdFormat, rewardAd: BrickRewardAd) {
    /**
     * Tracks the load cycle. It starts at IDLE, and the last two states mark the outcome of a
     * load.
     */
    enum class LoadState {
        IDLE, LOADING, Loaded, LoadedFail
    }

    var rewardedAdListener: BrickRewardedAdListener? = null
    var adsAdapterListener: BrickAdsAdapterListener? = null
    /**
     * The default parameters are built from this holder's ad unit ID.
     */
    var adapterParameters: BrickAdsAdapterParameters = AdUnitParameters(this.adUnitId)
    var loadState = LoadState.IDLE
    /**
     * The adapter is created once at construction, from the platform's from value.
     */
    var adapter = AdsAdapterRegistry.createAdapter(platform.from)
}
