/*
 * Shows answer-type items in a RecyclerView plus one trailing add-button row. The count is the
 * list size plus one, and the view type sends that last position to the add layout. Binding fills
 * only real rows, with an image under the FLAG tag type and a loading view while an item loads.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.persona.remote.ImageLoader
import app.persona.remote.TagPageType

/**
 * currentTagType is read on every bind, so a change reaches rows already on screen only when they
 * are bound again.
 */
class ChatAnswerTypeAdapter(var currentTagType:TagPageType = TagPageType.FLAG) : BaseQuickAdapter<ChatAnswerTypeModel, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ChatAnswerTypeModel?) {
        if (position<items.size) { //去除添加按钮
            if (currentTagType==TagPageType.FLAG) {
                ImageLoader.loadImage(
                    context, item?.img_path ?: "",
                    holder.getView<ImageView>(R.id.iv_type)
                )
                holder.setGone(R.id.iv_type, false)
            } else {
                holder.setGone(R.id.iv_type, true)
            }
            // A loading item swaps its content view for the loading view and its placeholder
            // image.
            if (item?.isLoading == true) {
                holder.setGone(R.id.view_content, true)
                holder.setGone(R.id.view_item_loading, false)
                ImageLoader.loadPlaceholder(
                    context,
                    R.mipmap.icon_child_loading, holder.getView<ImageView>(R.id.iv_item_loading)
                )
            } else {
                holder.setGone(R.id.view_content, false)
                holder.setGone(R.id.view_item_loading, true)
            }
            holder.setText(R.id.tv_content, item?.name ?: "")
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return if (viewType==0) {
            QuickViewHolder(R.layout.item_chat_answer_add, parent)
        } else {
            QuickViewHolder(R.layout.item_chat_answer_type, parent)
        }
    }

    // one extra item at the end for the add button
    override fun getItemCount(items:List<ChatAnswerTypeModel>):Int {
        return super.getItemCount(items)+1
    }

    override fun getItemViewType(position:Int, list:List<ChatAnswerTypeModel>):Int {
        // With three items the count is four, so position 3 gets type 0 and the add layout, while
        // positions 0 to 2 get type 1.
        return if (position==items.size) 0 else 1
    }
}
