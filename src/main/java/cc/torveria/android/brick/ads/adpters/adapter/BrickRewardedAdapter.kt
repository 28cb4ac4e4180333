/*
 * Contract for rewarded ads in two steps: load with a Context, then show with an Activity. One
 * rewarded listener type serves both calls.
 */
package cc.torveria.android.brick.ads.adpters.adapter

import android.app.Activity
import android.content.Context
import cc.torveria.android.brick.ads.adpters.listener.BrickRewardedAdsAdapterListener
import cc.torveria.android.brick.ads.params.BrickAdsAdapterParameters

interface BrickRewardedAdapter {
    fun loadRewardedAd(
        parameters: BrickAdsAdapterParameters,
        context: Context,
        listener: BrickRewardedAdsAdapterListener,
    )

    /**
     * Showing needs an Activity, while loading only needs a Context.
     */
    public fun showRewardedAd(
        parameters: BrickAdsAdapterParameters,
        activity: Activity,
        listener: BrickRewardedAdsAdapterListener,
    )
}
