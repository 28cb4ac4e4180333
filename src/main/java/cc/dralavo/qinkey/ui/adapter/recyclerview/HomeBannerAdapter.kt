/*
 * Feeds a banner carousel from a list of Int values, passing each one, with the slide's image
 * view, to ImageLoader.loadPlaceholder. The banner library calls onCreateHolder to inflate
 * ItemHomeBannerBinding and onBindView for each slide, which forwards to loadBanner.
 */
package cc.dralavo.qinkey.ui.adapter.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cc.dralavo.qinkey.databinding.ItemHomeBannerBinding
import app.persona.remote.ImageLoader
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(private val context: Context, mDatas: List<Int>,) : BannerAdapter<Int, HomeBannerAdapter.BannerViewHolder>(mDatas){
    inner class BannerViewHolder(val binding: ItemHomeBannerBinding) :
        RecyclerView.ViewHolder(binding.root)


    private fun loadBanner(holder: BannerViewHolder, data: Int, position: Int, size: Int) {
        val ivImage = holder.binding.ivImage
        ImageLoader.loadPlaceholder(context, data, ivImage)
    }
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // Inflated with attachToRoot false because the banner's pager adds the root itself; the
        // parent is passed only so the layout params resolve against it.
        val binding = ItemHomeBannerBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return BannerViewHolder(binding)
    }

    override fun onBindView(holder: BannerViewHolder, data: Int, position: Int, size: Int) {
        loadBanner(holder, data, position, size)
    }
}
