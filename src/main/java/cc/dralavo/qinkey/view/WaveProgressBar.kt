package cc.dralavo.qinkey.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import cc.dralavo.qinkey.R

class WaveProgressBar(private val context: Context, attrs: AttributeSet) : View(context, attrs) {

    companion object {
        private const val TAG = "WaveProgressBar"

        // 默认属性
        private val DEFAULT_FRONT_WAVE_COLOR = Color.parseColor("#3CFFFFFF")
        private val DEFAULT_BEHIND_WAVE_COLOR = Color.parseColor("#28FFFFFF")
        private const val DEFAULT_WAVE_DURATION = 1500          //动画播放时长(1.5s)
        // 最大进度
        private const val MAX = 100
    }

    // 默认最大进度
    private var maxProgress = MAX
    // 动画播放时长
    private var waveDuration = DEFAULT_WAVE_DURATION
    // 后面的波的颜色
    var behind_wave_color = DEFAULT_BEHIND_WAVE_COLOR
    // 前面的波的颜色
    var front_wave_color = DEFAULT_FRONT_WAVE_COLOR
    // 波的水平偏移量
    private var waveOffset = 0
    // 当前进度
    var progress = 30
        set(value) {
            field = value
        }
    // dwave 表示波的相对高度
    private var dwave = -1f

    // 资源文件
    private var bgImageResId = R.mipmap.icon_heart
    private var maskImageResId = R.mipmap.icon_heart_mask
    private var bgAllImageResId = R.mipmap.icon_heart_all

    // 位图
    private lateinit var cavansBgImage: Bitmap
    private lateinit var cavansBgAllImage: Bitmap
    private lateinit var cavansBgMaskImage: Bitmap

    // 坐标
    var half_side_length = 0f
    var quarter_side_length = 0f
    var eighth_side_length = 0f
    var percent_height = 0f

    // 波是否在动的标志位
    var animation = false

    // 动画执行器
    var valueAnimator: ValueAnimator? = null
    // 画笔
    val paint = Paint()
    private lateinit var pathPaint: Paint
    private lateinit var path: Path

    init {
        // Attributes are read before loadBitmaps, which decodes the resource ids they set.
        readAttributes(attrs)
        // This view draws in software; onDraw composites the mask onto it with PorterDuff DST_IN.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        loadBitmaps()
        initPaint()
    }

    /*********************
     * 波浪动画相关
     ***********************************************************/
    /**
     * 更新波峰的水平偏移量
     */
    private fun updateWaveOffset(valueAnimator: ValueAnimator) {
        waveOffset = valueAnimator.animatedValue as Int
        if (animation) {
            postInvalidate()
        }
    }

    /**
     * 画路径
     * canvas.drawPath
     */
    private fun drawWaves(canvas: Canvas) {
        // The wave line is measured up from the bottom; height 300, percent_height 3 and progress
        // 30 give y 210.
        val waveStartY = height - progress * percent_height
        // 修正 waveOffset，确保 waveOffset 一直为负值
        // 如果为正值，则会有一个波浪跑到动画层的左上角，不好看
        val waveOffset = -width.toFloat() + this.waveOffset
        // waveOffset runs from -width to 0 as the animator goes 0..width; any positive value is
        // clamped to 0, so the path never starts right of the left edge.
        val waveEndY = if (waveOffset > 0) 0f else waveOffset

        // 绘制后面的波
        path.reset()
        pathPaint.color = behind_wave_color
        path.moveTo(waveEndY, waveStartY)
        // Each pass is one period a full width long (two half-width arcs). Two periods from a
        // start between -width and 0 always reach the right edge.
        for (i in 0..1) {
            path.rQuadTo(quarter_side_length, -dwave, half_side_length, 0f)
            path.rQuadTo(quarter_side_length, dwave, half_side_length, 0f)
        }
        // The path drops to the bottom corners and closes, so the fill covers everything under the
        // wave.
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()
        canvas.drawPath(path, pathPaint)

        // 绘制前面的波
        path.reset()
        pathPaint.color = front_wave_color
        path.moveTo(waveEndY - eighth_side_length, waveStartY)
        // The front wave starts an eighth of the width further left with dwave's sign flipped, so
        // its crests are out of phase with the back wave. Three periods cover the extra shift.
        for (i in 0..2) {
            path.rQuadTo(quarter_side_length, dwave, half_side_length, 0f)
            path.rQuadTo(quarter_side_length, -dwave, half_side_length, 0f)
        }
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(0f, height.toFloat())
        path.close()
        canvas.drawPath(path, pathPaint)
    }
    /**
     * 测量控件
     */
    private fun measureDimension(measureSpecMode: Int, measureSpecSize: Int): Int {
        var result = 0
        when (measureSpecMode) {
            MeasureSpec.EXACTLY -> result = measureSpecSize
            // Without an exact size, each side falls back to 300 px.
            MeasureSpec.AT_MOST, MeasureSpec.UNSPECIFIED -> result = 300
        }
        return result
    }
    /**
     * 读取attributes
     */
    private fun readAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveProgressBar)
        var index: Int = typedArray.indexCount
        for (i in 0 until index) {
            val attr = typedArray.getIndex(i)
            if (attr == R.styleable.WaveProgressBar_behind_wave_color) {
                behind_wave_color = typedArray.getColor(attr, DEFAULT_BEHIND_WAVE_COLOR)
            } else if (attr == R.styleable.WaveProgressBar_front_wave_color) {
                front_wave_color = typedArray.getColor(attr, DEFAULT_FRONT_WAVE_COLOR)
            } else if (attr == R.styleable.WaveProgressBar_cavans_bg) {
                bgImageResId = typedArray.getResourceId(attr, R.mipmap.icon_heart)
            } else if (attr == R.styleable.WaveProgressBar_cavans_bg_all) {
                bgAllImageResId = typedArray.getResourceId(attr, R.mipmap.icon_heart_all)
            } else if (attr == R.styleable.WaveProgressBar_cavans_mask) {
                maskImageResId = typedArray.getResourceId(attr, R.mipmap.icon_heart_mask)
            } else if (attr == R.styleable.WaveProgressBar_dwave) {
                // -1 marks dwave as unset, and onSizeChanged then derives it from the width.
                setDwave(typedArray.getDimensionPixelSize(attr, -1).toFloat())

            } else if (attr == R.styleable.WaveProgressBar_wave_duration) {
                waveDuration = typedArray.getInteger(attr, DEFAULT_WAVE_DURATION);
            } else if (attr == R.styleable.WaveProgressBar_progress) {
                progress = typedArray.getInteger(attr, 0);
            }

        }
        typedArray.recycle()
    }

    private fun loadBitmaps() {
        cavansBgImage = BitmapFactory.decodeResource(resources, bgImageResId)
        cavansBgAllImage = BitmapFactory.decodeResource(resources, bgAllImageResId)
        cavansBgMaskImage = BitmapFactory.decodeResource(resources, maskImageResId)
    }
    /**
     * 初始化画笔
     */
    private fun initPaint() {
        path = Path()
        pathPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        pathPaint.style = Paint.Style.FILL
    }

    private fun startAnimation() {
        animation = true
        // The offset sweeps 0..width once per waveDuration, exactly one period, so each restart
        // matches the frame before. The range is the width at start time.
        valueAnimator = ValueAnimator.ofInt(0, getWidth()).apply {
            duration = this@WaveProgressBar.waveDuration.toLong()
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener(this@WaveProgressBar::updateWaveOffset)
            start()
        }
    }
    /**
     * 停止动画
     */
    fun stopAnimation() {
        // Cancels only a running animator, so repeated calls do nothing.
        if (this.valueAnimator != null && animation) {
            valueAnimator!!.cancel()
            animation = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (animation) {
            valueAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        valueAnimator?.cancel()
        super.onDetachedFromWindow()
    }
    /*********************
     * 其它
     ************************************************************/
    /**
     * 绘制
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 创建新的图层bitmap
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val waveCanvas = Canvas(bitmap)
        // 波在动的时候才去绘制路径
        if (1 <= progress && progress < maxProgress) {
            drawWaves(waveCanvas)
        }
        // 至关重要（抗锯齿+混合模式）
        val sc = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG)
        val src = if (progress == maxProgress) cavansBgAllImage else cavansBgImage
        waveCanvas.drawBitmap(src,
            Rect(0, 0, cavansBgImage.width, cavansBgImage.height),
            Rect(0, 0, width, height), Paint())
        // Paint() 为 画位图时的“画笔”
        // paint -> 要操作数据的画笔
        canvas.drawBitmap(bitmap, 0f, 0f, paint)

        // 创建新的图层bitmap - 用于对目标进行裁剪
        val bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas2 = Canvas(bitmap2)
        // 对 mask 进行缩放（以适应父控件）
        val mask = Bitmap.createScaledBitmap(cavansBgMaskImage, width, height, false)
        canvas2.drawBitmap(mask, 0f, 0f, paint)
        // DST_IN keeps layer pixels only where the scaled mask is opaque. It is cleared afterwards
        // because paint is reused every frame.
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_IN))
        canvas.drawBitmap(bitmap2, 0f, 0f, paint)
        paint.setXfermode(null)

        // 回退图层
        canvas.restoreToCount(sc)
    }
    /**
     * 测量
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        val width = measureDimension(widthSpecMode, widthSpecSize)
        val height = measureDimension(heightSpecMode, heightSpecSize)

        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        half_side_length = (width / 2).toFloat()
        quarter_side_length = half_side_length / 2
        eighth_side_length = quarter_side_length / 2
        // This uses integer division: height 250 gives 2 px per step, so progress 100 puts the
        // wave 50 px below the top.
        percent_height = (height / maxProgress).toFloat()

        if (this.dwave == -1f) {
            // 默认属性
            dwave = (width / 40 * 3).toFloat()
        }

        // The path and pen are rebuilt after each resize.
        initPaint()
    }

    /**
     * 设置波的相对高度并重绘
     */
    fun setDwave(dwave: Float) {
        this.dwave = dwave
        postInvalidate()
    }

    /**
     * 设置当前进度
     */
    fun setCurrentProgress(progress: Int) {
        this.progress = progress
        // The animator starts only when progress enters the range; while it runs, a redraw is
        // enough.
        if (1 <= progress && progress < maxProgress) {
            if (!animation) {
                startAnimation()
            } else {
                postInvalidate()
            }
        } else {
            // Outside the range the waves stop, and one redraw shows the empty or full image.
            stopAnimation()
            postInvalidate()
        }
    }
}
