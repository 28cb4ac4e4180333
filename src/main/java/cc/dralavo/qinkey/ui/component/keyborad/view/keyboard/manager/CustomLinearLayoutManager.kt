/*
 * Lays out RecyclerView children exactly as its parent class does, except that one kind of layout
 * failure is dropped.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.manager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A LinearLayoutManager that ignores the inconsistency errors fast candidate updates can cause. */
class CustomLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // An IndexOutOfBoundsException from the inherited layout ends the pass quietly; other
        // exceptions still reach the RecyclerView.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (_: IndexOutOfBoundsException) {
        }
    }
}
