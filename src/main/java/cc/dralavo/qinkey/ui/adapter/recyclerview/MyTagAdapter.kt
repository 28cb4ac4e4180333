/*
 * Lists the user's tags plus one trailing cell built from item_my_tag_add. getItemCount reports
 * one more than the data size, getItemViewType gives type 1 to the position equal to items.size,
 * and onCreateViewHolder picks the layout from that type. Moves reported through ItemMoveListener
 * go straight to onDataMove, so the caller must reorder the list itself.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.persona.remote.ItemMoveListener
import app.persona.remote.ImageLoader

class MyTagAdapter(val onDataMove:(Int,Int)->Unit) : BaseQuickAdapter<ChatAnswerTypeModel, QuickViewHolder>(), ItemMoveListener {
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        onDataMove(fromPosition, toPosition)
    }

    override fun onItemSelected(position: Int) {
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ChatAnswerTypeModel?
    ) {
        // The trailing cell sits at position items.size, so this guard leaves it unbound. With 3
        // tags, positions 0 to 2 are bound and position 3 is left as inflated.
        if(position < items.size){
            ImageLoader.loadImageWithScale(context,item?.img_path?:"",holder.getView(R.id.iv_type))
            holder.setText(R.id.tv_content, item?.name ?: "")
        }
    }

    // The slot after the last tag is the "add" item
    override fun getItemViewType(position: Int, list: List<ChatAnswerTypeModel>): Int {
        return if(position == items.size) 1 else 0
    }

    override fun getItemCount(items: List<ChatAnswerTypeModel>): Int {
        return super.getItemCount(items) + 1
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return if(viewType==0)
            QuickViewHolder(R.layout.item_my_tag, parent)
        else
            QuickViewHolder(R.layout.item_my_tag_add, parent)
    }
}
