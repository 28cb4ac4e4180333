// A stand-in for the brick SDK's Google ads adapter module (cc.torveria.android.brick.ads.
// BrickGoogleAdsAdapter, loaded by name by AdsAdapterRegistry), which is not served. An ad network
// is not rebuilt here: the adapter initialises, and every ad request answers "no ad" (NO_FILL);
// showing an ad that never loaded reports AD_NOT_READY.
package cc.torveria.android.brick.ads

import android.app.Activity
import android.content.Context
import cc.torveria.android.brick.ads.adpters.adapter.BrickAdsAdapter
import cc.torveria.android.brick.ads.adpters.listener.BrickAdViewAdsAdapterListener
import cc.torveria.android.brick.ads.adpters.listener.BrickAppOpenAdsAdapterListener
import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener
import cc.torveria.android.brick.ads.adpters.listener.BrickInterstitialAdsAdapterListener
import cc.torveria.android.brick.ads.adpters.listener.BrickNativeAdsAdapterListener
import cc.torveria.android.brick.ads.adpters.listener.BrickRewardedAdsAdapterListener
import cc.torveria.android.brick.ads.adpters.listener.BrickRewardedInterstitialAdsAdapterListener
import cc.torveria.android.brick.ads.params.BrickAdsAdapterParameters

class BrickGoogleAdsAdapter : BrickAdsAdapter() {
    override val ownSdkVersion: String get() = "1.0.2"
    override val theThirdSDKVersion: String get() = "stand-in"

    override fun initialize(context: Context, onCompletionListener: BrickAdsAdapter.OnCompletionListener?) =
        Companion.initialize(context, onCompletionListener)

    private fun noFill(unit: BrickAdsAdapterParameters) =
        BrickAdsError.NO_FILL.memo("no ad for ${unit.getAdUnitId()}")

    override fun loadAdViewAd(parameters: BrickAdsAdapterParameters, adFormat: BrickAdFormat, context: Context, listener: BrickAdViewAdsAdapterListener) =
        listener.onAdViewAdLoadFailed(noFill(parameters))

    override fun loadAppOpenAd(parameters: BrickAdsAdapterParameters, context: Context, listener: BrickAppOpenAdsAdapterListener) =
        listener.onAppOpenAdLoadFailed(noFill(parameters))

    override fun showAppOpenAd(parameters: BrickAdsAdapterParameters, activity: Activity, listener: BrickAppOpenAdsAdapterListener) =
        listener.onAppOpenAdDisplayFailed(BrickAdsError.AD_NOT_READY)

    override fun loadInterstitialAd(parameters: BrickAdsAdapterParameters, context: Context, listener: BrickInterstitialAdsAdapterListener) =
        listener.onInterstitialAdLoadFailed(noFill(parameters))

    override fun showInterstitialAd(parameters: BrickAdsAdapterParameters, activity: Activity, listener: BrickInterstitialAdsAdapterListener) =
        listener.onInterstitialAdDisplayFailed(BrickAdsError.AD_NOT_READY)

    override fun loadNativeAd(parameters: BrickAdsAdapterParameters, context: Context, listener: BrickNativeAdsAdapterListener) =
        listener.onNativeAdLoadFailed(noFill(parameters))

    override fun loadRewardedAd(parameters: BrickAdsAdapterParameters, context: Context, listener: BrickRewardedAdsAdapterListener) =
        listener.onRewardedAdLoadFailed(noFill(parameters))

    override fun showRewardedAd(parameters: BrickAdsAdapterParameters, activity: Activity, listener: BrickRewardedAdsAdapterListener) =
        listener.onRewardedAdDisplayFailed(BrickAdsError.AD_NOT_READY)

    override fun loadRewardedInterstitialAd(parameters: BrickAdsAdapterParameters, context: Context, listener: BrickRewardedInterstitialAdsAdapterListener) =
        listener.onRewardedInterstitialAdLoadFailed(noFill(parameters))

    override fun showRewardedInterstitialAd(parameters: BrickAdsAdapterParameters, activity: Activity, listener: BrickRewardedInterstitialAdsAdapterListener) =
        listener.onRewardedInterstitialAdDisplayFailed(BrickAdsError.AD_NOT_READY)

    companion object : BrickInitialSdkAdsAdapterListener {
        override fun initialize(context: Context, onCompletionListener: BrickAdsAdapter.OnCompletionListener?) {
            onCompletionListener?.onCompletion(BrickAdsAdapter.InitializationStatus.INITIALIZED_SUCCESS)
        }

        override fun logInit(message: String) {}
    }
}
