/*
 * Binds PayEvaluateModel reviews into item_vip_evaluate cells: an avatar from head, plus package
 * name, content, career and user name as text.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.PayEvaluateModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.persona.remote.ImageLoader

class PayEvaluateAdapter : BaseQuickAdapter<PayEvaluateModel, QuickViewHolder>(){
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_vip_evaluate, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: PayEvaluateModel?) {
        // Each null field falls back to an empty string, and every text view is set on each bind,
        // so a recycled cell never keeps stale text.
        ImageLoader.loadImage(context,item?.head?:"",holder.getView(R.id.iv_header))
        holder.setText(R.id.tv_year, item?.package_name ?: "")
        holder.setText(R.id.tv_des, item?.content ?: "")
        holder.setText(R.id.tv_type, item?.career ?: "")
        holder.setText(R.id.tv_name, item?.user_name ?: "")
    }
}
