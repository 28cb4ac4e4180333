/*
 * Draws a dimmed overlay across the whole view with a see-through hole over one target rectangle,
 * shaped as a rounded rectangle or a circle. setTarget and clearTarget store the target and call
 * invalidate. onDraw then rebuilds the overlay inside an offscreen layer, erases the hole shape
 * from it with DST_OUT and composites the result back.
 */
package cc.dralavo.qinkey.ui.component.chat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import cc.torveria.hzbc.base.R

/**
 * 选择的遮罩层
 */
class ShowCaseView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * Hole position in the view's own pixel coordinates; null draws the overlay with no hole.
     */
    private var targetRect: Rect? = null
    private var needCircle = false
    private val overlayPaint = Paint()
    private val holePaint = Paint()

    init {
        overlayPaint.color = Color.parseColor("#B2000000") // 约70%不透明度的黑色
        holePaint.color = Color.BLUE // 颜色任意
    }

    fun clearTarget() {
        this.targetRect = null; invalidate()
    }

    fun setTarget(mTargetRect: Rect, mIsNeedCircle: Boolean = false) {
        this.targetRect = mTargetRect;needCircle = mIsNeedCircle; invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val width = width
        val height = height
        // Bitmaps are allocated on every draw, and createBitmap throws for a zero width or height,
        // so drawing needs a laid-out, nonempty view.
        val overlayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val overlayCanvas = Canvas(overlayBitmap)

        // 绘制全屏遮罩
        val saveLayerCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        // The offscreen layer opened just above lets DST_OUT later clear only the overlay pixels.
        // Drawn straight onto the window canvas, the hole would also erase whatever lies beneath.
        overlayCanvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), overlayPaint)
        canvas.drawBitmap(overlayBitmap, 0f, 0f, overlayPaint)
        // 绘制目标范围形状
        targetRect?.let {
            // 创建一个与当前View大小相同的新Bitmap
            val holeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // 创建一个新的Canvas来绘制透明区域
            val holeCanvas = Canvas(holeBitmap)
            if (!needCircle) {
                holeCanvas.drawRoundRect(
                    it.left.toFloat(), it.top.toFloat(), it.right.toFloat(), it.bottom.toFloat(),
                    context.resources.getDimensionPixelSize(R.dimen.dp_8).toFloat(),
                    context.resources.getDimensionPixelSize(R.dimen.dp_8).toFloat(),
                    holePaint
                )
            } else {
                // The radius comes from the width alone, truncated. A rect from (100,50) to
                // (301,150) gives centre (200.5,100) and radius 100, so the circle spills past the
                // rect's top and bottom.
                holeCanvas.drawCircle(
                    (it.left + it.right) / 2f, (it.top + it.bottom) / 2f,
                    (it.width() / 2).toFloat(), holePaint
                )
            }
            // 将透明区域绘制到主Canvas上
            // 注意：这里假设我们想要在canvas上直接移除之前已经绘制的遮罩层（即裁剪效果）
            // 而不是在一个裁剪矩形内绘制透明图像，因为主canvas已经有了遮罩
            holePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            // With DST_OUT the overlay survives only where holeBitmap is transparent. Under the
            // opaque hole shape its alpha drops to zero, so the paint's blue never shows.
            canvas.drawBitmap(holeBitmap, 0f, 0f, holePaint)
        }
        // 重置Paint的Xfermode，以避免影响后续的绘制操作
        holePaint.xfermode = null
        // Composites the layer, the overlay minus the hole, onto the view's canvas.
        canvas.restoreToCount(saveLayerCount)
    }
}
