/*
 * Every call is a suspend function returning a Flow of HttpResult, so a caller suspends to get the
 * flow, then collects it for the result, whether success or failure. fetchByAppId returns plans
 * grouped under string keys. submitOrder takes the amount as a String, alongside integer channel
 * and finance ids.
 */
package app.persona.remote

import cc.dralavo.qinkey.model.CreateOrderResultModel
import cc.dralavo.qinkey.model.MainActivityModel
import cc.dralavo.qinkey.model.PayEvaluateModel
import cc.dralavo.qinkey.model.PayModel
import cc.dralavo.qinkey.model.WaitPayModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.Flow

/** VIP plans and orders (PaymentService); implemented by PaymentRepository. */
interface PayRepository {
    suspend fun fetchChannels(type: Int): Flow<HttpResult<MainActivityModel>>
    suspend fun fetchPayPages(channel: Int, payPage: Int): Flow<HttpResult<List<PayModel>>>
    suspend fun fetchPayConfig(): Flow<HttpResult<List<PayEvaluateModel>>>
    suspend fun fetchWallet(): Flow<HttpResult<WaitPayModel>>
    suspend fun fetchByAppId(vipId: Int): Flow<HttpResult<HashMap<String, List<PayModel>>>>
    suspend fun submitOrder(orderPayChannel: Int, orderChannel: Int, orderMoney: String, financeId: Int): Flow<HttpResult<CreateOrderResultModel>>
}

/** The name DaggerAppComponent casts PaymentRepository to. */
interface PaymentDataSource : PayRepository
