/*
 * Binds a payment option row: the current price is rounded half-up to a whole number as the main
 * figure, the original price is rounded the same way and shown with a ¥ prefix and struck through,
 * and the description and name fill the other labels. The item's isSelect flag switches the
 * background drawable, the check image's visibility and the text colors between red and black.
 */
package cc.dralavo.qinkey.ui.component.keyborad.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.PayModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import java.math.BigDecimal
import java.math.RoundingMode

class KeyboardPayItemAdapter : BaseQuickAdapter<PayModel, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PayModel?){
        var current_price = "0"
        if (!item?.current_price.isNullOrEmpty() && item != null){
            current_price = item.current_price ?: "0"
        }
        var monthPrice =  current_price.toDouble()

        var original_price = "0"
        if (!item?.original_price.isNullOrEmpty() && item != null){
            original_price = item.original_price ?: "0"
        }
        var original =  original_price.toDouble()

        // The double goes back to text before BigDecimal, then HALF_UP to zero decimals:
        // original_price "29.5" becomes "30", so the label reads "¥30".
        val bprice = original.let { BigDecimal(it.toString()) }
        val roundOff = bprice.setScale(0, RoundingMode.HALF_UP)
        var price =roundOff.toPlainString()

        var price_desc =  item?.price_desc?:""


        val priceDesc = "¥$price"
        val spannedString =  SpannableString(priceDesc)
        // The strikethrough covers the whole string, ¥ included.
        spannedString.setSpan(StrikethroughSpan(), 0, priceDesc.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        holder.setText(R.id.tv_vip_item_name,item?.name ?:"")

        // The current price rounds the same way: "9.49" shows "9" and "9.5" shows "10".
        holder.setText(R.id.tv_item_price_month,BigDecimal(monthPrice.toString()).setScale(0, RoundingMode.HALF_UP).toPlainString())
        holder.setText(R.id.tv_item_price_month_label,"")
        holder.setText(R.id.tv_vip_item_price, spannedString)
        holder.setText(R.id.tv_vip_forever, price_desc)
        // A null item takes the unselected branch. Both branches set the background, the check
        // image and every recolored label, so a recycled row carries no styling over from its last
        // item.
        if (item != null && item.isSelect){
            holder.setVisible(R.id.iv_vip_item,true)
            holder.setBackgroundResource(R.id.view_vip_item,R.mipmap.bg_keyboard_item_select)
            holder.setTextColor(R.id.tv_vip_item_name,Color.parseColor("#FF0000"))
            holder.setTextColor(R.id.tv_item_price_month_des,Color.parseColor("#FF0000"))
            holder.setTextColor(R.id.tv_item_price_month,Color.parseColor("#FF0000"))
            holder.setTextColor(R.id.tv_item_price_month_label,Color.parseColor("#FF0000"))
            holder.setTextColor(R.id.tv_item_price_month_des,Color.parseColor("#FF0000"))
        }else{
            holder.setBackgroundResource(R.id.view_vip_item,R.mipmap.bg_keyboard_item_unselect)
            holder.setGone(R.id.iv_vip_item,true)
            holder.setTextColor(R.id.tv_item_price_month_des,Color.BLACK)
            holder.setTextColor(R.id.tv_item_price_month,Color.BLACK)
            holder.setTextColor(R.id.tv_item_price_month_label,Color.BLACK)
            holder.setTextColor(R.id.tv_vip_item_name,Color.BLACK)//title
            holder.setTextColor(R.id.tv_item_price_month_des,Color.BLACK)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_keyvoard_pay_pack_activity, parent)
    }
}
