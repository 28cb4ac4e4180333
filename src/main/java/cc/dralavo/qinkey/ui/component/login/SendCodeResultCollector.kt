/*
 * Forwards each send-code HttpResult, whose data is a list of strings, into
 * LoginViewModel.sendCodeResult for observers of sendCodeResultLive.
 */
package cc.dralavo.qinkey.ui.component.login

import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.FlowCollector

class SendCodeResultCollector(private val viewModel: LoginViewModel) : FlowCollector<HttpResult<List<String>>> {
    override suspend fun emit(value: HttpResult<List<String>>) {
        handleResult(value)
    }

    private fun handleResult(result: HttpResult<List<String>>) {
        viewModel.sendCodeResult.value = result
    }
}
