package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.persona.remote.MoreFunctionType
import app.persona.remote.PreferenceHub
import app.persona.remote.UserSession

class OtherFunctionKeyboardAdapter : BaseQuickAdapter<MoreFunctionType, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MoreFunctionType?) {
        // Only Game items set the icon and badge. The holder is left unchanged for other types.
        if (item == MoreFunctionType.Game) {
            // The game keyboard switch of the chat settings picks the icon.
            if (PreferenceHub.instance.chatSettings.gameKeyboard.value) {
                holder.setImageResource(R.id.iv_item, R.mipmap.icon_keyboard_game_enable)
            } else {
                holder.setImageResource(R.id.iv_item, R.mipmap.icon_keyboard_game_disable)
            }
            // setVisible keeps the badge's layout space, while setGone removes it.
            // A VIP has the game keyboard in full, so only others see the "try" badge.
            if (UserSession.isVip()) {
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
