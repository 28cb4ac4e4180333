/*
 * Writes debug messages to Logcat.
 */
package app.common.util.helper

import android.util.Log

/**
 * Debug log of the web pages and their JS bridge, under one tag.
 */
object LogUtil {
    private const val TAG = "QinKey"

    fun log(message: String?) {
        // A null message is logged as an empty one.
        Log.d(TAG, message ?: "")
    }
}
