/*
 * As a fun interface, it can be written as a Kotlin lambda taking the adapter, the tapped view and
 * the position.
 */
package app.persona.remote

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A tap on a row of a plain RecyclerView adapter. */
fun interface OnItemClickListener {
    fun onItemClick(adapter: RecyclerView.Adapter<*>, view: View, position: Int)
}
