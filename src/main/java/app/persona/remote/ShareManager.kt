/*
 * Looks up a ShareFunction for the share platform and runs the caller's block on it. It reports a
 * failure instead when the SDK is not initialised, when the platform has no class name, or when no
 * handler exists even after one more init attempt.
 */
package app.persona.remote

import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener
import cc.torveria.android.brick.core.BrickErrorImpl
import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.share.BrickSharePlatform
import cc.torveria.android.brick.share.ShareFunction
import cc.torveria.android.brick.share.ShareListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Share handlers, one class name per platform built from the BrickSharePlatform values.
 */
internal object ShareManager : BaseFunctionHandler<ShareFunction>() {
  override val functionDes: String = "Share"

  /**
   * Recomputed on every read; each BrickSharePlatform value is mapped to its from platform.
   */
  override val platforms: List<BrickPlatform>
    get() = BrickSharePlatform.values().distinct()
      .map { it.from }

  /**
   * The listener is told first; the error event is then sent on the IO dispatcher without waiting
   * for it.
   */
  fun reportError(plateform: BrickPlatform, error: String, supRequest: ShareListener) {
    supRequest.onShareError(BrickErrorImpl.SDK_ERROR.error(error))
    // A new scope is made per error and its Job is not kept, so the event send is neither awaited
    // nor cancellable from here.
    CoroutineScope(Dispatchers.IO).launch(
        block = SendEventCoroutine(error, plateform.platformDes, EventType.Pay, EventResult.Error)
    )
  }

  /**
   * Every failure path reaches shareListener through reportError; onInvokeHandler runs only on a
   * non-null handler.
   */
  fun shareWith(
    from: BrickSharePlatform,
    shareListener: ShareListener,
    onInvokeHandler: ShareFunction.() -> Unit
  ) {
    val plateform = from.from
    // Checked first, so before SDK init no handler lookup is tried and the init error message is
    // what gets reported.
    if (BrickSdkManager.initSuccess) {
      // A platform absent from classNames has no handler class, so no load is tried.
      if (!this.classNames.containsKey(plateform)) {
        reportError(
          plateform,
          BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError("share " + plateform.platformDes, "no pay function"),
          shareListener
        )
      } else {
        // getHandler may return null for a listed platform; that case gets one initHandler retry
        // below.
        var handler = this.getHandler(plateform)
        if (handler == null && this.classNames.containsKey(plateform)) {
          val className = this.classNames[plateform]!!
          // Tries the reflective load again for a platform whose handler is not loaded.
          this.initHandler(plateform, className)
          handler = this.getHandler(plateform)
        }
        // Still null after the retry: the platform is listed, but its handler could not be
        // obtained.
        if (handler == null) {
          reportError(
            plateform,
            BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError("share " + plateform.platformDes, "can not init"),
            shareListener
          )
        } else {
          // Runs synchronously on the caller's thread, with the handler as receiver.
          handler.onInvokeHandler()
        }
      }
    } else {
      reportError(plateform, BrickSdkManager.initErrorMessage, shareListener)
    }
  }
}
