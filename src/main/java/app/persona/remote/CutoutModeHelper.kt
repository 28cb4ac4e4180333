/*
 * Assigns a cutout mode to layout params; nothing changes until those params reach a window.
 */
package app.persona.remote

import android.view.WindowManager

/**
 * Sets how a window lays out around the display cutout (API 28+).
 */
object CutoutModeHelper {
    fun setCutoutMode(lp: WindowManager.LayoutParams, mode: Int) {
        lp.layoutInDisplayCutoutMode = mode
    }
}
