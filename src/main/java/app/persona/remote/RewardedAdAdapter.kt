/*
 * Forwards the ad library's rewarded-ad adapter callbacks to an app-level BrickRewardedAdListener
 * and tags each event with one BrickAd built from the holder's unit id and format. Load results
 * are written to the holder's loadState before the listener is told. listener is a var; while it
 * is null, callbacks are dropped but loadState still updates.
 */
package app.persona.remote

import cc.torveria.android.brick.ads.BrickAdsError
import cc.torveria.android.brick.ads.BrickReward
import cc.torveria.android.brick.ads.adpters.listener.BrickRewardedAdsAdapterListener
import cc.torveria.android.brick.ads.ads.base.BrickAd
import cc.torveria.android.brick.ads.listeners.BrickRewardedAdListener

class RewardedAdAdapter(
    val realAdImpl: RewardedAdHolder,
    var listener: BrickRewardedAdListener?,
) : BrickRewardedAdsAdapterListener {

    /**
     * Built once at construction and passed unchanged to every callback.
     */
    val ad: BrickAd = AdUnitInfo(realAdImpl.adUnitId, realAdImpl.adFormat)

    override fun onRewardedAdClicked() {
        listener?.onAdClicked(ad)
    }

    override fun onRewardedAdDisplayFailed(error: BrickAdsError) {
        listener?.onAdDisplayFailed(ad, error)
    }

    override fun onRewardedAdDisplayed() {
        listener?.onAdDisplayed(ad)
    }

    override fun onRewardedAdHidden() {
        listener?.onAdHidden(ad)
    }

    override fun onRewardedAdLoadFailed(error: BrickAdsError) {
        realAdImpl.loadState = RewardedAdHolder.LoadState.LoadedFail
        listener?.onAdLoadFailed(error)
    }

    override fun onRewardedAdLoaded() {
        realAdImpl.loadState = RewardedAdHolder.LoadState.Loaded
        listener?.onAdLoaded(ad)
    }

    override fun onUserRewarded(brickReward: BrickReward) {
        listener?.onUserRewarded(ad, brickReward)
    }
}
