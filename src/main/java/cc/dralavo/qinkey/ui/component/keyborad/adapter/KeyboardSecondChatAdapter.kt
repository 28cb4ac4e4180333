/*
 * Shows one string per row beside a flag label holding answerType's name, and highlights the row
 * whose position equals selectedPosition with the main color and a stroked background.
 */
package cc.dralavo.qinkey.ui.component.keyborad.adapter

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class KeyboardSecondChatAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    /**
     * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
     */
    private var selectedPosition = -1
    var answerType: ChatAnswerTypeModel? = null

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?){
        holder.setText(R.id.tv_content, item ?: "")
        holder.setText(R.id.tv_flag,answerType?.name?:"")

        if (selectedPosition == position) {
            holder.setTextColorRes(R.id.tv_content, R.color.main)
            holder.setBackgroundResource(R.id.tv_content, R.drawable.bg_radius12_main_stroke)
        } else {
            holder.setTextColorRes(R.id.tv_content, cc.torveria.hzbc.base.R.color.app_color_text_333)
            holder.setBackgroundResource(R.id.tv_content, R.drawable.bg_radius12_white_alpha_half)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_keyboard_chat_second, parent)
    }

    /**
     * Only stores the index; nothing here rebinds rows, so the caller must notify the adapter for
     * the highlight to move.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }
}
