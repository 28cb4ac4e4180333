/*
 * Renders ChatAnswerTypeModel tags as item_home_tag cells, each with an image from img_path and
 * the tag name.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.persona.remote.ImageLoader

class HomeTagAdapter : BaseQuickAdapter<ChatAnswerTypeModel, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_home_tag, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ChatAnswerTypeModel?) {
        // A null item or field falls back to an empty string, so the cell still binds with no
        // image URL and blank text instead of throwing.
        ImageLoader.loadImageWithScale(context,item?.img_path?:"",holder.getView(R.id.iv_type))
        holder.setText(R.id.tv_content, item?.name ?: "")
    }
}
