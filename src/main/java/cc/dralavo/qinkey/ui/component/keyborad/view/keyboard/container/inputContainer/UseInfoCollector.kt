/*
 * Routes each user info result to a main-thread handler, then calls afterUseInfo.
 * UseInfoSuccessCoroutine handles a request that succeeded with data, and UseInfoFailureCoroutine
 * handles everything else.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * 收集用户信息请求结果，按成功与否切到主线程处理，结束后通知容器。
 */
class UseInfoCollector(
    private val container: QinKeyChatContainer,
) : FlowCollector<HttpResult<UseInfoModel>> {

    private suspend fun handleResult(result: HttpResult<UseInfoModel>) {
        // A success whose data is null takes the failure branch.
        if (result.isSuccess && result.data != null) {
            withContext(
                Dispatchers.Main,
                UseInfoSuccessCoroutine(container, result)::invoke,
            )
        } else {
            withContext(
                Dispatchers.Main,
                UseInfoFailureCoroutine(container)::invoke,
            )
        }
        // This is called after either branch's main-thread work returns, back in the collector's
        // own context.
        QinKeyChatContainer.afterUseInfo(container, null)
    }

    override suspend fun emit(value: HttpResult<UseInfoModel>) {
        handleResult(value)
    }
}
