/*
 * Shows recommended tags in item_tag_recommend_love cells with a cover, name, introduction and hot
 * label, plus an action icon that reflects selection and VIP access.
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

class LoveTagRecommendAdapter : BaseQuickAdapter<ChatAnswerTypeModel, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_tag_recommend_love, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ChatAnswerTypeModel?) {
        ImageLoader.loadImage(context,item?.cover_path?:"",holder.getView(R.id.iv_head))
        holder.setText(R.id.tv_name, item?.name ?: "")
        holder.setText(R.id.tv_des, item?.introduction ?: "")
        holder.setText(R.id.tv_hot, item?.hot_label ?: "")
        // Icon priority: a selected item shows the select flag; otherwise an item with is_vip 1
        // shows the lock only when UserSession.isVip() is false; everything else, including a null
        // item, shows the add flag. For example, an is_vip 1 tag seen by a VIP user shows add.
        if (item?.isSelect == true) {
            holder.setImageResource(R.id.iv_action, R.mipmap.icon_flag_select)
        } else if(item?.is_vip == 1&&!UserSession.isVip()){
            holder.setImageResource(R.id.iv_action, R.mipmap.icon_flag_lock)
        }else{
            holder.setImageResource(R.id.iv_action, R.mipmap.icon_flag_add)
        }
    }
}
