/*
 * Renders a challenge chat as left and right bubbles chosen by each ChallengeChatAnswerModel's
 * viewType. Type 2 inflates item_challeng_right and any other value inflates item_challenge_left.
 * Left rows show the answer content with the avatar from leftHeadUrl and, after the first row, the
 * monologue and moon texts. The remaining rows show the content beside the logged-in user's head
 * image or a bundled icon.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.ViewGroup
import app.persona.remote.ImageLoader
import app.persona.remote.UserSession
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.challenge.ChallengeChatAnswerModel
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

class ChallengeChatAdapter(private val leftHeadUrl: String) :
    BaseQuickAdapter<ChallengeChatAnswerModel, QuickViewHolder>() {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: ChallengeChatAnswerModel?
    ) {
        if (holder.itemViewType == 1) {
            holder.setText(R.id.tv_content, item?.answer?.content ?: "")
            ImageLoader.loadImage(context, leftHeadUrl, holder.getView(R.id.iv_head))
            // Row 0 hides the mind panel with setGone. Later rows show it again, since holders are
            // recycled between positions.
            if (position == 0) {
                holder.setGone(R.id.view_user_mind, true)
            } else {
                holder.setVisible(R.id.view_user_mind, true)
                holder.setText(R.id.tv_heart_content, item?.answer?.monologue ?: "")
                holder.setText(R.id.tv_mind, item?.answer?.moon ?: "")
            }
        } else {
            holder.setText(R.id.tv_content, item?.answer?.content ?: "")
            // When logged in, a null user info or head URL passes an empty string to the loader.
            // Logged-out users see icon_challenge_head_32.
            if (UserSession.isLoggedIn()) {
                ImageLoader.loadImage(
                    context,
                    UserSession.getUseInfo()?.user_head ?: "",
                    holder.getView(R.id.iv_head)
                )
            } else {
                holder.setImageResource(R.id.iv_head, R.mipmap.icon_challenge_head_32)
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return if (viewType == 2) {
            QuickViewHolder(R.layout.item_challeng_right, parent)
        } else {
            QuickViewHolder(R.layout.item_challenge_left, parent)
        }
    }

    /**
     * The row type comes straight from the model, so the data list decides which side each message
     * appears on.
     */
    override fun getItemViewType(position: Int, list: List<ChallengeChatAnswerModel>): Int {
        return list[position].viewType
    }
}
