/*
 * Supplies banner slides from MainMoreModel items, loading each item's path_url into the image
 * view of ItemDeskBannerBinding. The banner library creates holders through onCreateHolder and
 * binds each slide through onBindView; the adapter keeps no state beyond the context.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cc.dralavo.qinkey.databinding.ItemDeskBannerBinding
import cc.dralavo.qinkey.model.MainMoreModel
import app.persona.remote.ImageLoader
import com.youth.banner.adapter.BannerAdapter

class ImageBannerAdapter(private val context: Context, mDatas: List<MainMoreModel>) :
    BannerAdapter<MainMoreModel, ImageBannerAdapter.ImageBannerViewHolder>(mDatas){
    inner class ImageBannerViewHolder(val binding: ItemDeskBannerBinding) :
        RecyclerView.ViewHolder(binding.root)
    override fun onBindView(
        holder: ImageBannerViewHolder,
        data: MainMoreModel?,
        position: Int,
        size: Int
    ) {
        val ivImage = holder.binding.ivImage
        /**
         * A null model or a null path_url is passed on as an empty string.
         */
        ImageLoader.loadImageWithScale(context,data?.path_url?:"",ivImage)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageBannerViewHolder {
        val binding = ItemDeskBannerBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return ImageBannerViewHolder(binding)

    }

}
