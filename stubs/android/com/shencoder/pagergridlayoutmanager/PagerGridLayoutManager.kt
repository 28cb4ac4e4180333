// A stand-in for PagerGridLayoutManager (com.shencoder.pagergridlayoutmanager), which is not served:
// only the members the app calls, under the obfuscated names it calls them by. A grid of
// rows x columns pages: items run down the rows, then across, one page being rows * columns items,
// and the listener hears the page count and each page change when a scroll settles.
package com.shencoder.pagergridlayoutmanager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolling here is free, with no snapping to page boundaries, whereas the library snaps page by
 * page.
 */
class PagerGridLayoutManager(
    private val rows: Int,
    private val columns: Int,
    orientation: Int,
    reverseLayout: Boolean
) : GridLayoutManager(null, rows, orientation, reverseLayout) {

    /** Page listener: a(pageCount) and b(previousPage, currentPage). */
    interface d {
        fun a(i: Int)
        fun b(i: Int, i1: Int)
    }

    private var listener: d? = null
    private var handleSlidingConflict = true
    private var pageCount = -1
    private var currentPage = 0

    private val pageSize get() = rows * columns

    /** Whether the grid keeps its drag from the parent (sliding-conflict handling). */
    fun Y(enabled: Boolean) {
        // The flag is only stored here and nothing reads it, while the library uses it to keep a
        // parent from taking the drag.
        handleSlidingConflict = enabled
    }

    /** Sets the page listener. */
    fun Z(pageListener: d?) {
        listener = pageListener
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val count = (itemCount + pageSize - 1) / pageSize
        if (count != pageCount) {
            pageCount = count
            listener?.a(count)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        val first = findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) return
        val page = first / pageSize
        if (page != currentPage) {
            val previous = currentPage
            currentPage = page
            listener?.b(previous, page)
        }
    }

    companion object {
        var debug = false

        /** Turns the library's debug logging on or off. */
        @JvmStatic
        fun X(enabled: Boolean) {
            debug = enabled
        }
    }
}
