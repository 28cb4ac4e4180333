/*
 * Shows a toast for one reset result, either the success text or the result's message, and then
 * calls afterReset with null.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import app.persona.remote.ToastHelper
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.CoroutineScope

/**
 * 在主线程提示重置结果，并通知容器。
 */
class ResetResultCoroutine(
    private val result: HttpResult<List<String>>,
    private val container: QinKeyChatContainer,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (result.isSuccess) {
            ToastHelper.show(container.context, "重置成功")
        } else {
            ToastHelper.show(container.context, result.message)
        }
        // This runs for both outcomes, after the toast has been shown.
        QinKeyChatContainer.afterReset(container, null)
    }
}
