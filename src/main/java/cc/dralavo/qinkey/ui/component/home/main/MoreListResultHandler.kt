/*
 * Hands every more-list HTTP result, untouched, to the fragment's updateMoreList, leaving all
 * result checks to that method.
 */
package cc.dralavo.qinkey.ui.component.home.main

import cc.dralavo.qinkey.model.MainMoreModel
import cc.dralavo.qinkey.network.base.HttpResult

class MoreListResultHandler(private val fragment: MainFragment) : (HttpResult<List<MainMoreModel>>) -> Unit {
    override fun invoke(result: HttpResult<List<MainMoreModel>>) = fragment.updateMoreList(result)
}
