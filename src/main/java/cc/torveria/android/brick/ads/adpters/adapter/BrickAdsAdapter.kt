/*
 * Base class that ads adapters extend. It combines the SDK initialization listener with all six
 * per-format load and show contracts, and builds on BaseHandler. Construction sets the tracking
 * event type to Ads, and the platform always resolves to the Google entry. Subclasses get two
 * sizing helpers: one for usable window width in pixels and one that converts pixels to dp.
 */
package cc.torveria.android.brick.ads.adpters.adapter

import android.content.Context
import android.os.Build
import android.view.WindowInsets
import android.view.WindowManager
import app.persona.remote.EventType
import app.persona.remote.Logger
import cc.torveria.android.brick.ads.BrickAdsPlatform
import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener
import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.core.manager.BaseHandler
import kotlin.math.ceil

abstract class BrickAdsAdapter : BaseHandler(),
    BrickInitialSdkAdsAdapterListener, BrickAdViewAdapter, BrickAppOpenAdapter,
    BrickInterstitialAdapter, BrickNativeAdAdapter,
    BrickRewardedAdapter, BrickRewardedInterstitialAdapter {
    override val TAG = "BrickAdsAdapter"

    /**
     * A superclass init block runs before any subclass initializer, so subclasses already see this
     * value.
     */
    init {
        mTrackEvent = EventType.Ads
    }

    interface OnCompletionListener {
        fun onCompletion(status: InitializationStatus)
    }

    /**
     * The two in-progress states use negative codes, and the finished outcomes use 0 for failure
     * and 1 for success.
     */
    enum class InitializationStatus(val code: Int) {
        NOT_INITIALIZED(-1),
        INITIALIZING(-2),

        INITIALIZED_FAILURE(0),
        INITIALIZED_SUCCESS(1),
    }

    override val brickPlatform: BrickPlatform get() = BrickAdsPlatform.Google.from

    protected fun getScreenWidth(context: Context) = (context.applicationContext.getSystemService(
        Context.WINDOW_SERVICE
    ) as WindowManager).let {
        // From API 30, system bar insets are subtracted even while the bars are hidden; for
        // example, a 1080 px window with 0 side insets gives 1080. Older versions return the raw
        // display width.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val currentWindowMetrics = it.currentWindowMetrics
            val insets = it.currentWindowMetrics.windowInsets
                .getInsetsIgnoringVisibility(
                    WindowInsets.Type.systemBars()
                )
            currentWindowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = context.applicationContext.resources.displayMetrics
            displayMetrics.widthPixels
        }
    }

    /**
     * Sends initialization messages straight to the shared Logger.
     */
    override fun logInit(message: String) {
        Logger.log(message)
    }

    /**
     * The Int is divided by a Float density and rounded up; for example, 1080 px at density 2.75
     * gives 392.7, which becomes 393.
     */
    protected fun pxToDp(context: Context, pxWidth: Int): Int {
        val density = context.resources.displayMetrics.density
        return ceil(pxWidth / density).toInt()
    }
}
