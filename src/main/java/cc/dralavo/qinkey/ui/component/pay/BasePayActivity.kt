/*
 * Runs a payment from order creation to refreshed user info for subclasses that call startPay.
 * startPay asks the view model to create an order. If the session is logged out, it instead stores
 * the request and opens a page, and onResume retries once the session is logged in. Order results
 * arrive through payResultLiveData in handleCreateOrderResult, which either opens the returned
 * sign URL in an external app or hands the order to BrickSDK. Both success paths then request user
 * info, which arrives in handleUserInfo. The flags pendingPay, weixinPaying and alipayLaunched are
 * shared by these callbacks and onResume, so the order in which they are set and cleared matters.
 */
package cc.dralavo.qinkey.ui.component.pay

import android.content.Intent
import android.net.Uri
import androidx.activity.viewModels
import app.persona.remote.AnalyticsTracker
import app.persona.remote.EventTracker
import app.persona.remote.LiveDataObserver
import app.persona.remote.LoadingDialog
import app.persona.remote.PageNavigator
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import cc.dralavo.qinkey.app.MyApplication
import cc.dralavo.qinkey.model.CreateOrderResultModel
import cc.dralavo.qinkey.model.PayModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseActivity
import cc.torveria.android.brick.core.BrickSDK
import cc.torveria.android.brick.pay.BrickPayPlatform
import cc.torveria.android.brick.pay.PayError
import cc.torveria.android.brick.pay.PayListener
import cc.torveria.android.brick.pay.PayRequestParams

/**
 * 支付流程基类。
 */
abstract class BasePayActivity : BaseActivity() {

    private val payViewModel: BasePayViewModel by viewModels()

    /** 当前选中的支付平台 */
    private var payPlatform: BrickPayPlatform = BrickPayPlatform.WeiXin

    /** 待支付的 PayModel（登录后继续支付用） */
    private var payModel: PayModel? = null

    /** 标记用户是否在等待登录后继续支付 */
    private var pendingPay = false

    /** 标记微信支付中（用于回到App时隐藏loading） */
    private var weixinPaying = false

    /** 标记已通过签约链接跳转支付宝 */
    private var alipayLaunched = false

    // ======================== 通用支付启动 ========================

    /**
     * 启动支付流程。子类传入对应的 PayModel 和 PayType 即可。
     *
     * 共同流程：检查登录 → 显示loading → 调用 pay API → 处理结果 → 刷新用户信息。
     */
    fun startPay(payModel: PayModel, payType: BrickPayPlatform) {
        // The model and platform are stored before the login check so onResume can replay the same
        // request after login.
        this.payModel = payModel
        this.payPlatform = payType

        if (UserSession.isLoggedIn()) {
            pendingPay = false
            LoadingDialog.showLoading(this)
            // A missing price becomes "0" and a missing id becomes 0. The loading dialog shown
            // above stays up until one of the result handlers dismisses it.
            payViewModel.pay(payPlatform, payModel.current_price ?: "0", payModel.id ?: 0)
        } else {
            pendingPay = true
            PageNavigator.openDefaultPage(this)
        }
    }

    // ======================== 支付结果处理 ========================

    private fun handleCreateOrderResult(result: HttpResult<CreateOrderResultModel>) {
        // An order needs both a success flag and a non-empty orderSn. Anything else falls through
        // to the failure tail below, which dismisses loading and calls resetPayFailure.
        if (result.isSuccess && !result.data?.orderSn.isNullOrEmpty()) {
            val signUrl = result.data?.sign_url ?: ""
            // The sign URL is only used for ZFB, so a WeiXin order that carries a sign_url still
            // goes through BrickSDK.
            if (signUrl.isNotEmpty() && payPlatform == BrickPayPlatform.ZFB) {
                alipayLaunched = true
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(signUrl)
                intent.setPackage("com.eg.android.AlipayGphone")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                AnalyticsTracker.trackEvent(
                    "grown_attribution_event_purchase",
                    mapOf(
                        "order_id" to (result.data?.orderSn ?: ""),
                        "is_activity_today" to (result.data?.is_activity_today ?: 0),
                        "money" to (result.data?.money ?: "0")
                    )
                )
                EventTracker.trackLegacy("", mapOf("order_id" to (result.data?.orderSn ?: "")))
                EventTracker.track("", null, result.data?.money ?: "0", mapOf("" to (payModel?.id ?: ""), "order_id" to (result.data?.orderSn ?: ""), "is_activity_today" to (result.data?.is_activity_today ?: 0), "money" to (result.data?.money ?: "0")))
                // Here the purchase is tracked and user info is refreshed right after the external
                // app is opened, without waiting for a payment result. alipayLaunched stays true,
                // so handleUserInfo skips its toast.
                payViewModel.loadUserInfo(this)
                pendingPay = false
                payModel = null
                return
            }
            // Clearing this flag lets handleUserInfo show its toast after a later SDK payment.
            alipayLaunched = false
            // 选择支付平台，微信支付时标记支付中
            val platform = if (payPlatform == BrickPayPlatform.WeiXin) {
                // This flag lets onResume dismiss the loading dialog when the user returns from
                // the WeChat app without a callback.
                weixinPaying = true
                BrickPayPlatform.WeiXin
            } else BrickPayPlatform.ZFB
            // 调起 BrickSDK 支付
            BrickSDK.pay(this, platform, PayRequestParams().apply {
                orderId = result.data?.orderSn ?: ""
                money = result.data?.money ?: "0"
            }, object : PayListener {
                override fun onPayingSuccess(data: String) {
                    if (payPlatform == BrickPayPlatform.WeiXin) {
                        weixinPaying = false
                    }
                    // Loading is shown again because onResume may already have dismissed it.
                    // handleUserInfo dismisses it once the user info request returns.
                    LoadingDialog.showLoading(this@BasePayActivity)
                    AnalyticsTracker.trackEvent(
                        "grown_attribution_event_purchase",
                        mapOf(
                            "order_id" to (result.data?.orderSn ?: ""),
                            "is_activity_today" to (result.data?.is_activity_today ?: 0),
                            "money" to (result.data?.money ?: "0")
                        )
                    )
                    EventTracker.trackLegacy("", mapOf("order_id" to (result.data?.orderSn ?: "")))
                    // payModel is read here, before it is cleared a few lines below.
                    EventTracker.track("", null, result.data?.money ?: "0", mapOf("" to (payModel?.id ?: ""), "order_id" to (result.data?.orderSn ?: ""), "is_activity_today" to (result.data?.is_activity_today ?: 0), "money" to (result.data?.money ?: "0")))
                    payViewModel.loadUserInfo(this@BasePayActivity)
                    pendingPay = false
                    payModel = null
                }

                override fun onPayError(error: PayError) {
                    if (payPlatform == BrickPayPlatform.WeiXin) {
                        weixinPaying = false
                    }
                    LoadingDialog.dismissLoading()
                    ToastHelper.showToast(this@BasePayActivity, "" + error.message)
                    EventTracker.trackLegacy("", mapOf("error" to error.message))
                    // After a payment error, only the failure reset runs; no user info is
                    // requested.
                    resetPayFailure()
                }
            })
            // This return keeps the failure tail from running once the SDK payment has been
            // started.
            return
        }
        LoadingDialog.dismissLoading()
        ToastHelper.showToast(this, "" + result.message)
        EventTracker.trackLegacy("", mapOf("error" to result.message))
        resetPayFailure()
    }

    // ======================== 用户信息更新结果处理 ========================

    private fun handleUserInfo(result: HttpResult<UseInfoModel>) {
        if (result.isSuccess) {
            // The session is updated only on success with non-null data. Loading is dismissed and
            // state is reset either way.
            result.data?.let { UserSession.setUseInfo(this, it) }
        }
        LoadingDialog.dismissLoading()
        if (!alipayLaunched) {
            ToastHelper.showToast(this, "")
        }
        // resetPayState runs only on this path. Both order-success branches lead here through
        // loadUserInfo.
        resetPayState()
    }

    /** 重置支付失败后的状态。子类可覆盖添加额外重置逻辑。 */
    open fun resetPayFailure() {
        pendingPay = false
        payModel = null
    }

    /** 重置支付成功后的状态。子类可覆盖添加额外重置逻辑。 */
    open fun resetPayState() {
        pendingPay = false
        payModel = null
    }

    // ======================== 生命周期 ========================

    override fun onResume() {
        super.onResume()
        // 微信支付结果返回 App，取消loading
        if (LoadingDialog.isLoadingShowing() && weixinPaying && !MyApplication.isInBackground()) {
            LoadingDialog.dismissLoading()
            weixinPaying = false
        }
        // 如果用户在等待登录，登录成功后自动继续支付
        if (UserSession.isLoggedIn() && pendingPay) {
            // pendingPay is set only by a logged-out startPay, and that call clears it on the
            // retry, so each login triggers one replay.
            payModel?.let { startPay(it, payPlatform) }
        }
    }

    // ======================== 基类 observer 注册 ========================

    override fun initObserver() {
        // handleCreateOrderResult and handleUserInfo are reached only through these two observers.
        LiveDataObserver.observe(this, payViewModel.payResultLiveData) {
            handleCreateOrderResult(it)
        }
        LiveDataObserver.observe(this, payViewModel.userResultLiveData) {
            handleUserInfo(it)
        }
    }
}
