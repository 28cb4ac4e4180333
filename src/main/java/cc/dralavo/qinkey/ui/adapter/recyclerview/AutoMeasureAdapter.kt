/*
 * Shows ChatAnswerTypeModel items as cards in a list that is repeatCount times longer than items,
 * mapping each adapter position back to an item by modulo. Each card's tag holds its index into
 * items. Clicking a card reads that tag, flips the item's isSelect and refreshes the whole list,
 * so every repeated copy of the item changes color together.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.ImageLoader
import app.persona.remote.ViewUtils
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.ChatAnswerTypeModel

class AutoMeasureAdapter(
    private val context: Context,
    private val items: List<ChatAnswerTypeModel>
) : RecyclerView.Adapter<SViewHolder>(), View.OnClickListener {
    // The list is repeated this many times so it can be scrolled like a loop
    var repeatCount = 8

    override fun onBindViewHolder(holder: SViewHolder, position: Int) {
        if (items.isNotEmpty()) {
            // With 3 items, position 7 maps to 7 % 3 = 1, the second item.
            val newPosition = position % items.size
            val item = items[newPosition]
            holder.tvType.text = item.name
            ImageLoader.loadImageWithScale(context, item.img_path ?: "", holder.ivFlag)
            if (item.is_hot == 1) {
                ViewUtils.show(holder.ivHot)
            } else {
                ViewUtils.hide(holder.ivHot)
            }
            if (item.isSelect) {
                holder.card.setCardBackgroundColor(
                    context.resources.getColor(
                        R.color.main,
                        context.theme
                    )
                )
                holder.tvType.setTextColor(Color.WHITE)
            } else {
                holder.card.setCardBackgroundColor(Color.WHITE)
                holder.tvType.setTextColor(Color.BLUE)
            }
            // The tag stores the index into items, not the adapter position, so onClick can index
            // items directly.
            holder.card.tag = newPosition
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.item_auto_measure, parent, false)
        val viewHolder = SViewHolder(view)
        // The adapter itself is the listener and is attached once per holder. The tag set at bind
        // time tells onClick which item was hit.
        viewHolder.card.setOnClickListener(this)
        return viewHolder
    }

    override fun getItemCount(): Int {
        // For example, 3 items with repeatCount 8 give 24 rows, while an empty list gives 0.
        return if (items.isNotEmpty()) items.size * repeatCount else 0
    }

    override fun onClick(v: View?) {
        if (v != null) {
            val position = v.tag as Int
            val item = items[position]
            // Only the clicked item is toggled and no other item is cleared, so several items can
            // be selected at once.
            item.isSelect = !item.isSelect
            // A full refresh is used because each item appears repeatCount times across the list.
            notifyDataSetChanged()
        }
    }
}
