/*
 * Binds ChallengeSceneModel rows into item_challenge_scene with a head image and name. The item's
 * isSelect flag switches the check icon, the name's blue or white background and its white or dark
 * text color.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import app.persona.remote.ImageLoader
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.challenge.ChallengeSceneModel
import cc.torveria.hzbc.base.R as BaseR
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class ChallengeSceneAdapter : BaseQuickAdapter<ChallengeSceneModel, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ChallengeSceneModel?
    ) {
        ImageLoader.loadImage(context, item?.img_path ?: "", holder.getView(R.id.iv_head))
        holder.setText(R.id.tv_name, item?.name ?: "")
        // Both branches set the icon, background and text color, so a recycled holder never keeps
        // the previous item's state.
        if (item?.isSelect == true) {
            holder.setVisible(R.id.iv_select, true)
            holder.setBackgroundResource(R.id.tv_name, R.mipmap.icon_challenge_blue_bg)
            holder.setTextColor(R.id.tv_name, context.getColor(BaseR.color.app_color_text_white))
        } else {
            // setGone removes the check icon from layout rather than just hiding it.
            holder.setGone(R.id.iv_select, true)
            holder.setBackgroundResource(R.id.tv_name, R.mipmap.icon_challenge_white_bg)
            holder.setTextColor(R.id.tv_name, context.getColor(BaseR.color.app_color_text_333))
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_challenge_scene, parent)
    }
}
