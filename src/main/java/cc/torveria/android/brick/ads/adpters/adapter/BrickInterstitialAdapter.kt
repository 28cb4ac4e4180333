/*
 * Contract for interstitial ads in two steps: load with a Context, then show with an Activity. One
 * interstitial listener type serves both calls.
 */
package cc.torveria.android.brick.ads.adpters.adapter

import android.app.Activity
import android.content.Context
import cc.torveria.android.brick.ads.adpters.listener.BrickInterstitialAdsAdapterListener
import cc.torveria.android.brick.ads.params.BrickAdsAdapterParameters

interface BrickInterstitialAdapter {
    fun loadInterstitialAd(
        parameters: BrickAdsAdapterParameters,
        context: Context,
        listener: BrickInterstitialAdsAdapterListener,
    )

    /**
     * Showing needs an Activity, while loading only needs a Context.
     */
    fun showInterstitialAd(
        parameters: BrickAdsAdapterParameters,
        activity: Activity,
        listener: BrickInterstitialAdsAdapterListener,
    )
}
