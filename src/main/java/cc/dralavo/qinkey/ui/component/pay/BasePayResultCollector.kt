package cc.dralavo.qinkey.ui.component.pay

import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.FlowCollector

class BasePayResultCollector(
    private val viewModel: BasePayViewModel
) : FlowCollector<HttpResult<Any?>> {

    /**
     * viewModelScope collects on the main thread, which setting value directly requires.
     */
    override suspend fun emit(value: HttpResult<Any?>) {
        viewModel.payResult.value = value
    }
}
