/*
 * Implementers supply only onItemMove and onItemSelected. dataMove forwards the library's move to
 * onItemMove, and dataRemoveAt does nothing, so a swipe removal changes no data.
 */
package app.persona.remote

import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback

/**
 * The data side of a drag-sorted list: QuickDragAndSwipe reports a move, the adapter passes it on
 * through onItemMove. Items are never swiped away.
 */
interface ItemMoveListener : DragAndSwipeDataCallback {
    fun onItemMove(fromPosition: Int, toPosition: Int)

    fun onItemSelected(position: Int)

    override fun dataMove(fromPosition: Int, toPosition: Int) = onItemMove(fromPosition, toPosition)

    override fun dataRemoveAt(position: Int) {}
}
