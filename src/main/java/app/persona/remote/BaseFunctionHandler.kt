/*
 * Loads one handler object per platform by reflection and routes activity results to it. A
 * subclass supplies functionDes, platforms and optionally suffix; initHandlers builds a class name
 * for each platform into classNames, then initHandler reads each class's INSTANCE into handlers.
 * getHandler reads that map, and onActivityResult2 maps a request code to a platform and forwards
 * the result to that handler when it is a LoginFunction or ShareFunction. initHandlers must run
 * before any lookup returns a handler, and both it and onActivityResult2 check
 * BrickSdkManager.initSuccess first.
 */
package app.persona.remote

import android.content.Intent
import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener
import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.login.BrickAuthPlatform
import cc.torveria.android.brick.login.LoginFunction
import cc.torveria.android.brick.share.BrickSharePlatform
import cc.torveria.android.brick.share.ShareFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal abstract class BaseFunctionHandler<T> {
  /**
   * Start of every built class name; the lowercased functionDes is appended as a subpackage.
   */
  val packageRoot: String = "cc.torveria.android.brick"

  /**
   * Appended after functionDes in each class name; empty unless a subclass overrides it.
   */
  open val suffix: String = ""

  /**
   * Filled by initHandlers and keyed by platform; entries stay between calls, so a repeated call
   * loads earlier entries again.
   */
  val classNames: MutableMap<BrickPlatform, String> = mutableMapOf()

  /**
   * One loaded object per platform; a platform never loaded, or whose load failed, gives null from
   * getHandler.
   */
  protected val handlers: MutableMap<BrickPlatform, T?> = mutableMapOf()

  /**
   * Used both in class names and in onActivityResult2, where it is compared with "Share" and
   * "Login" to decide whether a request code is ignored.
   */
  abstract val functionDes: String

  abstract val platforms: List<BrickPlatform>

  /**
   * A null platform gives null, since no null key is ever put.
   */
  @Suppress("UNCHECKED_CAST")
  fun getHandler(platform: BrickPlatform?): T? = handlers[platform]

  @Suppress("UNCHECKED_CAST")
  open fun initHandler(from: BrickPlatform, className: String) {
      try {
          // A class that is not a Kotlin object has no INSTANCE field: that is logged below.
          val objectInstance = Class.forName(className).getField("INSTANCE").get(null)
          // The cast is unchecked, so a wrong type only shows up when the handler is used.
          handlers[from] = objectInstance as T?
      } catch (error: ClassNotFoundException) {
          Logger.log(BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError("initHandler" + from.platformDes,
              "ClassNotFoundException " + error.message))
      } catch (error: NoSuchFieldException) {
          Logger.log(BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError("initHandler" + from.platformDes,
              "NoSuchFieldException " + error.message))
      }
  }

  /**
   * Only logs when the SDK failed to initialise. With functionDes "Share", platformDes X and an
   * empty suffix, the class name is "cc.torveria.android.brick.share.BrickXShare".
   */
  fun initHandlers() {
    // Without a successful SDK init nothing is built or loaded, and handlers keeps its contents.
    if (BrickSdkManager.initSuccess) {
      // Each handler is a Kotlin object named after its platform and function
      val plateformList = platforms.map { plateform ->
        classNames.put(plateform,
            "$packageRoot.${this.functionDes.lowercase()}.Brick${plateform.platformDes}${this.functionDes}$suffix")
      }

      // Walks the whole map, including entries added by earlier calls.
      for (plateform in classNames) {
        initHandler(plateform.key, plateform.value)
      }
    } else {
      Logger.log(BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError("initHandlers", BrickSdkManager.initErrorMessage))
    }
  }

  fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
    if (BrickSdkManager.initSuccess) {
      try {

        // Picks the platform whose handler owns the request code
        val result = when (requestCode) {
          // Each branch returns early when functionDes names the other function, so a Share
          // handler ignores 64206 and a Login handler ignores 64207.
          64206 -> {
            if (functionDes == "Share") return
            BrickAuthPlatform.Facebook.from
          }
          11101 -> {
            if (functionDes == "Share") return
            BrickAuthPlatform.QQ.from
          }
          10103, 10104 -> {
            if (functionDes == "Login") return
            BrickAuthPlatform.QQ.from
          }
          301 -> {
            if (functionDes == "Share") return
            BrickAuthPlatform.Google.from
          }
          64207 -> {
            if (functionDes == "Login") return
            BrickSharePlatform.Facebook.from
          }
          else -> null
        }
        // A request code not matched above gives null, and nothing is forwarded.
        result?.let {  temResultPlateForm ->
          val handler: Any? = getHandler(temResultPlateForm)
          if(handler != null) {
            // A handler that is neither LoginFunction nor ShareFunction is skipped.
            when (handler) {
              is LoginFunction -> handler.onActivityResult(requestCode, resultCode, data)
              is ShareFunction -> handler.onActivityResult(requestCode, resultCode, data)
            }
          }

        }
      } catch (e: Exception) {
        // An exception from a handler is logged, not rethrown.
        Logger.log(BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError("onActivityResult", e.message))
      }
    } else {
      Logger.log(BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendError("onActivityResult",
          BrickSdkManager.initErrorMessage))
    }
  }


  /** Reports a failed call as an SDK event, on IO, without waiting. */
  fun sendEvent(message: String?, platformDes: String, eventType: EventType, eventResult: EventResult) {
    // A new scope per call, so the launched work is tied to no lifecycle and is not cancelled from
    // here.
    CoroutineScope(Dispatchers.IO).launch(block = SendEventCoroutine(message, platformDes, eventType, eventResult))
  }
}
