/*
 * Forwards each reset result from the flow to ResetResultCoroutine, which runs on the main
 * dispatcher.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * 收集重置请求结果，切到主线程处理。
 */
class ResetResultCollector(
    private val container: QinKeyChatContainer,
) : FlowCollector<HttpResult<List<String>>> {

    private suspend fun handleResetResult(result: HttpResult<List<String>>) {
        // emit suspends until the main-thread handling returns, so the next value is not processed
        // before that.
        withContext(
            Dispatchers.Main,
            ResetResultCoroutine(result, container)::invoke,
        )
    }

    override suspend fun emit(value: HttpResult<List<String>>) {
        handleResetResult(value)
    }
}
