/*
 * Draws a progress bar from three resource bitmaps: a background track, a fill cropped to
 * progress/100, and an icon that slides along with the end of the fill. setCurrentProgressBar
 * stores the value and asks for a redraw only when it is at most 100.
 */
package cc.torveria.hzbc.base.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import cc.torveria.hzbc.base.R

class ImageProgressBar(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val maxProgress = 100
    fun setCurrentProgressBar(mProgress: Int) {
        //更新UI
        progress = mProgress
        if (progress <= maxProgress) {
            invalidate()
        }
    }

    private var progress = 0
    private val paint: Paint = Paint()
    private val progressBitmap: Bitmap = BitmapFactory.decodeResource(
        resources,
        R.mipmap.icon_generate_in
    )
    private val backgroundBitmap: Bitmap = BitmapFactory.decodeResource(
        resources,
        R.mipmap.icon_generate_bg
    )
    private val iconBitmap: Bitmap = BitmapFactory.decodeResource(
        resources,
        R.mipmap.icon_generate_icon
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // w is the distance the icon can travel, the width minus one height; for example, width
        // 500 and height 60 give w 440.
        val w = width - height
        canvas.drawBitmap(backgroundBitmap, Rect(0, 0, backgroundBitmap.width, backgroundBitmap.height), Rect(height / 2, 12, width - height / 2, height - 12), paint)
        canvas.drawBitmap(progressBitmap, Rect(0, 0, (progressBitmap.width * (progress * 1.0 / maxProgress)).toInt(), progressBitmap.height), Rect(height / 2, 15, height / 2 + (w * (progress * 1.0 / maxProgress)).toInt(), height - 15), paint)
        // The icon is a height-by-height square whose left edge sits at w times the fraction, so
        // at 100 its right edge meets the view's right edge (w + height = width).
        canvas.drawBitmap(iconBitmap, Rect(0, 0, iconBitmap.width, iconBitmap.height), Rect((w * (progress * 1.0 / maxProgress)).toInt(), 0, height + (w * (progress * 1.0 / maxProgress)).toInt(), height), paint)
    }
}
