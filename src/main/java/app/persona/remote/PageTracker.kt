/*
 * Keeps at most 50 class simple names in a deque guarded by its own lock, dropping the oldest when
 * the 51st arrives. visited returns a copy, so callers never see later changes.
 */
package app.persona.remote

import android.app.Activity
import android.util.Log

/**
 * Records the screens the user opens, newest last (a page-view trail for analytics and support).
 */
object PageTracker {
    private const val MAX = 50
    private val pages = ArrayDeque<String>()

    /**
     * The object itself, as a second way to reach it.
     */
    val tracker = this

    /** The recorded screens, oldest first. */
    val visited: List<String> get() = synchronized(pages) { pages.toList() }

    fun track(activity: Activity) {
        val name = activity.javaClass.simpleName
        synchronized(pages) {
            pages.addLast(name)
            if (pages.size > MAX) pages.removeFirst()
        }
        Log.d("PageTracker", "page $name")
    }

    fun trackPage(activity: Activity) = track(activity)
}
