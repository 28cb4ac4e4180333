/*
 * Passes each user-info HTTP result unchanged to the fragment's applyUserInfo, which handles
 * success and failure itself.
 */
package cc.dralavo.qinkey.ui.component.home.main

import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult

class UserInfoResultHandler(private val fragment: MainFragment) : (HttpResult<UseInfoModel>) -> Unit{
    override fun invoke(result: HttpResult<UseInfoModel>) = fragment.applyUserInfo(result)
}
