/*
 * Renders purchasable packages from PayModel as item_pay_pack_activity cards with a name, a
 * whole-number price, a description, an optional image and a savings line. The card background
 * switches between bg_item_select and bg_item_unselect based on isSelect, so the selection is
 * redrawn on each bind.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.PayModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.persona.remote.ImageLoader
import java.math.BigDecimal
import java.math.RoundingMode

class PayItemAdapter : BaseQuickAdapter<PayModel, QuickViewHolder>(){
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_pay_pack_activity, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: PayModel?
    ) {
        holder.setText(R.id.tv_vip_item_name, item?.name ?: "")
        // A null or empty current_price is treated as "0".
        val currentPrice = item?.current_price?.takeIf { it.isNotEmpty() } ?: "0"
        val price = currentPrice.toDouble()
        // Building the BigDecimal from price.toString() keeps the decimal as written, then rounds
        // half up to whole units: 19.5 gives "20" and 19.4 gives "19".
        val priceText = BigDecimal(price.toString()).setScale(0, RoundingMode.HALF_UP).toPlainString()
        holder.setText(R.id.tv_vip_item_price, "¥${priceText ?: ""}")
        holder.setText(R.id.tv_vip_item_price_des, item?.price_desc ?: "")
        // Cards without img_url set iv_vip_item to GONE, so the first branch has to make it
        // visible again when a recycled card gets an image.
        if(!item?.img_url.isNullOrEmpty()) {
            holder.setVisible(R.id.iv_vip_item, true)
            ImageLoader.loadImageWithCallback(context, item?.img_url?:"", holder.getView(R.id.iv_vip_item))
        }else{
            holder.setGone(R.id.iv_vip_item, true)
        }
        if(item?.isSelect == true){
            holder.setBackgroundResource(R.id.view_vip_item, R.mipmap.bg_item_select)
        }else{
            holder.setBackgroundResource(R.id.view_vip_item, R.mipmap.bg_item_unselect)
        }
        try {
            // A missing original_price counts as 0. The saving is original minus current, rounded
            // half up: 99 - 68.5 = 30.5 shows "31". A parse failure inside this block is caught
            // and logged, which leaves tv_vip_reduce_money with its previous text.
            val unCurrentPrice = if (!item?.original_price.isNullOrEmpty()) item?.original_price else "0"
            val original_price = unCurrentPrice?.toDouble()?:0.0
            val reduceText = BigDecimal((original_price - price).toString()).setScale(0, RoundingMode.HALF_UP).toPlainString()
            holder.setText(R.id.tv_vip_reduce_money, "立减￥${reduceText ?: ""}")
        }catch (e:Exception){
            e.printStackTrace()
        }

    }
}
