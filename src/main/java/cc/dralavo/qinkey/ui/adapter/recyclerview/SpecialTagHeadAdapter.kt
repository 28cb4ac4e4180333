/*
 * Loads each head image into iv_head and shows iv_select only for the item whose isSelect is true;
 * which item is selected is kept in the models, not here.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.SpecialFlagIconModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.persona.remote.ImageLoader

/** The heads to pick from for a special persona; the selected one shows its mark. */
class SpecialTagHeadAdapter : BaseQuickAdapter<SpecialFlagIconModel, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_special_tag_head, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SpecialFlagIconModel?) {
        ImageLoader.loadImage(context, item?.head ?: "", holder.getView(R.id.iv_head))
        // isSelect null or false both hide the mark; a null item loads an empty path.
        holder.setGone(R.id.iv_select, item?.isSelect != true)
    }
}
