/*
 * Binds MainMoreModel items into item_main_more cells, each showing a single image in iv_bg.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.MainMoreModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.persona.remote.ImageLoader

class HomeMoreAdapter : BaseQuickAdapter<MainMoreModel, QuickViewHolder>(){
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_main_more, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: MainMoreModel?) {
        // An id of -1 selects the local btn_switch_input mipmap in place of path_url; a null item
        // has a null id, so it falls to the else branch, where a missing path_url becomes an empty
        // string.
        if(item?.id == -1)
            ImageLoader.loadPlaceholder(context,R.mipmap.btn_switch_input,holder.getView(R.id.iv_bg))
        else
            ImageLoader.loadImageWithScale(context,item?.path_url?:"",holder.getView(R.id.iv_bg))
    }
}
