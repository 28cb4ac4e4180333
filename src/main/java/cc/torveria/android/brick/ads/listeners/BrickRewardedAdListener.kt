/*
 * Adds to the ad lifecycle callbacks one that delivers both the ad and its reward.
 */
package cc.torveria.android.brick.ads.listeners

import cc.torveria.android.brick.ads.BrickReward
import cc.torveria.android.brick.ads.ads.base.BrickAd

interface BrickRewardedAdListener : BrickAdListener {
    fun onUserRewarded(ad: BrickAd?, reward: BrickReward?)
}
