/*
 * Mutable process-wide settings that the SDK's code shares. Fields start empty or false and hold
 * whatever was last assigned. debug, debugEnabled and isDebug all read logEnable.
 */
package app.persona.remote

import android.provider.Settings
import cc.torveria.android.guiyin.GuiyinCallBack
import cc.torveria.android.guiyin.GuiyinSDK
import cc.torveria.android.guiyin.manager.ContextManager

/**
 * State of the attribution (Guiyin) SDK, set by GuiyinSDK.initGuiyin and its setters.
 */
object AppConfig {
    var packageName: String = ""
    var versionName: String? = ""
    var appToken: String = ""
    var callback: GuiyinCallBack? = null
    var logEnable: Boolean = false
    var referrer: String? = null
    /** Issued by the server on init and on each report. */
    var deviceToken: String? = ""
    var oaid: String = ""
    val androidId: String
        get() = try {
            // Read on every access, and empty when the lookup throws or returns null.
            Settings.Secure.getString(ContextManager.getInstance().mContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } catch (e: Exception) {
            ""
        }
    val platform: String = "android"
    var isTestServer: Boolean = false
    /**
     * The three aliases follow logEnable whenever it changes.
     */
    val debug get() = logEnable
    val debugEnabled get() = logEnable
    val isDebug get() = logEnable
    val version get() = GuiyinSDK.versionName()
}
