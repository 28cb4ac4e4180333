package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * The old chat page (ChatOriginalActivity) passes its permission state: the input method enabled,
 * overlays allowed, the input method selected. The reply rows' tv_open then names the first step
 * still missing.
 */
class ChatAdapter(
    private var keyboardEnabled: Boolean = true,
    private var floatEnabled: Boolean = true,
    private var switchKeyboardEnabled: Boolean = true,
) : BaseQuickAdapter<String, QuickViewHolder>() {

    fun setKeyboardEnabled(enabled: Boolean) { keyboardEnabled = enabled }

    fun setFloatEnabled(enabled: Boolean) { floatEnabled = enabled }

    fun setSwitchKeyboardEnabled(enabled: Boolean) { switchKeyboardEnabled = enabled }

    // Every question takes two rows: the question itself and a reply row
    override fun getItemCount(items: List<String>): Int {
        // Each question becomes two rows, so 3 questions give 6 rows.
        return items.size * 2
    }

    override fun getItemViewType(position: Int, list: List<String>): Int {
        // Even rows are questions (type 1) and odd rows are replies (type 2).
        return if (position % 2 == 0) {
            1
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        // Reply rows bind only the permission step (empty once all three are done).
        if (holder.itemViewType == 1) {
            // Rows are twice the item count, so the question is looked up by position / 2. Rows 4
            // and 5 both map to question 2.
            val question = getItem(position / 2) ?: ""
            holder.itemView.tag = question
            holder.setText(R.id.tv_question, question)
        } else {
            holder.setText(R.id.tv_open, when {
                !keyboardEnabled -> "开启输入法权限体验完整功能"
                !floatEnabled -> "开启浮窗权限体验完整功能"
                !switchKeyboardEnabled -> "切换输入法体验完整功能"
                else -> ""
            })
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return if (viewType == 1) {
            QuickViewHolder(R.layout.item_chat_right, parent)
        } else {
            QuickViewHolder(R.layout.item_chat_left, parent)
        }
    }
}
