/*
 * Passes successfully loaded, non-null user info to the view on the main thread. Any other result
 * makes the view refresh its lists instead. The user-info job is cleared afterwards in both cases.
 */
package cc.dralavo.qinkey.ui.component.keyborad

import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class UseInfoCollector(private val view: NormalKeyboardView) :
        FlowCollector<HttpResult<UseInfoModel>> {

    override suspend fun emit(value: HttpResult<UseInfoModel>) {
        handleUseInfoResult(value)
    }

    private suspend fun handleUseInfoResult(result: HttpResult<UseInfoModel>) {
        val model = result.data
        if (result.isSuccess && model != null) {
            withContext(Dispatchers.Main) { NormalKeyboardView.onUserInfoLoaded(view, model) }
        } else {
            // A result that failed or carried null data falls back to the view's list refresh.
            withContext(Dispatchers.Main) { NormalKeyboardView.refreshLists(view) }
        }
        NormalKeyboardView.setUserInfoJob(view, null)
    }
}
