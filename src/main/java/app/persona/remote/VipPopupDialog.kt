/*
 * Shows a full-screen promotional dialog for a MainActivityModel and hands the model back through
 * onOperate when the get button is tapped. The back key and outside taps do not close it. onCreate
 * inflates the binding and reads a stored show flag. It then wires the listeners, whose setup also
 * fills the views, and sizes the window. The first showing plays a wobble-then-zoom animation and
 * stores the flag, while later showings append the date to a stored list. The animator and the
 * optional countdown timer are shared state that the dismiss listener cancels.
 */
package app.persona.remote

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import cc.dralavo.qinkey.databinding.DialogVipMainBinding
import cc.dralavo.qinkey.model.MainActivityModel
import cc.torveria.hzbc.base.R

class VipPopupDialog(
    private val context: Activity,
    private val activityModel: MainActivityModel,
    private val onOperate: (VipPopupDialog, MainActivityModel) -> Unit
) : Dialog(context, R.style.MyDialog) {

    /**
     * Holds the stored preference, so true means an earlier popup already set it and this showing
     * is a repeat, whatever the name suggests.
     */
    private var isFirstPop = false
    private var animatorSet: AnimatorSet? = null
    private var countDownTimer: CountDownTimer? = null
    private lateinit var binding: DialogVipMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogVipMainBinding.inflate(LayoutInflater.from(context))
        // Must be read before bindListeners, because bindData is called from there and branches on
        // this value.
        isFirstPop = PrefsHelper.getBoolean(context, "FIRST_VIP_MAIN_ACTIVITY_POP", false)
        setContentView(binding.root)
        bindListeners()
        configureWindow()
    }

    private fun startRotationAnimation() {
        animatorSet = AnimatorSet()
        val rotationAnim =
            ObjectAnimator.ofFloat(
                binding.ivImage, "rotation", 0f, 10f, -10f, 0f, 10f, -10f, 0f, 10f,
                -10f, 0f, 10f, -10f, 0f
            ).apply {
                duration = 1000
                interpolator = AccelerateInterpolator()
            }
        val scaleAnimX: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 3f)
        val scaleAnimY: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 3f)
        val scaleAnimXY =
            ObjectAnimator.ofPropertyValuesHolder(binding.ivFirstScale, scaleAnimX, scaleAnimY)
                .apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Hiding the image when the zoom ends stops it from staying on screen
                            // at three times its size.
                            ViewUtils.hide(binding.ivFirstScale)
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }

                    })
                    duration = 1000 // 动画执行时长，单位为毫秒
                    interpolator = LinearInterpolator() // 动画添加器，设置动画变化频率
                }
        // The badge wobbles between 10 and -10 degrees four times in 1000 ms, then scales from 1x
        // to 3x over another 1000 ms, so the whole run takes about two seconds.
        animatorSet?.playSequentially(rotationAnim, scaleAnimXY)
        animatorSet?.start()
    }


    //  绑定监听事件
    private fun bindListeners() {
        binding.ivGet.setOnClickListener {
            if (activityModel != null) {
                // The dialog is dismissed first, so onOperate receives an already-dismissed dialog
                // together with the model.
                dismiss()
                onOperate(this, activityModel)
            } else {
                ToastHelper.show(context , "操作失误")
            }
        }

        binding.ivClose.setOnClickListener {
            EventTracker.trackLegacy(
                "huodong_qianggou",
                mapOf("title" to (activityModel.title ?: ""), "operate" to "关闭弹窗")
            )
            this.dismiss()
        }

        // Abandon logs the same event name and payload as close, so tracking cannot tell the two
        // buttons apart.
        binding.ivAbandon.setOnClickListener {
            EventTracker.trackLegacy(
                "huodong_qianggou",
                mapOf("title" to (activityModel.title ?: ""), "operate" to "关闭弹窗")
            )
            this.dismiss()
        }
        // Filling the views here means it runs once per onCreate, after the clicks are wired.
        bindData()

        // Stops the animator and the timer so neither keeps updating views of a dismissed dialog;
        // nulling them lets a later bindData start fresh.
        this.setOnDismissListener {
            animatorSet?.cancel()
            animatorSet = null
            countDownTimer?.cancel()
            countDownTimer = null
        }

    }

    //  窗口设置
    private fun configureWindow() {
        // The attributes object is edited and then assigned back below, so the window applies the
        // full-screen size and centring.
        val window: WindowManager.LayoutParams? = window?.attributes
        if (window != null) {
            window.gravity = Gravity.CENTER
            window.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // With both turned off, only ivClose, ivAbandon or ivGet can dismiss the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        getWindow()?.attributes = window
    }

    // 绑定数据
    private fun bindData() {
        if (activityModel == null) {
            return
        }
        val imgPath: String = activityModel.img_path ?: ""

        ImageLoader.loadImageWithScale(context, imgPath, binding.ivImage)

        if (isFirstPop) {
            // 非新人第一次弹
            ViewUtils.hide(binding.ivFirstBg)
            ViewUtils.hide(binding.ivFirstScale)
            // Appends a comma and the current date to the stored list, so an empty starting value
            // yields a string that begins with a comma, such as ",<date>".
            PrefsHelper.putString(
                context,
                "HAS_POP_DIALOG_ACTIVITY_DATE",
                "${PrefsHelper.getString(context, "HAS_POP_DIALOG_ACTIVITY_DATE", "")},${AgeCalculator.currentDate()}"
            )
        } else {
            // 新人第一次弹
            PrefsHelper.putBoolean(context, "FIRST_VIP_MAIN_ACTIVITY_POP", true)
            ViewUtils.show(binding.ivFirstBg)
            ViewUtils.show(binding.ivFirstScale)
            startRotationAnimation()
        }


        // Only a countdown value of 1 shows the timer; every other value hides the time view.
        when (activityModel.countdown) {
            1 -> {
                ViewUtils.show(binding.viewTime)
                // 3600 * 10000 is 36,000,000 ms, which is ten hours, counted down one tick per
                // second.
                countDownTimer = object : CountDownTimer(3600 * 10000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // 计算剩余的小时数
                        val hours = millisUntilFinished / 1000 / 60 / 60

                        // 计算剩余的分钟数
                        val minutes = millisUntilFinished / 1000 / 60 % 60

                        // 计算剩余的秒数
                        val second = millisUntilFinished / 1000 % 60
                        // 格式化时间并设置到 `TextView` 上

                        binding.tvCountdownHour.text = String.format("%02d", hours)
                        binding.tvCountdownMin.text = String.format("%02d", minutes)
                        binding.tvCountdownSecond.text = String.format("%02d", second)
                    }

                    override fun onFinish() {
                        // Clearing the field leaves the dismiss listener nothing to cancel once
                        // the timer has run out.
                        countDownTimer = null
                    }
                }.start()
            }

            else -> {
                ViewUtils.hide(binding.viewTime)
            }
        }
    }

}
