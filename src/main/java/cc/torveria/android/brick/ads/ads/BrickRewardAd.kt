/*
 * Loads and shows a rewarded ad for one ad unit and platform, keeping the state in a
 * RewardedAdHolder. getInstance caches one object per unit and platform in a shared map, and
 * destroy removes it again. Callers set a listener, call loadAd, wait for the holder's state to
 * reach Loaded, then call showAd. Both calls first check that the SDK finished initialising and
 * that the holder has an adapter, and report problems to the listener.
 */
package cc.torveria.android.brick.ads.ads

import android.app.Activity
import android.content.Context

import androidx.annotation.MainThread

import cc.torveria.android.brick.ads.BrickAdFormat
import cc.torveria.android.brick.ads.BrickAdsError
import cc.torveria.android.brick.ads.BrickAdsPlatform
import cc.torveria.android.brick.ads.listeners.BrickRewardedAdListener

import app.persona.remote.BrickSdkManager
import app.persona.remote.Logger
import app.persona.remote.RewardedAdAdapter
import app.persona.remote.RewardedAdHolder

class BrickRewardAd {
    /**
     * Holds the unit id, platform, format, adapter, adapter parameters, load state and both
     * listeners that loadAd and showAd read and change.
     */
    @JvmField
    var ad: RewardedAdHolder

    /**
     * context is assigned before the holder is built, so it is set before the holder receives
     * this.
     */
    constructor(adUnitId: String, from: BrickAdsPlatform, context: Context) {
        this.context = context
        ad = RewardedAdHolder(
            adUnitId,
            from,
            BrickAdFormat.REWARDED,
            this
        )
    }

    companion object {

        /**
         * Shared across the process, keyed by ad unit id and platform code.
         */
        @JvmField
        val rewardAdMap = mutableMapOf<String, BrickRewardAd>()

        fun getInstance(adUnitId: String, from: BrickAdsPlatform, context: Context): BrickRewardAd {
            // For example, unit "abc" with platform code 2 gives the key "abc_2".
            val key = adUnitId + "_" + from.from.platformCode
            // A cached instance is returned as is, so a later call with a different context does
            // not replace the stored one.
            return rewardAdMap[key] ?: (
                BrickRewardAd(
                    adUnitId,
                    from,
                    context.applicationContext
                )
            ).apply {
                rewardAdMap[key] = this
            }
        }
    }

    @JvmField
    val context : Context

    /**
     * Builds the same key as getInstance, so the next getInstance call for this unit and platform
     * makes a fresh object.
     */
    fun destroy() {
        rewardAdMap.remove(ad.adUnitId + "_" + ad.platform.from.platformCode)
        ad.adapter?.destroy()
    }

    fun isReady() : Boolean{
        // Only the Loaded state counts as ready; LOADING or any other state gives false.
        return ad.loadState == RewardedAdHolder.LoadState.Loaded
    }

    fun getAdUnitId(): String {
        return ad.adUnitId
    }

    @MainThread
    fun loadAd(){
        // Both failure branches report through onAdLoadFailed only when a listener is set; without
        // one, nothing is reported.
        if (BrickSdkManager.initSuccess) {
            if (ad.adapter == null) {
                ad.rewardedAdListener?.onAdLoadFailed(
                    BrickAdsError.ADAPTER_NOT_CREATE_ERROR
                        .memo(ad.platform.from.platformDes + " ad adapter cannot be created success")
                )
            } else {
                // The state becomes LOADING before the adapter is called.
                ad.loadState = RewardedAdHolder.LoadState.LOADING
                when (ad.adFormat) {
                    BrickAdFormat.REWARDED -> {
                        // A new adapter listener is made on each load and given the listener held
                        // at this moment, so setListener should come before loadAd.
                        ad.adsAdapterListener = RewardedAdAdapter(ad, ad.rewardedAdListener)
                        ad.adapter?.loadRewardedAd(
                            ad.adapterParameters,
                            context.applicationContext,
                            ad.adsAdapterListener as RewardedAdAdapter
                        )
                    }
                    else -> {}
                }
            }
        } else {
            ad.rewardedAdListener?.onAdLoadFailed(BrickAdsError.SDK_INIT_ERROR)
        }
    }

    /**
     * Replaces the listener on the holder, which loadAd passes on and both calls use to report
     * failures.
     */
    fun setListener(listener: BrickRewardedAdListener){
        ad.rewardedAdListener = listener
    }

    @MainThread
    fun showAd(activity: Activity) {
        // SDK and adapter problems are reported as load failures here too, since the listener has
        // no show-time error for them.
        if (BrickSdkManager.initSuccess) {
            if (ad.adapter == null) {
                ad.rewardedAdListener?.onAdLoadFailed(
                    BrickAdsError.ADAPTER_NOT_CREATE_ERROR
                        .memo(ad.platform.from.platformDes + " ad adapter cannot be created success")
                )
            } else {
                val loadState = ad.loadState
                // The adapter listener is only set by loadAd, so showing without a prior load
                // takes the else branch.
                if (loadState == RewardedAdHolder.LoadState.Loaded && ad.adsAdapterListener != null) {
                    when (ad.adFormat) {
                        BrickAdFormat.REWARDED -> {
                            // Reuses the adapter listener from the load, so show events reach the
                            // same listener.
                            ad.adapter?.showRewardedAd(
                                ad.adapterParameters,
                                activity,
                                ad.adsAdapterListener as RewardedAdAdapter
                            )
                        }
                        else -> {}
                    }
                } else {
                    // load state by position: 0 not loaded, 1 loading, 3 load failed
                    when (loadState.ordinal) {
                        0 -> Logger.log(ad.adFormat.format + " ad not be loaded, please load it")
                        1 -> Logger.log(ad.adFormat.format + " ad is Loading")
                        3 -> Logger.log(ad.adFormat.format + " ad loaded fail, please load again")
                    }
                }
            }
        } else {
            ad.rewardedAdListener?.onAdLoadFailed(BrickAdsError.SDK_INIT_ERROR)
        }
    }

}
