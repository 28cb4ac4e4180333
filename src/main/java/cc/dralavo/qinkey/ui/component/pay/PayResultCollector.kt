/*
 * Publishes each pay-config result, a list of PayEvaluateModel, unchanged, into
 * PayViewModel.payResult so payResultLiveData observers receive it.
 */
package cc.dralavo.qinkey.ui.component.pay

import cc.dralavo.qinkey.model.PayEvaluateModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.FlowCollector

class PayResultCollector(
    private val viewModel: PayViewModel
) : FlowCollector<HttpResult<List<PayEvaluateModel>>> {

    override suspend fun emit(value: HttpResult<List<PayEvaluateModel>>) {
        viewModel.payResult.value = value
    }
}
