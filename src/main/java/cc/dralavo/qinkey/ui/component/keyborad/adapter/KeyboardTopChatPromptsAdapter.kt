/*
 * Binds prompt rows that swap between the prompt text and a loading animation according to each
 * item's isLoading flag. In both states the text view is measured at its natural size, and that
 * size, plus 12 pixels of width, is written into layout params. A loading placeholder therefore
 * takes the footprint the text would take, and the text row wraps its content.
 */
package cc.dralavo.qinkey.ui.component.keyborad.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.persona.remote.ImageLoader
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.OptimizeModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class KeyboardTopChatPromptsAdapter : BaseQuickAdapter<OptimizeModel, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: OptimizeModel?){
        // The text is set before either branch because both measure tv_content, and the size must
        // reflect this item's prompt.
        holder.setText(R.id.tv_content, item?.prompt ?: "")
        if (item != null && item.isLoading) {
            holder.setGone(R.id.view_content, true)
            holder.setGone(R.id.view_item_loading, false)
            ImageLoader.loadPlaceholder(context, R.mipmap.icon_child_loading, holder.getView<ImageView>(R.id.iv_item_loading))

            var textViewSize = intArrayOf(0, 0)
            val view = holder.getView<AppCompatTextView>(R.id.tv_content)
            val view2 = holder.getView<AppCompatImageView>(R.id.iv_item_loading)
            // UNSPECIFIED specs let the text report its unconstrained size; for example, a prompt
            // measuring 100 by 40 leads to params of 112 by 40.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            textViewSize[0] = view.measuredWidth
            textViewSize[1] = view.measuredHeight
            val params =  view.layoutParams
            params.width = textViewSize[0] + 12
            params.height = textViewSize[1]
            // The loading image receives the text view's params, so the animation occupies the
            // space the hidden text would.
            view2.layoutParams =params

        } else {
            // A null item lands here and shows an empty text row.
            holder.setGone(R.id.view_content, false)
            holder.setGone(R.id.view_item_loading, true)

            var textViewSize = intArrayOf(0, 0)
            val view = holder.getView<AppCompatTextView>(R.id.tv_content)
            val params =  view.layoutParams
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                ), View.MeasureSpec.makeMeasureSpec(
                    0,
                    View.MeasureSpec.UNSPECIFIED
                )
            )
            textViewSize[0] = view.measuredWidth
            textViewSize[1] = view.measuredHeight
            params.width = textViewSize[0] + 12
            params.height = textViewSize[1]
            view.layoutParams =params
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_keyboard_chat_top_prompts, parent)
    }
}
