/*
 * Adapts the list library's OnItemDragListener to three app-named callbacks. Each library callback
 * forwards its arguments unchanged to its counterpart, so an implementer writes only
 * onDragSelected, onDragMove and onDragEnd.
 */
package app.common.core.util

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener

/**
 * Drag callbacks of a QuickDragAndSwipe list under the app's names: onDragSelected when an item
 * is picked up, onDragMove while it passes another item, onDragEnd when it is dropped.
 */
interface ItemDragListener : OnItemDragListener {
    /**
     * The holder may be null, as the library's start callback allows.
     */
    fun onDragSelected(holder: RecyclerView.ViewHolder?, position: Int)

    fun onDragMove(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int)

    fun onDragEnd(viewHolder: RecyclerView.ViewHolder, position: Int)

    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) = onDragSelected(viewHolder, pos)

    override fun onItemDragMoving(source: RecyclerView.ViewHolder, from: Int, target: RecyclerView.ViewHolder, to: Int) =
        onDragMove(source, from, target, to)

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) = onDragEnd(viewHolder, pos)
}
