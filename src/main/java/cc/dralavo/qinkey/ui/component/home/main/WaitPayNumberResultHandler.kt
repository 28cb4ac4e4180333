/*
 * Forwards each pending-payment HTTP result unchanged to the fragment's checkWaitPayOrder, which
 * handles success and failure itself.
 */
package cc.dralavo.qinkey.ui.component.home.main

import cc.dralavo.qinkey.model.WaitPayModel
import cc.dralavo.qinkey.network.base.HttpResult

class WaitPayNumberResultHandler(private val fragment: MainFragment) : (HttpResult<WaitPayModel>) -> Unit {
    override fun invoke(result: HttpResult<WaitPayModel>) = fragment.checkWaitPayOrder(result)
}
