/*
 * Callbacks for an ad's lifecycle: load success or failure, display success or failure, click and
 * hiding, with every parameter nullable.
 */
package cc.torveria.android.brick.ads.listeners

import cc.torveria.android.brick.ads.BrickAdsError
import cc.torveria.android.brick.ads.ads.base.BrickAd

interface BrickAdListener {
    fun onAdLoaded(ad: BrickAd?)
    fun onAdLoadFailed(error: BrickAdsError?)
    fun onAdDisplayed(ad: BrickAd?)
    fun onAdDisplayFailed(ad: BrickAd?, error: BrickAdsError?)
    fun onAdClicked(ad: BrickAd?)
    fun onAdHidden(ad: BrickAd?)
}
