/*
 * Declares the payment endpoints as Retrofit suspend functions, each returning the raw Response
 * around an HttpResult. Retrofit does not throw for a non-2xx status when the return type is
 * Response, so callers check the status and body themselves. Calls that send @Field values carry
 * @FormUrlEncoded, which Retrofit requires for form fields.
 */
package app.persona.remote

import cc.dralavo.qinkey.model.CreateOrderResultModel
import cc.dralavo.qinkey.model.MainActivityModel
import cc.dralavo.qinkey.model.PayEvaluateModel
import cc.dralavo.qinkey.model.PayModel
import cc.dralavo.qinkey.model.WaitPayModel
import cc.dralavo.qinkey.network.base.HttpResult
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 支付接口: VIP plans, reviews, orders and pay-page activities.
 */
interface PaymentService {
    /** The activity shown for a place: 0 popup, 1 VIP banner, 2 pay page, 3 wait-pay, 4 retention. */
    @FormUrlEncoded
    @POST("/api/v1/pay/activity")
    suspend fun fetchChannels(@Field("type") type: Int): Response<HttpResult<MainActivityModel>>

    @FormUrlEncoded
    @POST("/api/v1/pay/list")
    suspend fun fetchPayPages(@Field("channel") channel: Int, @Field("pay_page") payPage: Int): Response<HttpResult<List<PayModel>>>

    @POST("/api/v1/pay/evaluate")
    suspend fun fetchPayConfig(): Response<HttpResult<List<PayEvaluateModel>>>

    /** Number of unpaid orders. */
    @POST("/api/v1/pay/waitpay")
    suspend fun fetchWallet(): Response<HttpResult<WaitPayModel>>

    @FormUrlEncoded
    @POST("/api/v1/pay/appvip")
    suspend fun fetchByAppId(@Field("app_id") appId: Int): Response<HttpResult<HashMap<String, List<PayModel>>>>

    /**
     * order_money is a String, so the amount is sent as text exactly as passed; for example
     * "19.90" keeps both decimals.
     */
    @FormUrlEncoded
    @POST("/api/v1/pay/createorder")
    suspend fun submitOrder(
        @Field("order_pay_channel") orderPayChannel: Int, @Field("order_channel") orderChannel: Int,
        @Field("order_money") orderMoney: String, @Field("finance_id") financeId: Int
    ): Response<HttpResult<CreateOrderResultModel>>
}
