/*
 * Handles user-info results. A successful result that carries data is saved to UserSession first,
 * then every result, including failures and results with no data, is published to userResult.
 */
package cc.dralavo.qinkey.ui.component.pay

import android.content.Context
import app.persona.remote.UserSession
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.FlowCollector

class BaseUserInfoCollector(
    private val context: Context,
    private val viewModel: BasePayViewModel
) : FlowCollector<HttpResult<UseInfoModel>> {

    override suspend fun emit(value: HttpResult<UseInfoModel>) {

        if (value.isSuccess() && value.data != null) {
            UserSession.setUseInfo(context, value.data!!)
        }

        viewModel.userResult.value = value

    }
}
