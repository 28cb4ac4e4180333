/*
 * Declares the callbacks a rewarded ad adapter raises: display, hide, click, load success, load
 * and display failure, and onUserRewarded with the earned BrickReward.
 */
package cc.torveria.android.brick.ads.adpters.listener

import cc.torveria.android.brick.ads.BrickAdsError
import cc.torveria.android.brick.ads.BrickReward

interface BrickRewardedAdsAdapterListener: BrickAdsAdapterListener {
    fun onRewardedAdDisplayed()
    fun onRewardedAdHidden()
    fun onRewardedAdClicked()
    fun onRewardedAdLoadFailed(error: BrickAdsError)
    fun onRewardedAdDisplayFailed(error: BrickAdsError)
    fun onUserRewarded(reward: BrickReward)

    fun onRewardedAdLoaded()
}
