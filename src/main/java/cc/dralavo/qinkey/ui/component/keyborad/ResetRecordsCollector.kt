/*
 * Collects the results of a chat-record reset request for a NormalKeyboardView. It reacts on the
 * main thread, then clears the view's reset job.
 */
package cc.dralavo.qinkey.ui.component.keyborad

import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import app.persona.remote.ToastHelper

internal class ResetRecordsCollector(private val view: NormalKeyboardView) :
        FlowCollector<HttpResult<List<String>>> {

    override suspend fun emit(value: HttpResult<List<String>>) {
        handleResetResult(value)
    }

    private suspend fun handleResetResult(result: HttpResult<List<String>>) {
        // Toasts and the service call touch the UI, so they run on the main dispatcher whatever
        // thread the flow emits on.
        withContext(Dispatchers.Main) {
            // The server's chat records are gone on success, so the field and any typing are
            // dropped with them. A failure only shows the server's message.
            if (result.isSuccess) {
                // Skipped when no service is attached; the success toast still shows.
                view.mService?.reset()
                ToastHelper.show(view.context, "重置成功")
            } else {
                ToastHelper.show(view.context, result.message)
            }
        }
        // Cleared on every outcome, so the next reset can start.
        NormalKeyboardView.setResetJob(view, null)
    }
}
