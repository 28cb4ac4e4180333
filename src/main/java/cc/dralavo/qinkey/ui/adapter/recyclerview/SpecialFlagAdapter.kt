/*
 * Lists tag names in item_special_flag_tag rows; whether the delete mark shows comes from the
 * stored show_keyboard value, read on every bind.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.SpecialFlagTag
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * A special persona's personal tags on its detail page. While the persona is not on the keyboard
 * (show_keyboard != 1) each tag shows a delete mark: a tap removes it.
 */
class SpecialFlagAdapter : BaseQuickAdapter<SpecialFlagTag, QuickViewHolder>() {

    private var showKeyboard: Int? = null

    /**
     * Stores the value without refreshing; call it before submitting items, or notify the adapter,
     * for rows already on screen to change.
     */
    fun setDeleteMode(showKeyboard: Int?) {
        this.showKeyboard = showKeyboard
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_special_flag_tag, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SpecialFlagTag?) {
        holder.setText(R.id.tv_content, item?.name ?: "")
        // Only exactly 1 hides the mark; null or any other value shows it. A null item shows an
        // empty name.
        holder.setGone(R.id.iv_delete, showKeyboard == 1)
    }
}
