/*
 * Declares the callbacks a native ad adapter raises; load success hands over the BrickNativeAd,
 * and there is no hide callback.
 */
package cc.torveria.android.brick.ads.adpters.listener

import cc.torveria.android.brick.ads.BrickAdsError
import cc.torveria.android.brick.ads.ads.nativeAd.BrickNativeAd

interface BrickNativeAdsAdapterListener: BrickAdsAdapterListener {
    fun onNativeAdDisplayed()
    fun onNativeAdClicked()
    fun onNativeAdLoadFailed(error: BrickAdsError)
    fun onNativeAdLoaded(nativeAd: BrickNativeAd)
}
