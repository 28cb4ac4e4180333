package app.persona.remote

import android.content.Intent
import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener
import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.login.BrickAuthPlatform
import cc.torveria.android.brick.login.LoginFunction
import cc.torveria.android.brick.share.BrickSharePlatform
import cc.torveria.android.brick.share.ShareFunction

/**
 * Subclasses give functionDes and platforms; handlers are then loaded by class name through
 * reflection and stored per platform.
 */
internal abstract class BaseFunctionHandler {
  val packageRoot: String = "cc.torveria.android.brick"

  open val suffix: String = ""

  protected val classNames: MutableMap<BrickPlatform, String> = mutableMapOf()

  private val handlers: MutableMap<BrickPlatform, Any?> = mutableMapOf()

  abstract val functionDes: String

  protected abstract val platforms: List<BrickPlatform>

  protected fun getHandler(platform: BrickPlatform?): Any? = handlers[platform]

  protected open fun initHandler(from: BrickPlatform, className: String) {
      try {
          // objectInstance is null when the class is not a Kotlin object, so the platform then
          // maps to a null handler instead of failing.
          val objectInstance = Class.forName(className).kotlin.objectInstance
          handlers[from] = objectInstance
      } catch (error: ClassNotFoundException) {
          Logger.log(BrickInitialSdkAdsAdapterListener.appendError("initHandler" + from.platformDes,
              "ClassNotFoundException " + error.message))
      } catch (error: NoSuchFieldException) {
          Logger.log(BrickInitialSdkAdsAdapterListener.appendError("initHandler" + from.platformDes,
              "NoSuchFieldException " + error.message))
      }
  }

  /**
   * Only logs when the SDK failed to initialise. With functionDes "Share", platformDes X and an
   * empty suffix, the class name is "cc.torveria.android.brick.share.BrickXShare".
   */
  protected fun initHandlers() {
    if (BrickSdkManager.initSuccess) {
      // Each handler is a Kotlin object named after its platform and function
      val plateformList = platforms.map { plateform ->
        classNames.put(plateform,
            "$packageRoot.${this.functionDes.lowercase()}.Brick${plateform.platformDes}${this.functionDes}$suffix")
      }

      // put overwrites, so a platform listed twice keeps a single class name and is loaded once.
      for (plateform in classNames) {
        initHandler(plateform.key, plateform.value)
      }
    } else {
      Logger.log(BrickInitialSdkAdsAdapterListener.appendError("initHandlers", BrickSdkManager.initErrorMessage))
    }
  }

  /**
   * Request codes used by both Login and Share are handled only by the instance whose functionDes
   * matches; the other returns early. Handler exceptions are logged, not rethrown.
   */
  protected fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
    if (BrickSdkManager.initSuccess) {
      try {

        // Picks the platform whose handler owns the request code
        val result = when (requestCode) {
          64206 -> {
            if (functionDes == "Share") return
            BrickAuthPlatform.Facebook?.from
          }
          11101 -> {
            if (functionDes == "Share") return
            BrickAuthPlatform.QQ?.from
          }
          10103, 10104 -> {
            if (functionDes == "Login") return
            BrickAuthPlatform.QQ?.from
          }
          301 -> {
            if (functionDes == "Share") return
            BrickAuthPlatform.Google?.from
          }
          64207 -> {
            if (functionDes == "Login") return
            BrickSharePlatform.Facebook?.from
          }
          else -> null
        }
        // Without a handler, or with one that is neither LoginFunction nor ShareFunction, the
        // result is dropped.
        result?.let {  temResultPlateForm ->
          val handler = getHandler(temResultPlateForm)
          if(handler != null) {
            when (handler) {
              is LoginFunction -> handler.onActivityResult(requestCode, resultCode, data)
              is ShareFunction -> handler.onActivityResult(requestCode, resultCode, data)
            }
          }

        }
      } catch (e: Exception) {
        Logger.log(BrickInitialSdkAdsAdapterListener.appendError("onActivityResult", e.message))
      }
    } else {
      Logger.log(BrickInitialSdkAdsAdapterListener.appendError("onActivityResult",
          BrickSdkManager.initErrorMessage))
    }
  }

}
