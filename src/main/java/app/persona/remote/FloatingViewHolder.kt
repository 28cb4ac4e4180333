/*
 * The holder and its view are both created lazily on first use and kept for the whole process, so
 * every caller gets the same FrameLayout built on the application context.
 */
package app.persona.remote

import android.view.View
import android.widget.FrameLayout

/** One floating layer shared by every input view, laid over the keyboard's bottom-left corner. */
class FloatingViewHolder private constructor() {
    val floatingView: View by lazy { FrameLayout(AppInitializer.getAppContext()) }

    companion object {
        val instance: FloatingViewHolder by lazy { FloatingViewHolder() }
    }
}
