/*
 * Shows a bottom-anchored, non-cancelable offer dialog for a single paid plan. onCreate inflates
 * the binding, wires the click handlers, starts a 15-minute countdown and then fetches the plan
 * list. The first entry under the "list" key becomes payModel and fills the price views; any other
 * result is shown as a toast. Pressing pay hands the dialog and the loaded PayModel to onPay,
 * which decides what happens next. Dismissing the dialog cancels the countdown.
 */
package app.persona.remote

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import cc.dralavo.qinkey.databinding.DialogTwoYearVipBinding
import cc.dralavo.qinkey.model.PayModel
import cc.dralavo.qinkey.network.base.HttpServiceHelper
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity
import cc.torveria.hzbc.base.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TwoYearVipDialog(
    private val activity: Activity,
    private val onPay: (TwoYearVipDialog, PayModel) -> Unit
) : Dialog(activity, R.style.MyDialog) {

    private lateinit var binding: DialogTwoYearVipBinding
    private var countDownTimer: CountDownTimer? = null
    private var payModel: PayModel? = null
    /**
     * Created on first use in loadPayList, with network work given the IO dispatcher.
     */
    private val payRepository by lazy {
        PaymentRepository(
            HttpService(),
            HttpServiceHelper(activity, NetworkMonitor(activity)),
            Dispatchers.IO
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogTwoYearVipBinding.inflate(LayoutInflater.from(activity))
        setContentView(binding.root)

        bindViews()

        // 使用 suspend 函数获取数据
        loadPayList()

        // 设置对话框属性
        configureWindow()
    }

    private fun loadPayList() {
        // A new scope not tied to the dialog's lifetime, whose results are collected on the main
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            payRepository.fetchByAppId(ChannelInfo.AppInfo.getAppId())
                .collect { result ->
                    if (result.isSuccess && result.data?.get("list")?.isNotEmpty() == true) {
                        // Only the first plan is used, and the check above guarantees that data
                        // and a non-empty list exist before the !! runs.
                        payModel = result.data!!["list"]!![0]
                        withContext(Dispatchers.Main) {
                            bindPriceViews()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            ToastHelper.show(activity, result.message)
                        }
                    }
                }
        }
    }

    private fun bindViews() {
        binding.btnPay.setOnClickListener { onPayClick(it) }
        binding.btnGiveUp.setOnClickListener { onCloseClick(it) }
        binding.tvAgreement.setOnClickListener { onAgreementClick(it) }

        // 原价划线
        binding.tvItemPriceOriginal.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

        // 对话框消失时清理
        setOnDismissListener { onDismissCleanup(it) }

        // 倒计时 15 分钟
        countDownTimer = object : CountDownTimer(15 * 60 * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 754,300 ms left gives 754 s, which is shown as 12 minutes and 34
                // seconds.
                val minutes = millisUntilFinished / 1000 / 60
                val seconds = (millisUntilFinished / 1000) % 60
                binding.tvCountdownMin.text = String.format("%02d", minutes)
                binding.tvCountdownSecond.text = String.format("%02d", seconds)
            }

            override fun onFinish() {
                // Nulling the field makes the cancel in onDismissCleanup a no-op once the timer
                // has finished.
                countDownTimer = null
            }
        }.start()
    }

    private fun bindPriceViews() {
        payModel?.let { model ->
            binding.tvItemDes.text = model.name ?: ""

            // A null or empty price string becomes 0, while a non-numeric string makes the
            // BigDecimal constructor throw NumberFormatException.
            val originalPrice = BigDecimal(model.original_price?.takeIf { it.isNotEmpty() } ?: "0")
            val currentPrice = BigDecimal(model.current_price?.takeIf { it.isNotEmpty() } ?: "0")

            // Prices are rounded half-up to whole yuan, so 398.50 shows as 399 and 199.49 shows as
            // 199.
            binding.tvItemPriceOriginal.text = "原价¥" + originalPrice.setScale(0, RoundingMode.HALF_UP)
            binding.tvItemPrice.text = "¥" + currentPrice.setScale(0, RoundingMode.HALF_UP)
            binding.tvItemPriceMonth.text = model.month_money ?: ""
            // The saving is rounded after subtracting the unrounded prices: 398.50 − 199.49 =
            // 199.01 shows 199, even though the two displayed prices differ by 200.
            binding.tvItemPriceSave.text =
                "立省¥" + (originalPrice - currentPrice).setScale(0, RoundingMode.HALF_UP).toPlainString()
        }
    }

    private fun configureWindow() {
        val attributes = window?.attributes
        attributes?.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.attributes = attributes
    }

    private fun onPayClick(view: View) {
        // Until the list has loaded and set payModel, pressing pay only shows a toast.
        payModel?.let {
            onPay(this, it)
        } ?: ToastHelper.show(activity, "没有支付信息，无法支付")
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onAgreementClick(view: View) {
        WebViewActivity.start(activity, "会员协议", AgreementUrls.getVipAgreementUrl(), false)
    }

    private fun onDismissCleanup(dialog: DialogInterface) {
        // Cancelling here stops onTick from writing to views after the dialog is gone.
        countDownTimer?.cancel()
        countDownTimer = null
    }
}
