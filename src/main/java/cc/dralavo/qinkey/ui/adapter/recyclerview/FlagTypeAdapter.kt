/*
 * Shows FlagTypeModel tags as rounded tiles. Position 0 always shows the fixed rank icon. Other
 * positions show the model's image when img_path is set, or its name as text when it is not. The
 * isSelect flag then picks the background (gold for position 0, main for others, white when
 * unselected) and either the text color or how the image is loaded. Images are only loaded in the
 * second block, so both blocks must run on every bind.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import app.persona.remote.ColorPlaceholder
import app.persona.remote.ImageLoader
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.FlagTypeModel
import cc.torveria.hzbc.base.R as BaseR
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class FlagTypeAdapter : BaseQuickAdapter<FlagTypeModel, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: FlagTypeModel?) {
        // Position 0 ignores the item's image and name and always uses icon_tag_set_rank.
        if (position == 0) {
            holder.setGone(R.id.tv_content, true)
            holder.setVisible(R.id.iv_content, true)
            holder.setImageResource(R.id.iv_content, R.mipmap.icon_tag_set_rank)
        } else if (item?.img_path.isNullOrEmpty()) {
            holder.setVisible(R.id.tv_content, true)
            holder.setGone(R.id.iv_content, true)
            holder.setText(R.id.tv_content, item?.name ?: "")
        } else {
            // Only visibility is set here. The image itself is loaded in the selection block
            // below.
            holder.setGone(R.id.tv_content, true)
            holder.setVisible(R.id.iv_content, true)
        }

        if (item?.isSelect == true) {
            if (position == 0) {
                // A selected position 0 only changes its background, and its rank icon stays the
                // same.
                holder.itemView.setBackgroundResource(R.drawable.bg_radius6_gold)
            } else {
                // For example, a selected item at position 2 with an img_path gets the main
                // background and its image loaded CENTER_INSIDE with a white placeholder. Without
                // an img_path, its text turns white instead.
                if (item.img_path.isNullOrEmpty()) {
                    holder.setTextColor(R.id.tv_content, Color.WHITE)
                } else {
                    ImageLoader.loadImageWithScale(
                        context,
                        item.img_path ?: "",
                        holder.getView(R.id.iv_content),
                        ImageView.ScaleType.CENTER_INSIDE, ColorPlaceholder(Color.WHITE)
                    )
                }
                holder.itemView.setBackgroundResource(R.drawable.bg_radius6_main)
            }
        } else {
            // An unselected position 0 gets the white background and keeps its rank icon, skipping
            // the text and image work below.
            holder.itemView.setBackgroundResource(R.drawable.bg_radius6_white)
            if (position != 0) {
                if (item?.img_path.isNullOrEmpty()) {
                    // The dark text color comes from the base module's resources and is resolved
                    // against the current theme.
                    holder.setTextColor(R.id.tv_content, context.resources.getColor(BaseR.color.app_color_text_333, context.theme))
                } else {
                    // Unselected images load CENTER_INSIDE with no placeholder argument.
                    ImageLoader.loadImageWithScale(
                        context,
                        item?.img_path ?: "",
                        holder.getView(R.id.iv_content),
                        ImageView.ScaleType.CENTER_INSIDE
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_flag_type, parent)
    }
}
