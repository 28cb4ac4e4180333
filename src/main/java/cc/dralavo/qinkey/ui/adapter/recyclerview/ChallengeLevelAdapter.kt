/*
 * Binds ChallengeLevelModel rows into item_challenge_level: a head image from img_path, the
 * introduction text, a challenge count and a win rate, each defaulting when null.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import app.persona.remote.ImageLoader
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.challenge.ChallengeLevelModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class ChallengeLevelAdapter : BaseQuickAdapter<ChallengeLevelModel, QuickViewHolder>() {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ChallengeLevelModel?
    ) {
        ImageLoader.loadImage(context, item?.img_path ?: "", holder.getView(R.id.iv_head))
        holder.setText(R.id.tv_introduce, item?.introduction ?: "")
        // A count of 12 shows "挑战12次", and a null count shows "挑战0次".
        holder.setText(R.id.tv_challenge_num, "挑战" + (item?.show_challenge_num ?: 0) + "次")
        // The rate is inserted as is before "%", so a null rate shows "胜率：0%".
        holder.setText(R.id.tv_win_num, "胜率：" + (item?.show_winner_rate ?: "0") + "%")
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_challenge_level, parent)
    }
}
