/*
 * One adapter for two lists: the constructor flag fixes both the row layout and whether rows are
 * restyled on bind, so an instance serves only one kind of list.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.SpecialTagHobbyOrPersonalModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * Hobbies or personal tags to choose from (isSelectList false: every option, the chosen ones
 * marked) or the chosen ones (true: each with a remove mark).
 */
class SpecialTagHobbyOrPersonalAdapter(private val isSelectList: Boolean = false) :
    BaseQuickAdapter<SpecialTagHobbyOrPersonalModel, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // The layout is chosen by the constructor flag, not viewType, so all rows of an instance
        // share one layout.
        return if (isSelectList) {
            QuickViewHolder(R.layout.item_special_tag_hobby_or_personal_select, parent)
        } else {
            QuickViewHolder(R.layout.item_special_tag_hobby_or_personal, parent)
        }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SpecialTagHobbyOrPersonalModel?) {
        holder.setText(R.id.tv_content, item?.name ?: "")
        // The chosen-items layout keeps its own styling; only the options list is restyled here.
        if (!isSelectList) {
            val selected = item?.isSelect == true
            // Background and text colour are both set on every bind, so a recycled row never keeps
            // the previous item's highlight.
            holder.itemView.setBackgroundResource(if (selected) R.drawable.bg_radius6_main else R.drawable.bg_radius6_white)
            holder.setTextColor(R.id.tv_content, if (selected) Color.WHITE else Color.DKGRAY)
        }
    }
}
