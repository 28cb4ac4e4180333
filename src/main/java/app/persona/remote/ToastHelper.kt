/*
 * Uses the application context, so a toast that outlives an activity holds no reference to it.
 * showToast and toast only forward to show, and toaster returns the object itself.
 */
package app.persona.remote

import android.content.Context
import android.widget.Toast

/**
 * Short toasts. An empty message or a missing context shows nothing.
 */
object ToastHelper {
    val toaster: ToastHelper
        get() = this

    fun show(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(context: Context?, message: String?) = show(context, message)

    fun toast(context: Context?, message: String?) = show(context, message)
}
