/*
 * Sends each MainActivityModel HTTP result to updateVipBanner; the receiver is cast on every call
 * and must be a non-null MainFragment.
 */
package cc.dralavo.qinkey.ui.component.home.main

import cc.dralavo.qinkey.model.MainActivityModel
import cc.dralavo.qinkey.network.base.HttpResult

class HandleMainActivityInfoFunction(
    private val receiver: Any?
) : (HttpResult<MainActivityModel>) -> Unit {

   override fun invoke(result: HttpResult<MainActivityModel>) {
      (receiver as MainFragment).updateVipBanner(result)
   }
}
