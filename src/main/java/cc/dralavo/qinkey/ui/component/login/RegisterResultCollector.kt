package cc.dralavo.qinkey.ui.component.login

import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every phone registration result to registerResult. Assigning value needs the main
 * thread.
 */
class RegisterResultCollector(private val viewModel: LoginViewModel) : FlowCollector<HttpResult> {
    override suspend fun emit(value: HttpResult) {
        handleResult(value)
    }

    private fun handleResult(result: HttpResult) {
        viewModel.registerResult.value = result
    }
}
