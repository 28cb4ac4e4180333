/*
 * Binds each row of the keyboard's more-functions menu from its MoreFunctionType: an icon, a name
 * label and, for the switchable functions, a status label. Status text is read from PreferenceHub
 * at bind time, so the adapter must be refreshed after those preferences change for rows to show
 * the new state.
 */
package cc.dralavo.qinkey.ui.component.keyborad.adapter

import android.content.Context
import android.view.ViewGroup
import app.persona.remote.MoreFunctionType
import app.persona.remote.PreferenceHub
import cc.dralavo.qinkey.R
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class SettingMoreFunctionAdapter : BaseQuickAdapter<MoreFunctionType, QuickViewHolder>() {

    /**
     * Each type is checked by its own if; a null item or a type not listed here sets nothing, so a
     * recycled row would keep the previous item's icon and texts.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MoreFunctionType?) {
        if (item == MoreFunctionType.Jump_PERSONAL_FLAG) {
            holder.setImageResource(R.id.iv_item, R.mipmap.icon_keyboard_more_flag_setting)
            holder.setText(R.id.tv_function_name, "设置人设")
            // Navigation entries hide the status label with setGone and toggle entries make it
            // visible again, so each listed type leaves the label's visibility matching its kind.
            holder.setGone(R.id.tv_function_status, true)
        }
        if (item == MoreFunctionType.SWITCH_PINYIN_INPUT_METHOD) {
            // Only the exact value "t9_pinyin" selects the first label; any other input method
            // value shows the second.
            if (PreferenceHub.instance.inputSettings.inputMethod.value == "t9_pinyin") {
                holder.setText(R.id.tv_function_status, "九键")
            } else {
                holder.setText(R.id.tv_function_status, "全拼")
            }
            holder.setImageResource(R.id.iv_item, R.mipmap.icon_keyboard_more_pinyin_mode)
            holder.setText(R.id.tv_function_name, "切换输入法")
            holder.setVisible(R.id.tv_function_status, true)
        }
        if (item == MoreFunctionType.CHAT_MODEL_CONSIDER_MORE) {
            // deepThink is numeric: 0 picks the first label and any other value the second;
            // multipleReply below follows the same rule.
            if (PreferenceHub.instance.chatSettings.deepThink.value == 0) {
                holder.setText(R.id.tv_function_status, "关闭")
            } else {
                holder.setText(R.id.tv_function_status, "开启")
            }
            holder.setImageResource(R.id.iv_item, R.mipmap.icon_keyboard_more_consider)
            holder.setText(R.id.tv_function_name, "深度思考")
            holder.setVisible(R.id.tv_function_status, true)
        }
        if (item == MoreFunctionType.CHANGE_SKIN) {
            holder.setImageResource(R.id.iv_item, R.mipmap.icon_keyboard_more_skin)
            holder.setText(R.id.tv_function_name, "键盘换肤")
            holder.setGone(R.id.tv_function_status, true)
        }
        if (item == MoreFunctionType.MULTIPLE_REPLY) {
            if (PreferenceHub.instance.chatSettings.multipleReply.value == 0) {
                holder.setText(R.id.tv_function_status, "关闭")
            } else {
                holder.setText(R.id.tv_function_status, "开启")
            }
            holder.setImageResource(R.id.iv_item, R.mipmap.icon_message)
            holder.setText(R.id.tv_function_name, "多条回复")
            holder.setVisible(R.id.tv_function_status, true)
        }
        if (item == MoreFunctionType.JUMP_MINE) {
            holder.setImageResource(R.id.iv_item, R.mipmap.icon_keyboard_more_mine)
            holder.setText(R.id.tv_function_name, "我的")
            holder.setGone(R.id.tv_function_status, true)
        }
        if (item == MoreFunctionType.Game) {
            // gameKeyboard is a Boolean, so the branch order is reversed: true shows the label
            // that nonzero values show above.
            if (PreferenceHub.instance.chatSettings.gameKeyboard.value) {
                holder.setText(R.id.tv_function_status, "开启")
            } else {
                holder.setText(R.id.tv_function_status, "关闭")
            }
            holder.setImageResource(R.id.iv_item, R.mipmap.icon_keyboard_more_open_game)
            holder.setText(R.id.tv_function_name, "游戏键盘")
            holder.setVisible(R.id.tv_function_status, true)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_keyboard_setting_more_function, parent)
    }
}
