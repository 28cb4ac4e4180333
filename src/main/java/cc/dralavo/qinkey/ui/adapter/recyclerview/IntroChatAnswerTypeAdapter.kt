/*
 * Lays out chat answer types as fixed-height rows tinted by the current skin, switching each row
 * between its content and a loading view according to isLoading. onAttachedToRecyclerView has to
 * run before onCreateViewHolder, or rows keep the default itemHeight of 100. The first time
 * position 2 is bound while introView is null, its view is stored in introView and onShowFinish is
 * called, so the host can reach that row; the null check keeps this from repeating while introView
 * stays set.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import app.persona.remote.ImageLoader
import app.persona.remote.SkinManager

class IntroChatAnswerTypeAdapter(val onShowFinish:()->Unit) : BaseQuickAdapter<ChatAnswerTypeModel, QuickViewHolder>() {

    var introView: View? = null

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ChatAnswerTypeModel?
    ) {
        // The negated attribute matches any state that is not pressed, so pressedColor applies
        // while the row is touched and normalColor applies otherwise.
        val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(-android.R.attr.state_pressed))
        val colors = intArrayOf(
            SkinManager.currentSkin.pressedColor, // 点击时颜色
            SkinManager.currentSkin.normalColor  // 正常颜色
        )
        val backgroundTintList = ColorStateList(states, colors)
        holder.getView<LinearLayoutCompat>(R.id.view_content).backgroundTintList = backgroundTintList
        ImageLoader.loadImageWithScale(context,item?.img_path?:"",holder.getView(R.id.iv_type))
        // Loading rows hide view_content and show view_item_loading with the icon_child_loading
        // mipmap, and other rows do the reverse. Both branches set both views because a recycled
        // holder keeps its last visibility.
        if(item?.isLoading == true){
            holder.setGone(R.id.view_content,true)
            holder.setGone(R.id.view_item_loading,false)
            ImageLoader.loadPlaceholder(context,R.mipmap.icon_child_loading,holder.getView(R.id.iv_item_loading))
        }else{
            holder.setGone(R.id.view_content,false)
            holder.setGone(R.id.view_item_loading,true)
        }
        holder.setTextColor(R.id.tv_content, SkinManager.currentSkin.textColor)
        holder.setText(R.id.tv_content, item?.name ?: "")
        if(position==2&&introView == null ){
            introView = holder.itemView
            onShowFinish()
        }

    }

    var itemHeight = 100

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Three-quarters of dp_200, split across three rows: with dp_200 at 600 px, 600 * 0.75 / 3
        // gives 150 px.
        itemHeight  = ((context.resources.getDimensionPixelSize(cc.torveria.hzbc.base.R.dimen.dp_200) * 3.0 / 4) / 3).toInt()
    }

    override fun onCreateViewHolder(
         context: Context,
         parent: ViewGroup,
         viewType: Int
     ): QuickViewHolder {
        val holder = QuickViewHolder(R.layout.item_chat_answer_type, parent)
        // Replaces whatever params the layout carried, so every row uses itemHeight regardless of
        // the height in the XML.
        holder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight)
        return holder
    }

}
