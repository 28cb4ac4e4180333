/*
 * Runs as the withContext block on the main dispatcher and hands runOnMain an AddTempListLambda
 * that holds tempList.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import kotlinx.coroutines.CoroutineScope

/**
 * 在主线程上通过 runOnMain 把 tempList 加入容器。
 */
class TempListCoroutine(
    private val container: QinKeyChatContainer,
    private val tempList: List<ChatAnswerTypeModel>,
) {
    /**
     * Taking a CoroutineScope lets ::invoke match the block type that withContext expects.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        QinKeyChatContainer.runOnMain(container, AddTempListLambda(container, tempList))
    }
}
