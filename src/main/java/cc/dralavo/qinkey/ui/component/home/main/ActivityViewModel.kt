/*
 * Fetches payment-channel results from PayRepository and republishes them as observable events for
 * four kinds of data. Each load method starts a coroutine in viewModelScope that collects the
 * repository flow with a collector from this package. That collector writes every emitted
 * HttpResult into the matching event field here.
 */
package cc.dralavo.qinkey.ui.component.home.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import cc.dralavo.qinkey.model.MainActivityModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import kotlinx.coroutines.launch
import app.persona.remote.PayRepository

class ActivityViewModel(private val payRepository: PayRepository) : BaseViewModel() {

    /**
     * Written by the matching collector classes, and each emitted result replaces the previous
     * value.
     */
    val payEvent = SingleLiveEvent<HttpResult<MainActivityModel>>()
    val refundEvent = SingleLiveEvent<HttpResult<MainActivityModel>>()
    val orderEvent = SingleLiveEvent<HttpResult<MainActivityModel>>()
    val withdrawEvent = SingleLiveEvent<HttpResult<MainActivityModel>>()

    /**
     * Read-only views of the same event objects, meant for observers.
     */
    val payLiveData: LiveData<HttpResult<MainActivityModel>> get() = payEvent
    val refundLiveData: LiveData<HttpResult<MainActivityModel>> get() = refundEvent
    val orderLiveData: LiveData<HttpResult<MainActivityModel>> get() = orderEvent
    val withdrawLiveData: LiveData<HttpResult<MainActivityModel>> get() = withdrawEvent

    /**
     * A second call starts another collection without cancelling the first, so results from both
     * can reach payEvent in any order.
     */
    fun loadPayments(type: Int) {
        viewModelScope.launch {
            payRepository.fetchChannels(type).collect(PayResultCollector(this@ActivityViewModel))
        }
    }

    fun loadRefunds() {
        viewModelScope.launch {
            // Unlike loadPayments, this method and the two below pass a fixed channel type.
            payRepository.fetchChannels(4).collect(RefundResultCollector(this@ActivityViewModel))
        }
    }

    fun loadOrders() {
        viewModelScope.launch {
            payRepository.fetchChannels(1).collect(OrderResultCollector(this@ActivityViewModel))
        }
    }

    fun loadWithdrawals() {
        viewModelScope.launch {
            payRepository.fetchChannels(0).collect(WithdrawResultCollector(this@ActivityViewModel))
        }
    }
}
