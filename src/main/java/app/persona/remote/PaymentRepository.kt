/*
 * Exposes payment endpoints as cold flows. Each method builds a Flow that, when collected, passes
 * a call on the shared PaymentService to httpHelper.executeRequest and emits the single HttpResult
 * it returns. The service is created from httpService on first use, and every method then reuses
 * it. flowOn(ioDispatcher) moves the request onto that context, so callers may collect on any
 * dispatcher. Nothing is sent until a returned flow is collected, and collecting the same flow
 * twice sends the request twice.
 */
package app.persona.remote

import cc.dralavo.qinkey.model.CreateOrderResultModel
import cc.dralavo.qinkey.model.MainActivityModel
import cc.dralavo.qinkey.model.PayEvaluateModel
import cc.dralavo.qinkey.model.PayModel
import cc.dralavo.qinkey.model.WaitPayModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.network.base.HttpServiceHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

/**
 * Repository class for handling Payment data.
 */
class PaymentRepository(
    private val httpService: HttpService,
    private val httpHelper: HttpServiceHelper,
    private val ioDispatcher: CoroutineContext
) : PaymentDataSource {

    /**
     * Holds the service built by httpService.create once the first request runs; later requests
     * reuse it.
     */
    private var paymentService: PaymentService? = null

    // Creates the service lazily on first use.
    private fun getPaymentService(): PaymentService {
        if (paymentService == null) {
            paymentService = httpService.create(PaymentService::class.java)
        }
        return paymentService!!
    }

    override suspend fun fetchChannels(type: Int): Flow<HttpResult<MainActivityModel>> {
        return flow {
            // The service call is passed as a lambda rather than invoked here; executeRequest runs
            // it and returns the HttpResult that is emitted as the flow's only value.
            val response = httpHelper.executeRequest { getPaymentService().fetchChannels(type) }
            emit(response)
        }.flowOn(ioDispatcher)
    }

    override suspend fun fetchPayPages(channel: Int, payPage: Int): Flow<HttpResult<List<PayModel>>> {
        return flow {
            val response = httpHelper.executeRequest { getPaymentService().fetchPayPages(channel, payPage) }
            emit(response)
        }.flowOn(ioDispatcher)
    }

    override suspend fun fetchPayConfig(): Flow<HttpResult<List<PayEvaluateModel>>> {
        return flow {
            val response = httpHelper.executeRequest { getPaymentService().fetchPayConfig() }
            emit(response)
        }.flowOn(ioDispatcher)
    }

    override suspend fun fetchWallet(): Flow<HttpResult<WaitPayModel>> {
        return flow {
            val response = httpHelper.executeRequest { getPaymentService().fetchWallet() }
            emit(response)
        }.flowOn(ioDispatcher)
    }

    override suspend fun fetchByAppId(vipId: Int): Flow<HttpResult<HashMap<String, List<PayModel>>>> {
        return flow {
            // The app id is read from ChannelInfo.AppInfo each time the flow is collected, not
            // when it is built.
            val response = httpHelper.executeRequest { getPaymentService().fetchByAppId(ChannelInfo.AppInfo.getAppId()) }
            emit(response)
        }.flowOn(ioDispatcher)
    }

    /**
     * orderMoney is forwarded as a String, unchanged, and the four arguments reach submitOrder in
     * the same order.
     */
    override suspend fun submitOrder(orderPayChannel: Int, orderChannel: Int, orderMoney: String, financeId: Int): Flow<HttpResult<CreateOrderResultModel>> {
        return flow {
            val response = httpHelper.executeRequest { getPaymentService().submitOrder(orderPayChannel, orderChannel, orderMoney, financeId) }
            emit(response)
        }.flowOn(ioDispatcher)
    }
}
