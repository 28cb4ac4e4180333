/*
 * Declares the callbacks a rewarded interstitial ad adapter raises: display, hide, click, load
 * success, load and display failure with a BrickAdsError, and onUserRewarded carrying the
 * BrickReward.
 */
package cc.torveria.android.brick.ads.adpters.listener

import cc.torveria.android.brick.ads.BrickAdsError
import cc.torveria.android.brick.ads.BrickReward

interface BrickRewardedInterstitialAdsAdapterListener: BrickAdsAdapterListener {
    fun onRewardedInterstitialAdDisplayed()
    fun onRewardedInterstitialAdHidden()
    fun onRewardedInterstitialAdClicked()
    fun onRewardedInterstitialAdLoadFailed(error: BrickAdsError)
    fun onRewardedInterstitialAdDisplayFailed(error: BrickAdsError)
    fun onUserRewarded(reward: BrickReward)

    fun onRewardedInterstitialAdLoaded()
}
