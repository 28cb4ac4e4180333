/*
 * Lists strings as chat topics and marks the row at selectedPosition, which starts at -1 so that
 * no row is marked.
 */
package cc.dralavo.qinkey.ui.component.keyborad.adapter

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class KeyboardTopChatAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    private var selectedPosition = -1

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?){
        holder.setText(R.id.tv_content, item ?: "")
        // Both branches use the same background, so only the text color sets the selected row
        // apart.
        if (selectedPosition == position) {
            holder.setTextColorRes(R.id.tv_content, R.color.main)
            holder.setBackgroundResource(R.id.tv_content, R.drawable.bg_radius6_white)
        } else {
            holder.setTextColorRes(R.id.tv_content, cc.torveria.hzbc.base.R.color.app_color_text_333)
            holder.setBackgroundResource(R.id.tv_content, R.drawable.bg_radius6_white)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_keyboard_chat_top, parent)
    }

    /**
     * Stores the index without rebinding; the caller must refresh the changed rows.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}
