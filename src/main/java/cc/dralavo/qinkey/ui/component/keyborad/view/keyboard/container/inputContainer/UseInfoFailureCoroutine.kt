/*
 * Main-thread handler for a failed or empty user info result: it calls runOnMain with an
 * EmptyUnitLambda, which does nothing when invoked.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import kotlinx.coroutines.CoroutineScope

/**
 * 用户信息请求失败或无数据时在主线程执行：以空操作调用 runOnMain。
 */
class UseInfoFailureCoroutine(
    private val container: QinKeyChatContainer,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        QinKeyChatContainer.runOnMain(container, EmptyUnitLambda())
    }
}
