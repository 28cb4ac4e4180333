/*
 * Fetches pay configuration and paged pay items in viewModelScope. Each flow goes through a
 * collector that sets the matching internal event, and the UI reads those events through
 * payResultLiveData and pageResultLiveData.
 */
package cc.dralavo.qinkey.ui.component.pay

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.persona.remote.ChannelInfo
import app.persona.remote.PayRepository
import cc.dralavo.qinkey.model.PayEvaluateModel
import cc.dralavo.qinkey.model.PayModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import kotlinx.coroutines.launch

class PayViewModel(private val payRepository: PayRepository) : BaseViewModel() {

    internal val pageResult = SingleLiveEvent<HttpResult<List<PayModel>>>()

    internal val payResult = SingleLiveEvent<HttpResult<List<PayEvaluateModel>>>()

    private val sideResult = SingleLiveEvent<HttpResult<Any?>>()

    var payPage = 0

    var payItems =
        mutableListOf<PayModel>()

    fun fetchPayConfig() {
        viewModelScope.launch {
            // Config results land in payResult, not pageResult, through PayResultCollector.
            payRepository.fetchPayConfig().collect(PayResultCollector(this@PayViewModel))
        }
    }

    val payResultLiveData: LiveData<HttpResult<List<PayEvaluateModel>>>
        get() = payResult

    /**
     * Uses the argument, not the payPage property, which this method leaves unchanged; the channel
     * id comes from ChannelInfo.
     */
    fun loadPayPage(payPage: Int) {
        viewModelScope.launch {
            payRepository.fetchPayPages(ChannelInfo.AppInfo.channelId(), payPage)
                .collect(PayPageCollector(this@PayViewModel))
        }
    }

    val pageResultLiveData: LiveData<HttpResult<List<PayModel>>>
        get() = pageResult

}
