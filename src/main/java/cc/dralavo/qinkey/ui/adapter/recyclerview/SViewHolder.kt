/*
 * Binds the persona card layout once per holder and keeps its card, flag, hot mark and type label,
 * so binding a row needs no further view lookups; bind throws on a view lacking these ids.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import cc.dralavo.qinkey.databinding.ItemAutoMeasureBinding

/** One persona card of AutoMeasureAdapter (item_auto_measure). */
class SViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ItemAutoMeasureBinding.bind(view)
    val card: CardView = binding.card
    val ivFlag: ImageView = binding.ivFlag
    val ivHot: ImageView = binding.ivHot
    val tvType: TextView = binding.tvType
}
