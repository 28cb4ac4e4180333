/*
 * Binds persona market rows in one of two layouts, chosen for the whole list by the weekRank flag.
 * Each row gets an image, name, introduction and hot label. The week layout also shows a rank
 * taken from the row position.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.persona.remote.ImageLoader
import app.persona.remote.UserSession

/**
 * The persona market list. Two looks: the week ranking (one row per persona, with its rank) and
 * a persona type (two-column cards). The action icon reads selected, locked (VIP-only persona and
 * the user is not VIP) or add.
 */
class TagRecommendAdapter : BaseQuickAdapter<ChatAnswerTypeModel, QuickViewHolder>() {

    private var weekRank = false

    /**
     * Does not refresh; set it before items are bound, since every row's view type and image field
     * follow it.
     */
    fun setWeekRank(isWeekRank: Boolean) {
        weekRank = isWeekRank
    }

    /**
     * Same type for every position, so a list is never mixed: 1 is the week layout, 0 the card
     * layout.
     */
    override fun getItemViewType(position: Int, list: List<ChatAnswerTypeModel>): Int = if (weekRank) 1 else 0

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return if (viewType == 1) {
            QuickViewHolder(R.layout.item_tag_recommend_week, parent)
        } else {
            QuickViewHolder(R.layout.item_tag_recommend, parent)
        }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ChatAnswerTypeModel?) {
        ImageLoader.loadImage(context, (if (weekRank) item?.img_path else item?.cover_path) ?: "", holder.getView(R.id.iv_head))
        holder.setText(R.id.tv_name, item?.name ?: "")
        holder.setText(R.id.tv_des, item?.introduction ?: "")
        holder.setText(R.id.tv_hot, item?.hot_label ?: "")
        if (weekRank) {
            // The rank is the adapter position plus one: the first row shows 1, the tenth shows
            // 10.
            holder.setText(R.id.tv_number, (position + 1).toString())
        }
        // Selection is checked before locking, so a chosen VIP-only persona shows the selected
        // icon even for a non-VIP user.
        if (item?.isSelect == true) {
            holder.setImageResource(R.id.iv_action, R.mipmap.icon_flag_select)
        } else if (item?.is_vip == 1 && !UserSession.isVip()) {
            holder.setImageResource(R.id.iv_action, R.mipmap.icon_flag_lock)
        } else {
            holder.setImageResource(R.id.iv_action, R.mipmap.icon_flag_add)
        }
    }
}
