package app.persona.remote

import android.text.TextUtils
import android.util.Log

object Logger {
    fun log(message: String?) = log("BrickSDK", message)

    /**
     * enabled defaults to BrickSdkManager.logEnabled, read on each call. Null, empty or disabled
     * messages are dropped, and unknown levels log as debug.
     */
    fun log(tag: String = "BrickSDK", message: String?, level: Int = Log.DEBUG, enabled: Boolean = BrickSdkManager.logEnabled) {
        if (message == null || !enabled || TextUtils.isEmpty(message)) return
        when(level) {
            Log.DEBUG -> Log.d(tag, message)
            Log.ERROR -> Log.e(tag, message)
            Log.INFO -> Log.i(tag, message)
            Log.VERBOSE -> Log.v(tag, message)
            Log.WARN -> Log.w(tag, message)
            else -> Log.d(tag, message)
        }
    }
}
