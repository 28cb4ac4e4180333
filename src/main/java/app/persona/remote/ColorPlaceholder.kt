/*
 * A Glide BitmapTransformation that recolours an icon. It draws the source onto a pooled ARGB_8888
 * bitmap of the same size through an SRC_IN colour filter, so each pixel takes the colour while
 * keeping its own alpha. The cache key, equals and hashCode depend only on the colour, so Glide
 * can reuse results per colour.
 */
package app.persona.remote

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that paints an icon in one colour, keeping its shape (its alpha): the
 * selected persona type shows its icon in white on the highlighted background.
 */
class ColorPlaceholder(private val color: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // outWidth and outHeight are not used, so the result keeps the source's own size.
        val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
        Canvas(result).drawBitmap(toTransform, 0f, 0f, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("ColorPlaceholder$color".toByteArray())
    }

    override fun equals(other: Any?) = other is ColorPlaceholder && other.color == color

    override fun hashCode() = "ColorPlaceholder".hashCode() * 31 + color
}
