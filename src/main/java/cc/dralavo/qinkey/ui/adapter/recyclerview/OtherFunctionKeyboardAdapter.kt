package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import q.i.n.k.AppSettings
import q.i.n.k.KeyboardItem
import q.i.n.k.KeyboardItemType

class OtherFunctionKeyboardAdapter : BaseQuickAdapter<KeyboardItem, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: KeyboardItem?) {
        // Only Game items set the icon and badge. The holder is left unchanged for other types.
        if (item?.type == KeyboardItemType.Game) {
            // A null enabled counts as disabled.
            if (item.enabled==true) {
                holder.setImageResource(R.id.iv_item, R.mipmap.icon_keyboard_game_enable)
            } else {
                holder.setImageResource(R.id.iv_item, R.mipmap.icon_keyboard_game_disable)
            }
            // setVisible keeps the badge's layout space, while setGone removes it.
            if (AppSettings.isTrial) {
                holder.setGone(R.id.iv_try, true)
            } else {
                holder.setVisible(R.id.iv_try, true)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_other_function_keyboard, parent)
    }
}
