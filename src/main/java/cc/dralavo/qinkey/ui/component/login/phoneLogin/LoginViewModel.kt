/*
 * Drives phone-code login, verification-code sending and third-party account login. Each public
 * method launches a coroutine in viewModelScope, collects a flow from the repository and writes
 * every emitted HttpResult into a private SingleLiveEvent, which the UI observes through a
 * read-only LiveData view. Both login paths first build the same profile fields: sex from
 * preferences, a comma-joined persona id list, an empty hobby and the channel string passed as
 * city.
 */
package cc.dralavo.qinkey.ui.component.login.phoneLogin

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import app.persona.remote.ChannelInfo
import app.persona.remote.PageNavigator
import cc.dralavo.qinkey.model.LoginResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent

import kotlinx.coroutines.launch

import app.persona.remote.PrefsHelper as SpUtils
import app.persona.remote.ThirdLoginType
import app.persona.remote.UserRepository as LoginRepository

class LoginViewModel(
    private val loginRepository: LoginRepository
) : BaseViewModel() {
    /**
     * Written once per emission of the phone-login flow; observers read it through
     * phoneLoginLiveData.
     */
    private val phoneLoginResult = SingleLiveEvent<HttpResult<LoginResultModel>>()

    val phoneLoginLiveData: LiveData<HttpResult<LoginResultModel>> = phoneLoginResult

    private val thirdLoginResult = SingleLiveEvent<HttpResult<LoginResultModel>>()

    val thirdLoginLiveData: LiveData<HttpResult<LoginResultModel>> = thirdLoginResult

    private val sendCodeResult = SingleLiveEvent<HttpResult<List<String>>>()

    val sendCodeLiveData: LiveData<HttpResult<List<String>>> = sendCodeResult

    /**
     * 手机号登录请求
     */
    fun phoneLogin(context: Context, phone: String, code: String) {
        viewModelScope.launch {
            // Falls back to "1" when no sex has been stored.
            val sex: String = SpUtils.getString(context, "SEX", "1")
            // Ids are joined in list order and a null id becomes "0", so ids "3", null, "7" give
            // "3,0,7"; an empty list gives an empty string.
            val tags = PageNavigator.getPersonaList(context).joinToString(",") {
                it.id ?: "0"
            }
            // The onboarding has no hobby (scene) step any more, so none is sent.
            val hobby = ""
            val city = ChannelInfo.channel()
            // Assigning value here runs on viewModelScope's main dispatcher, so postValue is not
            // needed.
            loginRepository.registerPhoneUser(phone, code, sex, tags, hobby, "", "", city).collect {
                phoneLoginResult.value = it
            }
        }
    }

    /**
     * 请求获取验证码
     */
    fun sendCode(phone: String) {
        viewModelScope.launch {
            loginRepository.fetchByPhone(phone).collect {
                sendCodeResult.value = it
            }
        }
    }

    fun thirdLogin(
        context: Context,
        thirdLoginType: ThirdLoginType,
        phone: String,
        code: String,
        openid: String,
        unionid: String,
        userName: String
    ) {
        viewModelScope.launch {
            val city = ChannelInfo.channel()
            val sex: String = SpUtils.getString(context, "SEX", "1")
            val tags = PageNavigator.getPersonaList(context).joinToString(",") {
                it.id ?: "0"
            }
            // The onboarding has no hobby (scene) step any more, so none is sent.
            val hobby = ""
            // openid and unionid each fill two argument positions, and the login type code comes
            // from thirdLoginType.type.
            loginRepository.bindOpenAccount(
                openid,
                unionid,
                openid,
                unionid,
                userName,
                sex,
                tags,
                hobby,
                "",
                "",
                city,
                thirdLoginType.type
            ).collect { it ->
                thirdLoginResult.value = it
            }
        }
    }
}
