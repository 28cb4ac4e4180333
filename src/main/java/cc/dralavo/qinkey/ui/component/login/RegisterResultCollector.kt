/*
 * Copies each HttpResult from the phone-registration flow into LoginViewModel.registerResult,
 * which ThirdRegisterResultCollector also writes to.
 */
package cc.dralavo.qinkey.ui.component.login

import cc.dralavo.qinkey.model.LoginResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.FlowCollector

class RegisterResultCollector(private val viewModel: LoginViewModel) : FlowCollector<HttpResult<LoginResultModel>> {
    override suspend fun emit(value: HttpResult<LoginResultModel>) {
        handleResult(value)
    }

    private fun handleResult(result: HttpResult<LoginResultModel>) {
        // The assignment runs on the collecting coroutine's dispatcher, which is main under
        // viewModelScope.
        viewModel.registerResult.value = result
    }
}
