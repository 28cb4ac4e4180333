/*
 * Shows each Theme as a preview image and name, and marks as selected the row whose list position
 * equals the persisted skinIndex.
 */
package cc.dralavo.qinkey.ui.component.keyborad.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.persona.remote.ImageLoader
import app.persona.remote.PreferenceHub
import app.persona.remote.Theme
import cc.dralavo.qinkey.R
import cc.torveria.hzbc.base.R.color
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class SkinAdapter : BaseQuickAdapter<Theme, QuickViewHolder>() {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Theme?){
        // skinIndex is read fresh on each bind and compared to the adapter position, so the stored
        // value refers to a place in this list, and a change shows once the rows are rebound.
        var selectSkin = PreferenceHub.instance.chatSettings.skinIndex.value
        if (selectSkin == position){
            holder.setVisible(R.id.iv_select_bg,true)
            holder.setVisible(R.id.iv_select,true)
            holder.setTextColor(R.id.tv_name,context.getColor(color.main))
        }else{
            holder.setGone(R.id.iv_select_bg,true)
            holder.setGone(R.id.iv_select,true)
            holder.setTextColor(R.id.tv_name,context.getColor(color.app_color_text_333))
        }
        holder.setText(R.id.tv_name,item?.name?:"")
        // A null item falls back to an empty name and R.mipmap.logo as the image.
        ImageLoader.loadPlaceholder(context, item?.themeIntroduceBg?:R.mipmap.logo, holder.getView<ImageView>(R.id.iv_skin))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_skin, parent)
    }
}
