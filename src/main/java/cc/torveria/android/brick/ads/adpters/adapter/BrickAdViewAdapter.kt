/*
 * Contract for loading ads that are shown inside a view.
 */
package cc.torveria.android.brick.ads.adpters.adapter

import android.content.Context
import cc.torveria.android.brick.ads.BrickAdFormat
import cc.torveria.android.brick.ads.adpters.listener.BrickAdViewAdsAdapterListener
import cc.torveria.android.brick.ads.params.BrickAdsAdapterParameters

interface BrickAdViewAdapter {
    /**
     * Only this load call takes a BrickAdFormat, and the contract has no separate show step.
     */
    fun loadAdViewAd(
        parameters: BrickAdsAdapterParameters,
        adFormat: BrickAdFormat,
        context: Context,
        listener: BrickAdViewAdsAdapterListener,
    )
}
