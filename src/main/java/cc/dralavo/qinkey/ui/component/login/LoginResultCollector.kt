package cc.dralavo.qinkey.ui.component.login

import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes every emitted login result to loginResult. It must be collected on the main thread.
 */
class LoginResultCollector(private val viewModel: LoginViewModel) : FlowCollector<HttpResult> {
    override suspend fun emit(value: HttpResult) {
        handleResult(value)
    }

    private fun handleResult(result: HttpResult) {
        viewModel.loginResult.value = result
    }
}
