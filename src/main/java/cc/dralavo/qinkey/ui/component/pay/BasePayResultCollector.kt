/*
 * Forwards each submit-order result from the repository flow, unchanged, into the view model's
 * payResult event so payResultLiveData observers receive it.
 */
package cc.dralavo.qinkey.ui.component.pay

import cc.dralavo.qinkey.model.CreateOrderResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.FlowCollector

class BasePayResultCollector(
    private val viewModel: BasePayViewModel
) : FlowCollector<HttpResult<CreateOrderResultModel>> {

    override suspend fun emit(value: HttpResult<CreateOrderResultModel>) {
        viewModel.payResult.value = value
    }
}
