/*
 * Declares the callbacks an interstitial ad adapter raises for display, hide, click, load success,
 * and load or display failure.
 */
package cc.torveria.android.brick.ads.adpters.listener

import cc.torveria.android.brick.ads.BrickAdsError

interface BrickInterstitialAdsAdapterListener: BrickAdsAdapterListener {
    fun onInterstitialAdDisplayed()
    fun onInterstitialAdHidden()
    fun onInterstitialAdClicked()
    fun onInterstitialAdLoadFailed(error: BrickAdsError)
    fun onInterstitialAdDisplayFailed(error: BrickAdsError)

    fun onInterstitialAdLoaded()
}
