/*
 * Forwards each HttpResult from the third-party binding flow into LoginViewModel.thirdLoginResult,
 * which observers read through thirdLoginResultLive.
 */
package cc.dralavo.qinkey.ui.component.login

import cc.dralavo.qinkey.model.LoginResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.FlowCollector

class ThirdLoginResultCollector(private val viewModel: LoginViewModel) : FlowCollector<HttpResult<LoginResultModel>> {
    override suspend fun emit(value: HttpResult<LoginResultModel>) {
        handleResult(value)
    }

    private fun handleResult(result: HttpResult<LoginResultModel>) {
        viewModel.thirdLoginResult.value = result
    }
}
