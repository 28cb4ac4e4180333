package cc.dralavo.qinkey.ui.component.home.main

import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Sends each fetched result only to orderEvent; emit must run on the main thread.
 */
class OrderResultCollector(private val model: ActivityViewModel) : FlowCollector<HttpResult<*>> {
    override suspend fun emit(value: HttpResult<*>) {
        model.postResult(value)
    }

    private fun ActivityViewModel.postResult(result: HttpResult<*>) {
        orderEvent.value = result
    }

}
