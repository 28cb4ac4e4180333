/*
 * Declares the callbacks an app-open ad adapter raises for display, hide, click, load success, and
 * load or display failure with a BrickAdsError.
 */
package cc.torveria.android.brick.ads.adpters.listener

import cc.torveria.android.brick.ads.BrickAdsError

interface BrickAppOpenAdsAdapterListener: BrickAdsAdapterListener {
    fun onAppOpenAdDisplayed()
    fun onAppOpenAdHidden()
    fun onAppOpenAdClicked()
    fun onAppOpenAdLoadFailed(error: BrickAdsError)
    fun onAppOpenAdDisplayFailed(error: BrickAdsError)

    fun onAppOpenAdLoaded()
}
