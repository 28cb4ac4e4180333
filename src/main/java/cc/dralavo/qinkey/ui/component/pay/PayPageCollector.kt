/*
 * Publishes each result for a page of pay items, unchanged, into PayViewModel.pageResult for
 * pageResultLiveData observers.
 */
package cc.dralavo.qinkey.ui.component.pay

import cc.dralavo.qinkey.model.PayModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.FlowCollector

class PayPageCollector(
    private val viewModel: PayViewModel
) : FlowCollector<HttpResult<List<PayModel>>> {

    override suspend fun emit(value: HttpResult<List<PayModel>>) {
        viewModel.pageResult.value = value
    }
}
