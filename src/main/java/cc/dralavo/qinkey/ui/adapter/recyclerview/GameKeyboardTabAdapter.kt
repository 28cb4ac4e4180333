/*
 * Shows game keyboard tabs in a RecyclerView, each labelled with its role name and marked when
 * selected.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.GameKeyboardDataModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class GameKeyboardTabAdapter : BaseQuickAdapter<GameKeyboardDataModel, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GameKeyboardDataModel?) {
        holder.setText(R.id.tv_content, item?.role_name ?: "")
        holder.setGone(R.id.view_select,true)
        // Only an item whose isSelect is true shows the selection view; a null item or a false
        // flag leaves it gone, which also clears a marker kept by a recycled holder.
        if (item?.isSelect == true) {
            holder.setVisible(R.id.view_select, true)
        } else {
            holder.setGone(R.id.view_select, true)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_game_keyboard_tab, parent)
    }
}
