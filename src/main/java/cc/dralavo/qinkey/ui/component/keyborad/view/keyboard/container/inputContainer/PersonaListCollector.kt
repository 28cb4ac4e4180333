/*
 * Handles each emitted answer-type list result. On a success with non-empty data, it keeps at most
 * the first ten items and may reset persona_list_new in the stored no-login info. When the user is
 * not logged in and isSexOne is false, it also adds those items to the container on the main
 * dispatcher through TempListCoroutine. Whatever the result, afterPersonaList is called last.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import app.persona.remote.UserSession
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * 收集回答类型列表请求结果，最多取前 10 项，结束后通知容器。
 */
class PersonaListCollector(
    private val container: QinKeyChatContainer,
) : FlowCollector<HttpResult<List<ChatAnswerTypeModel>>> {

    private suspend fun handlePersonaResult(result: HttpResult<List<ChatAnswerTypeModel>>) {
        if (result.isSuccess) {
            val data = result.data
            if (!data.isNullOrEmpty()) {
                // For example, 15 items give a view of items 0 to 9, and 7 items are used as they
                // are.
                val tempList = if (data.size > 10) data.subList(0, 10) else data
                val noLoginUseInfo = UserSession.getNoLoginUseInfo(container.context)
                if (noLoginUseInfo != null) {
                    if (!UserSession.isSexOne(container.context)) {
                        noLoginUseInfo.persona_list_new = ArrayList()
                        UserSession.setNoLoginUseInfo(container.context, noLoginUseInfo)
                    }
                }
                if (!(UserSession.isLoggedIn())) {
                    if (!UserSession.isSexOne(container.context)) {
                        withContext(
                            Dispatchers.Main,
                            TempListCoroutine(container, tempList)::invoke,
                        )
                    }
                }
            }
        }
        // This line is reached for failures, for null or empty data and for every other branch,
        // after any main-thread work has returned.
        QinKeyChatContainer.afterPersonaList(container, null)
    }

    override suspend fun emit(value: HttpResult<List<ChatAnswerTypeModel>>) {
        handlePersonaResult(value)
    }
}
