/*
 * Shows game keyboard button types in a RecyclerView, one button layout per item, each labelled
 * with its type name.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.GameKeyboardDataModelType
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class GameKeyboardBtnAdapter : BaseQuickAdapter<GameKeyboardDataModelType, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GameKeyboardDataModelType?) {
        // A null item or a null name leaves the button label empty.
        holder.setText(R.id.btn_op, item?.type_name ?: "")
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_game_keyboard_btn, parent)
    }
}
