/*
 * Binds PayModel entries into item_activity_pay_pack rows showing the name, the type label after a
 * slash, a rounded price, a description, a monthly amount, an optional image and a selected or
 * unselected background. Missing text fields fall back to empty strings.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import app.persona.remote.ImageLoader
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.PayModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import java.math.BigDecimal
import java.math.RoundingMode

class ActivityPayItemAdapter : BaseQuickAdapter<PayModel, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PayModel?) {
        holder.setText(R.id.tv_vip_item_name, item?.name ?: "")
        holder.setText(R.id.tv_price_type, "/${item?.type_label ?: ""}")
        // A null or empty current_price is parsed as "0". For example, "12.5" becomes 12.5, then
        // goes through the Double's string form into BigDecimal("12.5"), and HALF_UP at scale 0
        // shows it as "¥13".
        val current_price = (if (item?.current_price.isNullOrEmpty()) {
            "0"
        } else {
            item?.current_price.orEmpty()
        }).toDouble()
        // Price is shown rounded to whole units
        holder.setText(
            R.id.tv_vip_money,
            "¥${BigDecimal(current_price.toString()).setScale(0, RoundingMode.HALF_UP).toPlainString()}"
        )
        holder.setText(R.id.tv_vip_item_price_des, item?.price_desc ?: "")
        // month_money is shown as given, without rounding. A null value leaves just "¥".
        holder.setText(R.id.tv_vip_price_month, "¥${item?.month_money ?: ""}")

        // An empty image URL hides the view with setGone so it takes no space. Otherwise the view
        // is made visible again first, because a recycled holder may have been hidden.
        if (item?.img_url.isNullOrEmpty()) {
            holder.setGone(R.id.iv_vip_item, true)
        } else {
            holder.setVisible(R.id.iv_vip_item, true)
            ImageLoader.loadImageWithCallback(
                context,
                item?.img_url ?: "",
                holder.getView(R.id.iv_vip_item)
            )
        }

        // The background is set on every bind so a recycled row never keeps another item's
        // selection look.
        if (item?.isSelect == true) {
            holder.setBackgroundResource(R.id.view_vip_item, R.mipmap.bg_item_select)
        } else {
            holder.setBackgroundResource(R.id.view_vip_item, R.mipmap.bg_item_unselect)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_activity_pay_pack, parent)
    }
}
