/*
 * Shows a draggable overlay bubble in its own window and, after a pause, shrinks and fades it
 * against the side of the screen it was dropped on. createFloatingWindow adds the view and wires
 * the touch, click and focus listeners. Dragging or tapping calls resetLayout, which restores full
 * width. Losing window focus or releasing a drag calls animateDock again. layoutParams, baseWidth,
 * job and animator are shared across these paths, and each new dock or reset cancels the pending
 * job and animator before changing the window.
 */
package cc.dralavo.qinkey.service

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation

import cc.dralavo.qinkey.app.MyApplication
import cc.dralavo.qinkey.databinding.LayoutDeskFloatBinding

import app.persona.remote.DisplayUtils
import app.persona.remote.EventTracker
import app.persona.remote.InputPermissionHelper
import app.persona.remote.ViewUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref
import kotlin.math.abs

class DeskFloatService : Service() {
    companion object {
        /**
         * Set in onCreate and cleared in onDestroy, so it is non-null only while the service is
         * alive.
         */
        var instance: DeskFloatService? = null
    }
    private var windowManager: WindowManager? = null
    private var binding: LayoutDeskFloatBinding? = null
    /**
     * True between a tap that makes the window focusable and the focus gain that follows it.
     */
    private var hidden: Boolean = false
    private lateinit var layoutParams: WindowManager.LayoutParams
    var animator: ValueAnimator? = null
    var dockType: Int = 0
        private set
    private var job: Job? = null
    /**
     * -1 means not yet measured; the first resetLayout or docking job copies the root's width in.
     */
    private var baseWidth: Int = -1
    private var dragDistance: Int = 0
    private var mFocuListener =
        ViewTreeObserver.OnWindowFocusChangeListener { hasFocus: Boolean ->
            onWindowFocusChanged(hasFocus)
        }
    var animatingType: Int = -1
        private set
    /**
     * A focus gain after a tap clears hidden and refreshes input permission state 300 ms later.
     * Any other focus gain makes the window non-focusable again. Losing focus starts the docking
     * timer.
     */
    private fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            if (hidden) {
                hidden = false
                GlobalScope.launch {
                    delay(300)
                    InputPermissionHelper.refresh(MyApplication.getApp())
                }
            } else {
                layoutParams.flags = (FLAG_NOT_FOCUSABLE or FLAG_NOT_TOUCH_MODAL)
                binding?.let { binding ->
                    windowManager?.updateViewLayout(binding.root, layoutParams)
                }
            }
        } else {
            animateDock(dockType)
        }
    }

    private fun onButtonClick(view: View) {
        // Dropping FLAG_NOT_FOCUSABLE lets the overlay take focus, which leads to the focus-gain
        // branch above.
        layoutParams.flags = FLAG_NOT_TOUCH_MODAL
        hidden = true
        EventTracker.trackLegacy("282BvZOz")
        resetLayout()
    }
    private fun onButtonLongClick(view: View) : Boolean {

        // Returning true consumes the long press, so no click follows it.
        return true
    }

    /**
     * lastX and lastY persist across events of one gesture. Because the window gravity is END or
     * BOTTOM, x and y count from the right and bottom edges. A finger moving right or down
     * therefore decreases them.
     */
    private fun onMoveTouch(
        lastX: Ref.IntRef,
        lastY: Ref.IntRef,
        screenWidth: Int,
        view: View,
        event: MotionEvent,
    ) : Boolean {
        when (event.action) {
            // On ACTION_DOWN the gesture starts fresh and the bubble returns to full width before
            // it moves.
            0 -> {
                dragDistance = 0
                lastX.element = event.rawX.toInt()
                lastY.element = event.rawY.toInt()
                resetLayout()
            }

            2 -> {
                val nowX = event.rawX.toInt()
                val nowY = event.rawY.toInt()
                val movedX = nowX - lastX.element
                val movedY = nowY - lastY.element
                lastX.element = nowX
                lastY.element = nowY
                // This is the total path length, not the net displacement, so a wiggle back to the
                // start still counts as a drag.
                dragDistance += abs(movedX) + abs(movedY)
                layoutParams.x = layoutParams.x - movedX
                layoutParams.y = layoutParams.y - movedY
                // 更新悬浮球控件位置
                binding?.let { binding ->
                    windowManager?.updateViewLayout(binding.root, layoutParams)
                }
            }

            // On ACTION_UP a release in the right half sets x to 0, flush with the right edge.
            // Otherwise x becomes screenWidth minus the view width, flush with the left edge. For
            // example, with a 1080 screen and a 200-wide view, a release at 300 gives x = 880.
            1 -> {
                val width = view.width
                if (event.rawX.toInt() >= screenWidth / 2) {
                    layoutParams.x = 0
                } else { // 那么松手后应该判断在左边。
                    layoutParams.x = screenWidth - width
                }
                binding?.let { binding ->
                    windowManager?.updateViewLayout(binding.root, layoutParams)
                }
                animateDock(dockType)
                // A move past the touch slop is a drag, and a drag is not also a click.
                if (dragDistance > ViewConfiguration.get(this).scaledTouchSlop) event.action = MotionEvent.ACTION_CANCEL
            }
        }
        // Returning false lets the button's own touch handling run, which is why the cancel
        // rewrite above suppresses its click.
        return false
    }

    private val defaultDockType: Int = 1

    /**
     * The docking job first waits 2 s on the main thread. When type equals dockType, the width
     * then animates from baseWidth to half of it; for any other type it animates back up. Each
     * call cancels the previous job and animator, so only the latest request runs.
     */
    fun animateDock(type: Int, time: Long = 1000L) {
        try {
            val rootView = binding?.root ?: return
            job?.cancel()
            job = null
            animator?.cancel()
            animator = null
            job = GlobalScope.launch(Dispatchers.Main) {
                try {
                    delay(2000)
                    if (animator?.isRunning == true && animatingType == type) {
                        return@launch
                    } else {
                        animator?.cancel()
                        animator = null
                    }
                    if (baseWidth == -1) {
                        baseWidth = rootView.width
                    }
                    val screenWidth = DisplayUtils.screenWidth(applicationContext)
                    // Aligns the content toward one side so that narrowing the window clips the
                    // other side.
                    if (layoutParams.x == 0) {
                        rootView.gravity = Gravity.START
                    } else {
                        rootView.gravity = Gravity.END
                    }
                    if (type == dockType) {
                        animator = ValueAnimator.ofInt(baseWidth, baseWidth / 2)
                    } else {
                        animator = ValueAnimator.ofInt(baseWidth / 2, baseWidth)
                    }
                    animator?.setDuration(time)
                    animator?.interpolator = AccelerateInterpolator()
                    // Each frame keeps a right-docked bubble at x = 0. A left-docked one gets x =
                    // screenWidth - width, so its left edge stays on the screen edge. Alpha
                    // follows the width ratio: with baseWidth 200 at width 100, alpha is 0.5.
                    animator?.addUpdateListener(AnimatorUpdateListener { animation: ValueAnimator ->
                        layoutParams.width = (animation.animatedValue as Int)
                        if (layoutParams.x == 0) {
                            layoutParams.x = 0
                        } else {
                            layoutParams.x = screenWidth - layoutParams.width
                        }
                        binding!!.root.alpha = (layoutParams.width * 1.0 / baseWidth).toFloat()
                        windowManager?.updateViewLayout(rootView, layoutParams)
                    })
                    animator?.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    fun startPulseAnimation() {
        // Scales the heart from 1.0 to 1.2 about its centre and back, so one full pulse takes 2000
        // ms.
        val pulseAnimation = ScaleAnimation(
            1.0f, 1.2f, // 初始和结束的 X 缩放比例
            1.0f, 1.2f, // 初始和结束的 Y 缩放比例
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000 // 设置动画时长为 1000 毫秒
            repeatMode = Animation.REVERSE // 设置重复模式为往返
            repeatCount = Animation.INFINITE // 设置动画无限循环
            interpolator = DecelerateInterpolator() // 设置插值器为减速插值器
        }

        binding?.ivFloatHeart?.startAnimation(pulseAnimation) // 启动动画
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    override fun onDestroy() {
        // The job and animator are stopped before the view is removed, because their callbacks
        // update this root's layout.
        binding?.ivFloatHeart?.clearAnimation()
        job?.cancel()
        job = null
        animator?.cancel()
        animator = null
        binding?.root?.viewTreeObserver?.removeOnWindowFocusChangeListener(mFocuListener)
        // The view was added in createFloatingWindow, so it must be removed from the same
        // WindowManager.
        binding?.root?.let { windowManager?.removeView(it) }
        instance = null
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Without the overlay permission addView would fail: the bubble is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            stopSelf()
            return START_NOT_STICKY
        }
        // A repeated start keeps the one bubble already shown.
        if (binding == null) createFloatingWindow()
        return super.onStartCommand(intent, flags, startId)
    }

    fun setupListeners() {
        val binding = binding ?: return
        val viewTreeObserver: ViewTreeObserver = binding.root.viewTreeObserver
        // The focus listener is held in a field so onDestroy can remove the same instance.
        viewTreeObserver.addOnWindowFocusChangeListener(mFocuListener)
        binding.btnFloat.setOnClickListener { v: View -> onButtonClick(v) }
        binding.btnFloat.setOnLongClickListener(View.OnLongClickListener { v: View ->
            onButtonLongClick(v)
        })
    }

    fun attachDragListener(moveView: View) {
        val screenWidth = DisplayUtils.screenWidth(applicationContext)

        // The IntRefs are created once per attach, so every touch event on moveView shares them.
        val lastX: Ref.IntRef = Ref.IntRef()
        val lastY: Ref.IntRef = Ref.IntRef()
        moveView.setOnTouchListener(View.OnTouchListener { v: View, event: MotionEvent
            ->
            onMoveTouch(lastX, lastY, screenWidth, v, event)
        })
    }

    /**
     * Stops any docking work and restores full width and opacity. A left-docked bubble at half
     * width sits at x = screenWidth - baseWidth/2. It is moved to screenWidth - baseWidth so its
     * left edge stays put; for example, 980 becomes 880 with a 1080 screen and baseWidth 200.
     */
    fun resetLayout() {
        try {
            val screenWidth = DisplayUtils.screenWidth(applicationContext)
            if (baseWidth == -1) {
                baseWidth = binding?.root?.width ?: -1
            }
            job?.cancel()
            job = null
            animator?.cancel()
            animator = null
            layoutParams.width = baseWidth
            if (layoutParams.x == 0) {
                layoutParams.x = 0
            } else {
                if(layoutParams.x == screenWidth - baseWidth/2) layoutParams.x = screenWidth - layoutParams.width
            }
            binding!!.root.let { rootView ->
                rootView.alpha = 1f
                windowManager?.updateViewLayout(rootView, layoutParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createFloatingWindow() {
        windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        binding = LayoutDeskFloatBinding.inflate(LayoutInflater.from(this))
        binding?.tvTest?.let { tvTest ->
            ViewUtils.hide(tvTest)
        }
        layoutParams = LayoutParams()
        // API level 26 and above require TYPE_APPLICATION_OVERLAY for overlay windows; older
        // levels use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= 26) {
            layoutParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT
        }

        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.gravity = Gravity.END or Gravity.BOTTOM
        layoutParams.flags = LayoutParams.FLAG_NOT_TOUCH_MODAL or LayoutParams.FLAG_NOT_FOCUSABLE
        hidden = false
        layoutParams.width = LayoutParams.WRAP_CONTENT
        layoutParams.height = LayoutParams.WRAP_CONTENT
        layoutParams.x = 0
        // With BOTTOM gravity this places the bubble 1000 pixels above the bottom edge, and x = 0
        // puts it against the right edge.
        layoutParams.y = 1000
        // The view must be added before the listeners and docking run, because they update this
        // window's layout. Its width is only known after layout, which the 2 s docking delay
        // allows for.
        windowManager!!.addView(binding!!.root, layoutParams)

        // 设置各种监听器
        attachDragListener(binding!!.btnFloat)
        setupListeners()
        startPulseAnimation()
        animateDock(dockType)
    }
}
