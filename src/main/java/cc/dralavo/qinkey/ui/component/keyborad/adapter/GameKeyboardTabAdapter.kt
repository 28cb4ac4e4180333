/*
 * Lists game keyboard roles as tabs that show the role name. A selection marker is visible only on
 * the item whose isSelect is true.
 */
package cc.dralavo.qinkey.ui.component.keyborad.adapter

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.GameKeyboardDataModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

// 游戏键盘角色标签的适配器
class GameKeyboardTabAdapter : BaseQuickAdapter<GameKeyboardDataModel, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_game_keyboard_tab, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GameKeyboardDataModel?) {
        // 设置文本内容为角色名称或空字符串（如果名称不可用）
        holder.setText(R.id.tv_content, item?.role_name ?: "")
        holder.setGone(R.id.view_select, true)
        // A null item or a false isSelect leaves the marker gone, so a recycled tab does not keep
        // a stale marker.
        if (item?.isSelect == true) {
            holder.setVisible(R.id.view_select, true)
        } else {
            holder.setGone(R.id.view_select, true)
        }
    }
}
