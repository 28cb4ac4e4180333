/*
 * Passes each create-talk HTTP result unchanged to the fragment's startServiceChat, so that method
 * alone handles success and failure.
 */
package cc.dralavo.qinkey.ui.component.home.main

import cc.dralavo.qinkey.model.CreateTalkModel
import cc.dralavo.qinkey.network.base.HttpResult

class CreateTalkResultHandler(private val fragment: MainFragment) : (HttpResult<CreateTalkModel>) -> Unit {
    override fun invoke(result: HttpResult<CreateTalkModel>) = fragment.startServiceChat(result)
}
