/*
 * Reads the width and height in pixels from the context's resource display metrics on every call,
 * with nothing cached between calls.
 */
package app.persona.remote

import android.content.Context

/**
 * Screen size in pixels.
 */
object DisplayUtils {
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
