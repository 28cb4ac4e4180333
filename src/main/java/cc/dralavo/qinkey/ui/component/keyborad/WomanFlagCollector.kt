package cc.dralavo.qinkey.ui.component.keyborad

import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import app.persona.remote.JsonUtils
import app.persona.remote.PrefsHelper

internal class WomanFlagCollector(private val view: NormalKeyboardView) :
        FlowCollector<HttpResult<List<ChatAnswerTypeModel>>> {

    override suspend fun emit(value: HttpResult<List<ChatAnswerTypeModel>>) {
        handleWomanFlagResult(value)
    }

    private suspend fun handleWomanFlagResult(result: HttpResult<List<ChatAnswerTypeModel>>) {
        // A failed or empty result leaves the cached woman-flag list and preference untouched.
        val list = result.data
        if (result.isSuccess && !list.isNullOrEmpty()) {
            val womanList = NormalKeyboardView.getWomanFlagList(view)
            womanList.clear()
            // Keeps at most 10 entries. For example, 15 returned gives the first 10 stored.
            if (list.size > 10) {
                womanList.addAll(list.subList(0, 10))
            } else {
                womanList.addAll(list)
            }
            PrefsHelper.putString(
                    view.context,
                    "USE_WOMAN_FLAG",
                    JsonUtils.toJson(womanList)
            )
            withContext(Dispatchers.Main) { NormalKeyboardView.refreshDisplay(view) }
        }
        // Cleared on every outcome, so a new request can start.
        NormalKeyboardView.setFlagListJob(view, null)
    }
}
