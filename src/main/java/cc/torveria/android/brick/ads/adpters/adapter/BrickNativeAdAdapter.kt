/*
 * Contract for native ads, which have only a load step and report through a native ads listener.
 */
package cc.torveria.android.brick.ads.adpters.adapter

import android.content.Context
import cc.torveria.android.brick.ads.adpters.listener.BrickNativeAdsAdapterListener
import cc.torveria.android.brick.ads.params.BrickAdsAdapterParameters

interface BrickNativeAdAdapter {
    fun loadNativeAd(
        parameters: BrickAdsAdapterParameters,
        context: Context, listener: BrickNativeAdsAdapterListener,
    )
}
