/*
 * Forwards each third-party registration HttpResult into LoginViewModel.registerResult, not
 * thirdLoginResult, so it reaches the same observers as phone registration results.
 */
package cc.dralavo.qinkey.ui.component.login

import cc.dralavo.qinkey.model.LoginResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.FlowCollector

class ThirdRegisterResultCollector(private val viewModel: LoginViewModel) : FlowCollector<HttpResult<LoginResultModel>> {
    override suspend fun emit(value: HttpResult<LoginResultModel>) {
        handleResult(value)
    }

    private fun handleResult(result: HttpResult<LoginResultModel>) {
        viewModel.registerResult.value = result
    }
}
