package cc.dralavo.qinkey.ui.component.pay

import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.FlowCollector

class PayPageCollector(
    private val viewModel: PayViewModel
) : FlowCollector<HttpResult<Any?>> {

    /**
     * Each emitted page result replaces the previous one in pageResult.
     */
    override suspend fun emit(value: HttpResult<Any?>) {
        viewModel.pageResult.value = value
    }
}
