/*
 * Forwards each answer-type list HTTP result unchanged to the fragment's updatePersonaList, which
 * handles both successful and failed responses.
 */
package cc.dralavo.qinkey.ui.component.home.main

import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.network.base.HttpResult

class NoLoginFlagListHandler(private val fragment: MainFragment) : (HttpResult<List<ChatAnswerTypeModel>>) -> Unit {
    override fun invoke(result: HttpResult<List<ChatAnswerTypeModel>>) = fragment.updatePersonaList(result)
}
