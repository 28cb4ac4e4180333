/*
 * Function object that passes each answer-type list result unchanged to the chat activity's
 * intro-list display.
 */
package cc.dralavo.qinkey.ui.component.chat

import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.network.base.HttpResult

/**
 * 回答类型数据的观察者
 */
class FlagStateObserver(private val activity: ChatActivity) : (HttpResult<List<ChatAnswerTypeModel>?>) -> Unit {
    override fun invoke(it: HttpResult<List<ChatAnswerTypeModel>?>) {
        // A null list is forwarded as well; nothing is filtered here.
        activity.showIntroList(it) // 交给Activity处理
    }
}
