/*
 * Starts order submission and user-info refresh in viewModelScope. Each flow is collected by a
 * dedicated collector that writes its results into this model's events, and callers observe them
 * through payResultLiveData and userResultLiveData. Neither call blocks. Each call to pay launches
 * its own coroutine, so calling it twice submits two orders.
 */
package cc.dralavo.qinkey.ui.component.pay

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.persona.remote.ChannelInfo
import app.persona.remote.PayRepository
import app.persona.remote.UserRepository
import app.persona.remote.UserSession
import cc.dralavo.qinkey.model.CreateOrderResultModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import cc.torveria.android.brick.pay.BrickPayPlatform
import kotlinx.coroutines.launch

class BasePayViewModel(
    private val payRepository: PayRepository,
    private val loginRepository: UserRepository
) : BaseViewModel() {

    /**
     * orderMoney is passed through as a string, untouched; the order channel id comes from
     * ChannelInfo rather than from the caller.
     */
    fun pay(
        orderPayChannel: BrickPayPlatform,
        orderMoney: String,
        financeId: Int
    ) {

        viewModelScope.launch {
            payRepository.submitOrder(
                // 微信支付为 1，其他渠道为 2
                orderPayChannel = if (orderPayChannel == BrickPayPlatform.WeiXin) 1 else 2,
                orderChannel = ChannelInfo.AppInfo.channelId(),
                orderMoney = orderMoney,
                financeId = financeId
            ).collect(BasePayResultCollector(this@BasePayViewModel))
        }

    }


    /**
     * Internal so collectors in this package can set it; outside the package only the read-only
     * payResultLiveData view is exposed.
     */
    internal val payResult = SingleLiveEvent<HttpResult<CreateOrderResultModel>>()


    private val loadingEvent = SingleLiveEvent<Any?>()

    val payResultLiveData: LiveData<HttpResult<CreateOrderResultModel>>
        get() = payResult

    //  查询用户信息
    internal val userResult = SingleLiveEvent<HttpResult<UseInfoModel>>()

    fun loadUserInfo(context: Context) {

        viewModelScope.launch {
            // The collector stores the loaded info in UserSession before it notifies observers.
            UserSession.awaitTask(loginRepository)
                .collect(BaseUserInfoCollector(context, this@BasePayViewModel))
        }

    }

    val userResultLiveData: LiveData<HttpResult<UseInfoModel>>
        get() = userResult


}
