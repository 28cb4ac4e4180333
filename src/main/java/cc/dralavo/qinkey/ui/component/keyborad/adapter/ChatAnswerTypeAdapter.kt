/*
 * Shows chat answer types with one extra add entry at the end, and every row gets the same fixed
 * height derived from the panel height. getItemCount adds the extra slot and getItemViewType gives
 * it type 0. onBindViewHolder tells the two kinds apart by comparing the position with items.size.
 * Each row uses the current skin's pressed and normal colors as a background tint, and the loading
 * flag swaps the content for a loading image.
 */
package cc.dralavo.qinkey.ui.component.keyborad.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.persona.remote.DisplayConfig
import app.persona.remote.ImageLoader
import app.persona.remote.SkinManager

class ChatAnswerTypeAdapter : BaseQuickAdapter<ChatAnswerTypeModel, QuickViewHolder>() {
    /**
     * Fixed at construction. For example, a panel height of 800 gives 800 * 3 / 4 / 3 = 200 per
     * row.
     */
    private val itemHeight: Double    // 每项的高度

    init {
        // 计算每项的高度：面板高度的3/4除以3
        this.itemHeight = (DisplayConfig.getInstance().getPanelHeight() * 3.0 / 4) / 3
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        val holder = if (viewType == 0) {
            QuickViewHolder(R.layout.item_chat_answer_add, parent)
        } else {
            QuickViewHolder(R.layout.item_chat_answer_type, parent)
        }
        // A width of -1 is MATCH_PARENT, and the height is truncated to an Int.
        holder.itemView.layoutParams = ViewGroup.LayoutParams(-1, itemHeight.toInt())
        return holder
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ChatAnswerTypeModel?) {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_pressed)
        )
        val colors = intArrayOf(
            SkinManager.currentSkin.pressedColor,
            SkinManager.currentSkin.normalColor
        )
        // The pressed state takes pressedColor, and every other state takes normalColor.
        val colorList = ColorStateList(states, colors)
        if (position < items.size) {
            holder.getView<LinearLayoutCompat>(R.id.view_content).backgroundTintList = colorList
            ImageLoader.loadImageWithScale(context, item?.img_path ?: "", holder.getView<ImageView>(R.id.iv_type))
            // A null item is treated as not loading.
            if (item?.isLoading ?: false) {
                holder.setGone(R.id.view_content, true)
                holder.setGone(R.id.view_item_loading, false)
                ImageLoader.loadPlaceholder(context, R.mipmap.image_ai_loading, holder.getView<ImageView>(R.id.iv_item_loading))
            } else {
                holder.setGone(R.id.view_content, false)
                holder.setGone(R.id.view_item_loading, true)
            }
            holder.setTextColor(R.id.tv_content, SkinManager.currentSkin.textColor)
            holder.setText(R.id.tv_content, item?.name ?: "")
        } else {
            holder.setTextColor(R.id.iv_type, SkinManager.currentSkin.textColor)
            holder.getView<AppCompatTextView>(R.id.iv_type).backgroundTintList = colorList
        }
    }

    override fun getItemCount(items: List<ChatAnswerTypeModel>): Int {
        // 总数加1，因为额外多加一个 item 是添加按钮
        return super.getItemCount(items) + 1
    }

    override fun getItemViewType(position: Int, list: List<ChatAnswerTypeModel>): Int {
        // The slot just past the data is the add entry. With 4 items, position 4 is type 0 and
        // positions 0 to 3 are type 1.
        if (position == items.size) {
            // 当前位置为最后一项，返回0，使用添加类型的布局
            return 0
        } else {
            // 当前位置不是最后一项，返回1，使用正常的布局
            return 1
        }
    }
}
