/*
 * Feeds DeskBannerModel images into a Banner widget through view binding. Each page inflates
 * ItemDeskBannerBinding and only loads the model's img into its ivImage.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.ImageLoader
import cc.dralavo.qinkey.databinding.ItemDeskBannerBinding
import cc.dralavo.qinkey.model.DeskBannerModel
import com.youth.banner.adapter.BannerAdapter

class DeskBannerAdapter(
    private val context: Context,
    mDatas: List<DeskBannerModel>
) : BannerAdapter<DeskBannerModel, DeskBannerAdapter.BannerViewHolder>(mDatas) {

    /**
     * Holds the generated binding so onBindView can reach ivImage without looking it up.
     */
    inner class BannerViewHolder(val binding: ItemDeskBannerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindView(
        holder: BannerViewHolder,
        data: DeskBannerModel,
        position: Int,
        size: Int
    ) {
        /**
         * A null img is passed to the loader as an empty string.
         */
        ImageLoader.loadImageWithScale(context, data.img ?: "", holder.binding.ivImage)
    }

    /**
     * The view is inflated with attachToRoot false because the RecyclerView attaches it itself.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            ItemDeskBannerBinding.inflate(LayoutInflater.from(context), parent, false)
        )
    }
}
