/*
 * Shows chat answer types as fixed-height rows whose background tint follows the current skin's
 * pressed and normal key colors. Row height starts at a quarter of the panel height. Attaching to
 * a RecyclerView recomputes it from the constructor height, so only holders created after
 * attaching get the adjusted size. Each bind shows either the content view with the item's image
 * and name or, while the item is loading, a loading placeholder in its place.
 */
package cc.dralavo.qinkey.ui.component.keyborad.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.DisplayConfig
import app.persona.remote.ImageLoader
import app.persona.remote.SkinManager
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.torveria.hzbc.base.R.dimen
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class StartAdapter(
    val height: Int,
) : BaseQuickAdapter<ChatAnswerTypeModel, QuickViewHolder>() {

    /**
     * Default used until attachment; for example a 1000 px panel gives 250 px rows, using integer
     * division.
     */
    private var itemHeight: Int = DisplayConfig.getInstance().panelHeight() / 4
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ChatAnswerTypeModel?) {

        // These state sets pair index by index with colorList: pressed maps to keyPressedColor,
        // and the negated attribute matches every not-pressed state, which maps to keyColor.
        val colors = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_pressed)
        )
        val colorList = intArrayOf(
            SkinManager.currentSkin.keyPressedColor,
            SkinManager.currentSkin.keyColor
        )
        // Built again on every bind, so a skin change shows up the next time a row is rebound.
        val colorStateList = ColorStateList(colors, colorList)

        if (position < items.size) {
            (holder.getView<android.view.View>(R.id.view_content) as LinearLayoutCompat).backgroundTintList = colorStateList
            // A null item or a null path falls back to an empty path string.
            ImageLoader.loadImageWithScale(
                context, item?.img_path ?: "", (holder.getView<android.view.View>(R.id.iv_type) as ImageView)
            )
            // Only an explicit true shows the loader; a null item or false shows content. Both
            // views' visibility is set in each branch because a recycled holder may still carry
            // the other state.
            if (item?.isLoading == true) {
                holder.setGone(R.id.view_content, true)
                holder.setGone(R.id.view_item_loading, false)
                ImageLoader.loadPlaceholder(
                    context, R.mipmap.image_ai_loading, (holder.getView<android.view.View>(R.id.iv_item_loading) as ImageView)
                )
            } else {
                holder.setGone(R.id.view_content, false)
                holder.setGone(R.id.view_item_loading, true)
            }

            holder.setTextColor(R.id.tv_content, SkinManager.currentSkin.textColor)
            holder.setText(R.id.tv_content, item?.name ?: "")
        } else {
            holder.setTextColor(R.id.iv_type, SkinManager.currentSkin.textColor)
            (holder.getView<android.view.View>(R.id.iv_type) as AppCompatTextView).backgroundTintList = colorStateList
        }
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): QuickViewHolder {
        val holder = QuickViewHolder(R.layout.item_chat_answer_type, parent)
        // 设置 item 高度
        holder.itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, itemHeight
        )
        return holder
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // For example, with height 1000 and the two dimensions resolving to 150 and 200 px, rows
        // become (1000 - 150 - 200) / 4 = 162 px.
        val paraTopMargin = context.resources.getDimensionPixelSize(dimen.dp_60)
        val paraRecyclerMargin = context.resources.getDimensionPixelSize(dimen.dp_80)
        // This replaces the quarter-panel height, so holders created after attaching get a quarter
        // of the given height less the margins.
        itemHeight = (height - paraTopMargin - paraRecyclerMargin) / 4
    }

}
