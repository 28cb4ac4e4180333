/*
 * Main-thread handler for a successful user info result: it passes result.data to applyUseInfo,
 * after UseInfoCollector has checked that data for null before choosing this handler.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.CoroutineScope

/**
 * 用户信息请求成功时在主线程执行：把返回的数据交给容器。
 */
class UseInfoSuccessCoroutine(
    private val container: QinKeyChatContainer,
    private val result: HttpResult<UseInfoModel>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        QinKeyChatContainer.applyUseInfo(container, result.data)
    }
}
