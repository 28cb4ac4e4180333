/*
 * Appends a fixed list of answer types to the container's answer type list each time it is invoked
 * as a function value.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import cc.dralavo.qinkey.model.ChatAnswerTypeModel

/**
 * 把 tempList 追加到容器的回答类型列表中。
 */
class AddTempListLambda(
    private val container: QinKeyChatContainer,
    private val tempList: List<ChatAnswerTypeModel>,
) : () -> Unit {
    override fun invoke() {
        // addAll keeps the existing items and adds tempList after them.
        QinKeyChatContainer.getAnswerTypeList(container).addAll(tempList)
    }
}
