/*
 * Replaces the cached start list with at most nine items from a successful, non-empty result. It
 * saves that list as JSON under USE_START and refreshes the display on the main thread. A failed
 * or empty result leaves the list and preference unchanged. The view's start-list job is cleared
 * in both cases.
 */
package cc.dralavo.qinkey.ui.component.keyborad

import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import app.persona.remote.JsonUtils
import app.persona.remote.PrefsHelper

internal class StartListCollector(private val view: NormalKeyboardView) :
        FlowCollector<HttpResult<List<ChatAnswerTypeModel>>> {

    override suspend fun emit(value: HttpResult<List<ChatAnswerTypeModel>>) {
        handleStartResult(value)
    }

    private suspend fun handleStartResult(result: HttpResult<List<ChatAnswerTypeModel>>) {
        val list = result.data
        if (result.isSuccess && !list.isNullOrEmpty()) {
            val startList = NormalKeyboardView.getStartList(view)
            startList.clear()
            // For example, 12 items keep indices 0 to 8.
            if (list.size > 9) {
                startList.addAll(list.subList(0, 9))
            } else {
                startList.addAll(list)
            }
            PrefsHelper.putString(view.context, "USE_START", JsonUtils.toJson(startList))
            withContext(Dispatchers.Main) { NormalKeyboardView.refreshDisplay(view) }
        }
        NormalKeyboardView.setStartListJob(view, null)
    }
}
