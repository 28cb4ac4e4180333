/*
 * Function object that receives each prompt-list result and passes it unchanged to the chat
 * activity's prompt-hint display.
 */
package cc.dralavo.qinkey.ui.component.chat

import cc.dralavo.qinkey.model.PromptModel
import cc.dralavo.qinkey.network.base.HttpResult

/**
 * 提示列表数据的观察者
 */
class ChatStateObserver(private val activity: ChatActivity) : (HttpResult<List<PromptModel>?>) -> Unit {
    override fun invoke(it: HttpResult<List<PromptModel>?>) {
        // Every result is forwarded, including a null list, with no filtering here.
        activity.showPromptHints(it) // 交给Activity处理
    }
}
