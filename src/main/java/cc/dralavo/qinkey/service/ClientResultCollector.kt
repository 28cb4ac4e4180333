/*
 * Receives each HttpResult emitted by the client-status report flow and branches on isSuccess. It
 * switches to the main dispatcher in either branch and runs an empty block there.
 */
package cc.dralavo.qinkey.service

import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

object ClientResultCollector : FlowCollector<HttpResult<*>> {

    // Both outcomes only hop to the main thread; nothing is shown there.
    private suspend fun handleResult(value: HttpResult<*>) {
        if (value.isSuccess()) {
            withContext(context = Dispatchers.Main) {
            }
        } else {
            withContext(context = Dispatchers.Main) {
            }
        }
    }

    /**
     * Each emitted value suspends the collecting coroutine until handleResult's main-thread switch
     * has finished.
     */
    override suspend fun emit(value: HttpResult<*>) {
        handleResult(value)
    }
}
