/*
 * Binds a phone number to a third-party login and requests verification codes for that phone. Each
 * public call launches a coroutine in viewModelScope, collects a repository flow and pushes every
 * emitted HttpResult into a private SingleLiveEvent. Observers read those events through read-only
 * LiveData views.
 */
package cc.dralavo.qinkey.ui.component.login.bindPhone

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.persona.remote.ChannelInfo
import cc.dralavo.qinkey.model.LoginResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import kotlinx.coroutines.launch
import app.persona.remote.PageNavigator as IntentRouter
import app.persona.remote.UserRepository as LoginRepository
import app.persona.remote.PrefsHelper as SettingsStore
import app.persona.remote.ThirdLoginType

class BindPhoneViewModel(private val loginRepository: LoginRepository) : BaseViewModel() {

    /**
     * The mutable events stay private, so only this class can publish results.
     */
    private val _bindResult = SingleLiveEvent<HttpResult<LoginResultModel>>()
    private val _sendCodeResult = SingleLiveEvent<HttpResult<List<String>>>()

    val bindResult: LiveData<HttpResult<LoginResultModel>>
        get() = _bindResult

    val sendCodeResult: LiveData<HttpResult<List<String>>>
        get() = _sendCodeResult

    fun bindPhone(
        context: Context,
        thirdLoginType: ThirdLoginType,
        phone: String,
        code: String,
        openid: String,
        unionid: String,
        userName: String,
    ) {
        viewModelScope.launch {
            // The stored "SEX" preference is sent, or "1" when nothing is saved.
            val sex = SettingsStore.getString(context, "SEX", "1")
            // Answer ids as a comma-separated list; a missing id is sent as "0"
            val features =
                IntentRouter.getPersonaList(context)
                    .joinToString(",") { it.id ?: "0" }
            // The onboarding has no purpose (scene) step any more, so none is sent.
            val purposes = ""
            // The arguments are positional, so their order must match the repository's parameter
            // order.
            loginRepository.bindPhone(
                openid, unionid, userName, phone, code, sex, features, purposes, ChannelInfo.channel(), thirdLoginType.type
            ).collect {
                // Setting value directly is allowed because viewModelScope collects on the main
                // thread by default.
                _bindResult.value = it
            }
        }
    }

    fun sendCode(phone: String) {
        viewModelScope.launch {
            loginRepository.fetchByPhone(phone).collect {
                // Every emission reaches the event in order, not only the final result.
                _sendCodeResult.value = it
            }
        }
    }
}
