/*
 * Provides the shared payment flow that platform handlers extend. pay stores the activity,
 * listener and request, then reports a missing order id or amount. madeOrder sends the order to
 * the server on an IO coroutine and hands the returned data back on the main thread. confirmOrder
 * asks the server to confirm the order and reports success or failure to the listener. pay must
 * run first, because the other two read the stored request, and destroy clears that request.
 */
package cc.torveria.android.brick.pay

import android.app.Activity
import app.persona.remote.EventType
import app.persona.remote.JsonUtils
import app.persona.remote.PayApi
import cc.torveria.android.brick.core.manager.BaseHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class PayHandler : BaseHandler(), PayFunction {

    /**
     * Set by pay and read by madeOrder and confirmOrder; it is null before pay runs and after
     * destroy.
     */
    var mRequestParams: PayRequestParams? = null

    /**
     * Receives every success and error report; after destroy clears it, reports reach no one.
     */
    var mPayListener: PayListener? = null

    override val TAG: String = "PayHandler"

    init {
        mTrackEvent = EventType.Pay
    }

    /**
     * 发起平台支付
     */
    override fun pay(activity: Activity, requestParams: PayRequestParams, payListener: PayListener) {
        initContext(activity)
        log(" startPay")
        mPayListener = payListener
        mRequestParams = requestParams
        mExtraData = requestParams.extraData

        // Only the first failing check is reported: when both orderId and money are empty, the
        // listener gets ParamPayError with the message "orderId cannot be empty".
        when {
            requestParams.orderId.isNullOrEmpty() -> {
                onPayError(PayError.ParamPayError.apply {
                    message = "orderId cannot be empty"
                })
            }
            requestParams.money.isNullOrEmpty() -> {
                onPayError(PayError.ParamPayError.apply {
                    message = "money cannot be empty"
                })
            }
        }
    }

    /**
     * 订单信息提交至服务器
     */
    fun madeOrder(onSuccessMadeOrder: ((String?) -> Unit)) {

        val requestParams = mRequestParams
        // Guards against madeOrder running before pay or after destroy has cleared the request.
        if (requestParams == null) {
            onPayError(PayError.ParamPayError.apply {
                message = "request param cannot be empty"
            })
            return
        }

        when {
            requestParams.orderId.isNullOrEmpty() -> {
                onPayError(PayError.ParamPayError.apply {
                    message = "orderId cannot be empty"
                })
            }
            mRequestParams?.money.isNullOrEmpty() -> {
                onPayError(PayError.ParamPayError.apply {
                    message = "money cannot be empty"
                })
            }
            else -> {
                CoroutineScope(Dispatchers.IO).launch {
                    trackNormal()

                    // Null fields fall back to empty strings, and the extra data is the copy pay
                    // took from requestParams.extraData.
                    val response = PayApi.createOrder(
                        this@PayHandler.brickPlatform,
                        mRequestParams?.orderId ?: "",
                        mRequestParams?.money ?: "",
                        mRequestParams?.productId ?: "",
                        mExtraData
                    )

                    // Results return to the main thread so that listener callbacks can touch the
                    // UI; on failure, the server message, or an empty string if there is none,
                    // becomes the error text.
                    withContext(Dispatchers.Main) {
                        if (response.isSuccess) {
                            onSuccessMadeOrder(response.data)
                        } else {
                            onPayError(PayError.ServerPayError.apply {
                                message = response.message ?: ""
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * 订单信息确认
     */
    fun confirmOrder(attach: Map<String, String>? = null) {

        CoroutineScope(Dispatchers.IO).launch {
            val response = PayApi.confirmOrder(
                this@PayHandler.brickPlatform,
                mRequestParams?.orderId ?: "",
                attach?.let {
                    JsonUtils.toJson(it)
                } ?: ""
            )

            withContext(Dispatchers.Main) {
                if (response.isSuccess) {
                    val data = response.data
                    // A success response without data is still treated as an error, using the
                    // server message or "response no data".
                    if (data != null) {
                        onPaySuccess(data)
                    } else {
                        onPayError(PayError.ServerPayError.apply {
                            message = response.message ?: "response no data"
                        })
                    }
                } else {
                    onPayError(PayError.ServerPayError.apply {
                        message = response.message ?: "server error"
                    })
                }
            }
        }
    }

    /** paying complete -> callback and mark */
    private fun onPaySuccess(data: String) {
        mPayListener?.onPayingSuccess(data)
        trackSuccess()
    }

    /**
     * 支付错误
     * @param error PayError
     */
    fun onPayError(error: PayError) {
        mPayListener?.onPayError(error)
        // For ParamPayError after an empty orderId, the tracked text is "message=orderId cannot be
        // empty code=10013".
        trackError("message=" + error.message + " code=" + error.code)
    }

    /**
     * 关闭handler所持有的对象
     */
    override fun destroy() {
        // Clears the stored request, listener, activity and extra data before subclasses release
        // their own resources in onDestroy.
        super.destroy()
        mActivity = null
        mPayListener = null
        mExtraData = null
        mRequestParams = null

        onDestroy()
    }

    abstract fun onDestroy()

}
