/*
 * Renders each game keyboard button type with one layout whose btn_op text is the type name. The
 * text is empty when the item or its name is null.
 */
package cc.dralavo.qinkey.ui.component.keyborad.adapter

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.GameKeyboardDataModelType
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class GameKeyboardBtnAdapter : BaseQuickAdapter<GameKeyboardDataModelType, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_game_keyboard_btn, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GameKeyboardDataModelType?) {
        // 设置按钮操作的文本
        holder.setText(R.id.btn_op, item?.type_name ?: "")
    }
}
