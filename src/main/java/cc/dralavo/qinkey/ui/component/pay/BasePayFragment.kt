/*
 * Runs a purchase from a fragment. startPay stores the chosen PayModel and platform and asks the
 * view model to create an order. The order result arrives through payResultLiveData and is passed
 * to BrickSDK.pay. After a successful payment, user info is reloaded, and that result, arriving
 * through userResultLiveData, updates the stored session and drops the parked order. A user who is
 * not logged in is sent to a login page, and the payment is replayed from onResume.
 */
package cc.dralavo.qinkey.ui.component.pay

import androidx.fragment.app.viewModels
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
import cc.dralavo.qinkey.ui.base.BaseFragment
import cc.torveria.android.brick.core.BrickSDK
import cc.torveria.android.brick.pay.BrickPayPlatform
import cc.torveria.android.brick.pay.PayError
import cc.torveria.android.brick.pay.PayListener
import cc.torveria.android.brick.pay.PayRequestParams

abstract class BasePayFragment : BaseFragment() {
    private val viewModel by viewModels<BasePayViewModel>()
    /**
     * True while a WeiXin payment is with the SDK, so onResume can close a loading dialog that is
     * still showing when the user comes back.
     */
    private var weiXinPayPending = false
    private var payModel: PayModel? = null

    // Set when login was required first; the payment is retried in onResume.
    private var resumePayPending = false
    /**
     * Defaults to WeiXin until startPay sets it; onResume replays with this value, and both
     * listener callbacks compare against it.
     */
    private var payPlatform: BrickPayPlatform = BrickPayPlatform.WeiXin

    private fun handleCreateOrderResult(result: HttpResult<CreateOrderResultModel>) {
        // With no usable activity the SDK cannot be opened, so the dialog and WeiXin flag are
        // reset, but the parked model is kept.
        if (activity == null || (activity != null && activity!!.isFinishing)) {
            LoadingDialog.dismissLoading()
            weiXinPayPending = false
            return
        }
        activity?.let { activity ->
            if (!result.isSuccess || result.data?.orderSn.isNullOrEmpty()) {
                LoadingDialog.dismissLoading()
                ToastHelper.show(activity, "" + result.message)
                EventTracker.trackLegacy(
                    "",
                    mapOf("error" to result.message),
                )
                clearPendingOrder()
                return
            }
            // Any platform other than WeiXin is sent as ZFB; only the WeiXin branch raises the
            // pending flag.
            val payPlatform = if (this.payPlatform == BrickPayPlatform.WeiXin) {
                weiXinPayPending = true
                BrickPayPlatform.WeiXin
            } else {
                BrickPayPlatform.ZFB
            }
            val params = PayRequestParams().apply {
                orderId = result.data?.orderSn ?: ""
                money = result.data?.money ?: "0"
            }

            BrickSDK.pay(
                requireActivity(),
                payPlatform,
                params,
                object : PayListener {
                    override fun onPayingSuccess(data: String) {
                        if (this@BasePayFragment.payPlatform == BrickPayPlatform.WeiXin) {
                            weiXinPayPending = false
                        }
                        // Loading is shown again while user info reloads; handleUserInfo closes
                        // it.
                        LoadingDialog.showLoading(activity)
                        EventTracker.trackLegacy(
                            "",
                            mapOf("order_id" to (result.data?.orderSn ?: "")),
                        )
                        AnalyticsTracker.trackEvent(
                            "grown_attribution_event_purchase",
                            mapOf(
                                "order_id" to (result.data?.orderSn ?: ""),
                                "is_activity_today" to (result.data?.is_activity_today ?: 0),
                                "money" to (result.data?.money ?: "0"),
                            )
                        )
                        EventTracker.track(
                            "",
                            null,
                            result.data?.money ?: "0",
                            mapOf(
                                "" to (payModel?.id ?: ""),
                                "order_id" to (result.data?.orderSn ?: ""),
                                "is_activity_today" to (result.data?.is_activity_today ?: 0),
                                "money" to (result.data?.money ?: "0"),
                            )
                        )
                        // The reply comes back through userResultLiveData to handleUserInfo, which
                        // does the final clearing.
                        viewModel.loadUserInfo(activity)
                        // Cleared here so a later onResume does not start the same payment again.
                        resumePayPending = false
                        payModel = null
                    }

                    // Resets the flags and clears the parked order so a failed payment is not
                    // replayed.
                    override fun onPayError(error: PayError) {
                        if (this@BasePayFragment.payPlatform == BrickPayPlatform.WeiXin) {
                            weiXinPayPending = false
                        }
                        LoadingDialog.dismissLoading()
                        ToastHelper.show(activity, "" + error.message)
                        EventTracker.trackLegacy(
                            "",
                            mapOf("error" to error.message),
                        )
                        clearPendingOrder()
                    }
                },
            )
        }
    }

    /**
     * The dialog is closed and the parked order cleared whether or not the request succeeded; the
     * session is only updated on success with data and an attached context.
     */
    private fun handleUserInfo(result: HttpResult<UseInfoModel>) {
        if (result.isSuccess) {
            result.data?.let { context?.let { content -> UserSession.setUseInfo(content, it) } }
        }
        LoadingDialog.dismissLoading()
        context?.let { ToastHelper.show(it, "") }
        clearPendingOrderOnResult()
    }

    override fun bindObservers() {
        LiveDataObserver.observe(this, viewModel.payResultLiveData, ::handleCreateOrderResult)
        LiveDataObserver.observe(this, viewModel.userResultLiveData, ::handleUserInfo)
    }

    override fun onResume() {
        super.onResume()
        // All three must hold: dialog showing, a WeiXin payment outstanding, and the app in the
        // foreground. For example, returning from the WeiXin app without a callback closes the
        // leftover dialog.
        if (LoadingDialog.isLoadingShowing() && weiXinPayPending && !MyApplication.isInBackground()) {
            LoadingDialog.dismissLoading()
            weiXinPayPending = false
        }
        // Replays the parked payment once login has happened; resumePayPending stays true until a
        // success or failure path resets it.
        if (UserSession.isLoggedIn() && resumePayPending) {
            payModel?.let { startPay(it, payPlatform) }
        }
    }

    /**
     * A missing price is sent as "0" and a missing id as 0.
     */
    fun startPay(payModel: PayModel, payType: BrickPayPlatform) {
        this.payModel = payModel
        payPlatform = payType
        if (UserSession.isLoggedIn()) {
            context?.let { content -> LoadingDialog.showLoading(content) }
            viewModel.pay(
                payPlatform,
                this.payModel?.current_price ?: "0",
                this.payModel?.id ?: 0,
            )
        } else {
            // Without an attached context nothing is parked and no page opens.
            context?.let {
                resumePayPending = true
                PageNavigator.openDefaultPage(it)
            }
        }
    }

    /**
     * Used on order and payment failures; open so subclasses can add their own cleanup.
     */
    open fun clearPendingOrder() {
        resumePayPending = false
        payModel = null
    }

    /**
     * Used after the post-payment user-info reload completes; open for subclass overrides.
     */
    open fun clearPendingOrderOnResult() {
        resumePayPending = false
        payModel = null
    }
}
