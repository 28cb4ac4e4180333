package cc.dralavo.qinkey.ui.component.pay

import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.FlowCollector

class PayResultCollector(
    private val viewModel: PayViewModel
) : FlowCollector<HttpResult<Any?>> {

    /**
     * Collected on viewModelScope's main thread, so setting value directly is allowed.
     */
    override suspend fun emit(value: HttpResult<Any?>) {
        viewModel.payResult.value = value
    }
}
