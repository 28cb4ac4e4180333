/*
 * Declares the callbacks that an adapter for view-based ads reports through: display, hide, click,
 * collapse, expand, failures with a BrickAdsError, and load success, which delivers the loaded
 * View.
 */
package cc.torveria.android.brick.ads.adpters.listener

import android.view.View

import cc.torveria.android.brick.ads.BrickAdsError

interface BrickAdViewAdsAdapterListener: BrickAdsAdapterListener {
    fun onAdViewAdDisplayed()
    fun onAdViewAdHidden()
    fun onAdViewAdClicked()
    fun onAdViewAdLoadFailed(error: BrickAdsError)
    fun onAdViewAdDisplayFailed(error: BrickAdsError)
    fun onAdViewAdCollapsed()
    fun onAdViewAdExpanded()
    fun onAdViewAdLoaded(adView: View)
}
