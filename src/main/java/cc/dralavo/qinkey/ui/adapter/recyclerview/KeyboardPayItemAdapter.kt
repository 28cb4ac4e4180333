/*
 * Binds each PayModel to one pay-plan row: the name, the monthly amount, a "/label" period suffix,
 * a whole-number price, a badge, and selected or unselected styling. The adapter keeps no
 * selection state of its own, so selection changes must come through the items' isSelect flags and
 * a rebind.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.PayModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import java.math.RoundingMode

class KeyboardPayItemAdapter : BaseQuickAdapter<PayModel, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PayModel?) {
        holder.setText(R.id.tv_vip_item_name, item?.name ?: "")
        holder.setText(R.id.tv_item_price_month, item?.month_money ?: "")
        holder.setText(R.id.tv_item_price_month_label, "/${item?.type_label}")
        // Price is shown rounded to a whole number
        holder.setText(
            R.id.tv_vip_item_price,
            "\u00a5${(item?.current_price?.takeIf { it.isNotEmpty() } ?: "0")
                .toDouble()
                .toBigDecimal()
                .setScale(0, RoundingMode.HALF_UP)
                .toPlainString()
            }"
        )
        // Type 100 shows the "forever" badge
        if (item?.type == 100) {
            holder.setVisible(R.id.tv_vip_forever, true)
        } else {
            holder.setVisible(R.id.tv_vip_forever, false)
        }
        if (item?.isSelect == true) {
            holder.setVisible(R.id.iv_vip_item, true)
            holder.setBackgroundResource(R.id.view_vip_item, R.mipmap.bg_keyboard_item_select)
        } else {
            // The unselected check mark is set gone, not invisible, so it takes no layout space.
            holder.setBackgroundResource(R.id.view_vip_item, R.mipmap.bg_keyboard_item_unselect)
            holder.setGone(R.id.iv_vip_item, true)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_keyvoard_pay_pack_activity, parent)
    }
}
