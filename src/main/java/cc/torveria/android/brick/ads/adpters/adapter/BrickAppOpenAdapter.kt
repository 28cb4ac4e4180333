/*
 * Contract for app open ads in two steps: load with a Context, then show with an Activity. The
 * same listener type serves both steps.
 */
package cc.torveria.android.brick.ads.adpters.adapter

import android.app.Activity
import android.content.Context
import cc.torveria.android.brick.ads.adpters.listener.BrickAppOpenAdsAdapterListener
import cc.torveria.android.brick.ads.params.BrickAdsAdapterParameters

interface BrickAppOpenAdapter {
    fun loadAppOpenAd(
        parameters: BrickAdsAdapterParameters,
        context: Context,
        listener: BrickAppOpenAdsAdapterListener,
    )

    /**
     * Showing needs an Activity, while loading only needs a Context.
     */
    fun showAppOpenAd(
        parameters: BrickAdsAdapterParameters,
        activity: Activity,
        listener: BrickAppOpenAdsAdapterListener,
    )
}
