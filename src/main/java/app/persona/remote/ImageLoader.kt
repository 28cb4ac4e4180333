/*
 * Wraps Glide to put network images into an ImageView. Each URL entry point first rejects blank or
 * non-http strings and sends them to loadPlaceholder, which loads a local resource id instead.
 * Otherwise it builds options with a placeholder, an error image and full disk caching, then
 * starts the load. The variants differ in scaling and delivery: loadImage center-crops,
 * loadImageWithScale maps an ImageView scale type and can add a bitmap transformation, and
 * loadImageWithCallback delivers the result through DrawableTarget. Exceptions thrown while
 * starting a request are printed, not rethrown.
 */
package app.persona.remote

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import cc.dralavo.qinkey.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

object ImageLoader {

    /**
     * 加载图片到ImageView
     * @param context 上下文
     * @param url 图片URL
     * @param imageView 目标ImageView
     */
    fun loadImage(context: Context, url: String, imageView: ImageView) {
        if (url.trim().isEmpty()||!(url.startsWith("http"))) {
            loadPlaceholder(context, R.mipmap.image_default_head, imageView)
            return
        }

        try {
            Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.image_default_head)  // 占位图
                .error(R.mipmap.image_error)             // 错误图
                .diskCacheStrategy(DiskCacheStrategy.ALL)    // 缓存策略
                .centerCrop()                                  // 中心裁剪
                .into(imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加载占位图片
     * @param context 上下文
     * @param resId 图片资源ID
     * @param imageView 目标ImageView
     */
    fun loadPlaceholder(context: Context, resId: Int, imageView: ImageView) {
        // 确保Activity未销毁
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            // Glide.with rejects an Activity that is already destroyed, so the load is skipped and
            // the view keeps whatever it showed.
            return
        }

        try {
            val options = RequestOptions()
                .placeholder(R.mipmap.image_default)
                .error(R.mipmap.image_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            Glide.with(context)
                .load(resId)
                .apply(options)
                .into(imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加载图片并设置ScaleType
     * @param context 上下文
     * @param url 图片URL
     * @param imageView 目标ImageView
     * @param scaleType ImageView的缩放类型
     */
    fun loadImageWithScale(
        context: Context,
        url: String,
        imageView: ImageView,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
        transformation: Transformation<Bitmap>?=null,
    ) {
        Log.e("loadImage", "url:" + url)
        if (url.trim().isEmpty()||!(url.startsWith("http"))) {
            loadPlaceholder(context, R.mipmap.image_default, imageView)
            return
        }

        try {
            val options = RequestOptions()
                .placeholder(R.mipmap.image_default)
                .error(R.mipmap.image_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)


            // 根据ScaleType设置对应的Glide变换
            when (scaleType) {
                // Picks the Glide scaling step for the requested scale type; types such as FIT_XY
                // or MATRIX take the else branch.
                ImageView.ScaleType.FIT_CENTER -> options.fitCenter()
                ImageView.ScaleType.CENTER_CROP -> options.centerCrop()
                ImageView.ScaleType.CENTER_INSIDE -> options.centerInside()
                else -> options.fitCenter() // 默认使用fitCenter
            }
            if (transformation != null) {
                options.transform(transformation)
            }

            Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadImageWithCallback(
        context: Context,
        url: String,
        imageView: ImageView,
        transformation: Transformation<Bitmap>? = null,
    ) {
        Log.e("loadImage", "url:" + url)
        if (url.trim().isEmpty()||!(url.startsWith("http"))) {
            loadPlaceholder(context, R.mipmap.image_default, imageView)
            return
        }

        try {
            val options = RequestOptions()
                .placeholder(R.mipmap.image_default)
                .error(R.mipmap.image_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

            if (transformation != null) {
                options.transform(transformation)
            }
            // asDrawable with a custom target hands the decoded Drawable to DrawableTarget instead
            // of letting Glide bind the ImageView directly.
            Glide.with(context)
                .asDrawable()
                .load(url)
                .apply(options)
                .into(DrawableTarget(imageView))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A CustomTarget built without a size requests the image at its original size, not the view's
     * measured size; only onResourceReady writes to the view.
     */
    class DrawableTarget(val imageView: ImageView) : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            imageView.setImageDrawable(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // nothing to release
        }
    }

}
