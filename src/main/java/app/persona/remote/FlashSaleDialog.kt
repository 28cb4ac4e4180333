/*
 * Shows a full-screen activity dialog that only its own buttons can close. The dialog has an image
 * and an optional hours/minutes/seconds countdown. The get button dismisses the dialog and passes
 * it and the model to onOperate. Both close buttons report a huodong_qianggou event, dismiss, and
 * call onGiveUp. The countdown timer lives in cta, and the dismiss listener cancels it, so it
 * stops whichever way the dialog closes.
 */
package app.persona.remote

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cc.dralavo.qinkey.databinding.DialogPayBackActivityBinding
import cc.dralavo.qinkey.model.MainActivityModel
import cc.torveria.hzbc.base.R

/**
 * 活动抢购弹窗，可显示倒计时。
 */
class FlashSaleDialog(
    private val context: Context,
    private val activityModel: MainActivityModel,
    private val onOperate: (Dialog, MainActivityModel) -> Unit,
    private val onGiveUp: () -> Unit
) : Dialog(context, R.style.MyDialog) {

    /**
     * Set in onCreate. initValues and refreshViews use it, so they must run after inflation.
     */
    private lateinit var mBinding: DialogPayBackActivityBinding
    /**
     * Not null only while a countdown runs. It is cleared by onFinish or on dismiss.
     */
    private var cta: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogPayBackActivityBinding.inflate(LayoutInflater.from(context))
        setContentView(mBinding.root)
        initValues()
        resetView()
    }

    private fun initValues() {
        mBinding.ivGet.setOnClickListener { onOperateClick(it) }
        mBinding.ivClose.setOnClickListener { onGiveUpClick(it) }
        mBinding.ivAbandon.setOnClickListener { onCloseClick(it) }
        refreshViews()
        // Stops ticks from updating views after the dialog has closed.
        setOnDismissListener { dialog ->
            cta?.cancel()
            cta = null
        }
    }

    /**
     * Interact 点击
     */
    private fun onOperateClick(view: View) {
        if (activityModel == null) {
            ToastHelper.show(context, "")
            return
        }
        // Dismissing first cancels the timer before onOperate runs. The callback still gets this
        // dialog.
        dismiss()
        onOperate(this, activityModel)
    }

    private fun onGiveUpClick(view: View){
        // 上报关闭事件
        val title = activityModel?.title ?: ""
        // ivClose and ivAbandon both send the same event and call onGiveUp, so the two buttons
        // behave the same.
        EventTracker.trackLegacy("huodong_qianggou", mapOf(
            "title" to title,
            "operate" to ""
        ))
        dismiss()
        onGiveUp()
    }

    private fun onCloseClick(view: View){
        // 上报关闭事件
        val title = activityModel?.title ?: ""
        EventTracker.trackLegacy("huodong_qianggou", mapOf(
            "title" to title,
            "operate" to ""
        ))
        dismiss()
        onGiveUp()
    }


    private fun resetView() {
        val window = window
        val lp = window?.attributes
        lp?.gravity = Gravity.CENTER
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // With both disabled, back presses and outside taps do not close the dialog. Only the
        // three buttons can.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // The changed attributes take effect on the window only when they are assigned back here.
        window?.attributes = lp
    }

    private fun refreshViews() {
        if (activityModel == null) {//没数据
            return
        }
        ImageLoader.loadImageWithScale(context, activityModel.img_path ?: "", mBinding.ivImage)
        // The countdown appears only when countdown is exactly 1. A null or any other value hides
        // it.
        if (activityModel.countdown == null || activityModel.countdown != 1) {//不显示倒计时
            ViewUtils.hide(mBinding.viewTime)
        } else {
            // The timer always counts down from a fixed 10 hours (36,000,000 ms) and ticks every
            // 1000 ms. It is not tied to any model field.
            ViewUtils.show(mBinding.viewTime)

            //计算倒计时
            cta = object :
                CountDownTimer(10 * 60 * 60 * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // For example, 3,723,000 ms gives 3723 s, then _min 62 and second 3, then hour
                    // 1 and minute 2.
                    val minute_second = millisUntilFinished / 1000
                    val _min = minute_second / 60
                    val second = minute_second % 60
                    val hour = _min / 60
                    val minute = _min % 60
                    mBinding.tvCountdownHour.text = String.format("", hour)
                    mBinding.tvCountdownMin.text = String.format("", minute)
                    mBinding.tvCountdownSecond.text = String.format("", second)
                }

                override fun onFinish() {
                    // After this, the dismiss listener's cancel call does nothing because cta is
                    // null.
                    cta = null
                }
            }
            cta?.start()
        }
    }


}
