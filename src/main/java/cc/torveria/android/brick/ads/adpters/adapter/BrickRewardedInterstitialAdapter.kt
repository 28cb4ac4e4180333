/*
 * Contract for rewarded interstitial ads in two steps: load with a Context, then show with an
 * Activity. One rewarded interstitial listener type serves both calls.
 */
package cc.torveria.android.brick.ads.adpters.adapter

import android.app.Activity
import android.content.Context
import cc.torveria.android.brick.ads.adpters.listener.BrickRewardedInterstitialAdsAdapterListener
import cc.torveria.android.brick.ads.params.BrickAdsAdapterParameters

interface BrickRewardedInterstitialAdapter {
    fun loadRewardedInterstitialAd(
        parameters: BrickAdsAdapterParameters,
        context: Context,
        listener: BrickRewardedInterstitialAdsAdapterListener,
    )

    /**
     * Showing needs an Activity, while loading only needs a Context.
     */
    public fun showRewardedInterstitialAd(
        parameters: BrickAdsAdapterParameters,
        activity: Activity,
        listener: BrickRewardedInterstitialAdsAdapterListener,
    )
}
