/*
 * Routes each good-answer list HTTP result straight to the fragment's updateChatSentences, which
 * decides how success or failure is shown.
 */
package cc.dralavo.qinkey.ui.component.home.main

import cc.dralavo.qinkey.model.HomeGoodAnswerModel
import cc.dralavo.qinkey.network.base.HttpResult

class GoodAnswerListResultHandler(
    private val fragment: MainFragment
) : (HttpResult<List<HomeGoodAnswerModel>>) -> Unit {
    override fun invoke(result: HttpResult<List<HomeGoodAnswerModel>>) = fragment.updateChatSentences(result)
}
