/*
 * Forwards every result emitted during loadOrders into ActivityViewModel's orderEvent.
 */
package cc.dralavo.qinkey.ui.component.home.main

import cc.dralavo.qinkey.model.MainActivityModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.FlowCollector

class OrderResultCollector(private val model: ActivityViewModel) : FlowCollector<HttpResult<MainActivityModel>> {
    override suspend fun emit(value: HttpResult<MainActivityModel>) {
        model.postResult(value)
    }

    /**
     * Setting LiveData.value needs the main thread, which holds here because viewModelScope
     * collects on the main dispatcher.
     */
    private fun ActivityViewModel.postResult(result: HttpResult<MainActivityModel>) {
        orderEvent.value = result
    }

}
