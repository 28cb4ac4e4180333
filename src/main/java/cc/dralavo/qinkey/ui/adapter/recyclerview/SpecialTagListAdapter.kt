/*
 * Fills one row per special persona: head image, name and career from the model, and a status
 * label chosen from show_keyboard.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.SpecialFlagModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.persona.remote.ImageLoader

/** The user's special personas: head, name, career, and whether it is on the keyboard. */
class SpecialTagListAdapter : BaseQuickAdapter<SpecialFlagModel, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_special_tag_list, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SpecialFlagModel?) {
        // A null head path becomes an empty string, so ImageLoader always gets a non-null path.
        ImageLoader.loadImage(context, item?.img_head ?: "", holder.getView(R.id.iv_head))
        holder.setText(R.id.tv_name, item?.name ?: "")
        holder.setText(R.id.tv_career, item?.career ?: "")
        // Only show_keyboard == 1 reads as on the keyboard; 0, null or a null item all get the
        // not-on-keyboard label.
        holder.setText(R.id.tv_status, if (item?.show_keyboard == 1) "已加入键盘" else "未加入键盘")
    }
}
