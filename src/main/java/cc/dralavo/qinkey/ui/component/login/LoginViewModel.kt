/*
 * Handles phone and third-party login and registration. Each public method launches a coroutine in
 * viewModelScope, collects a UserRepository flow and passes every emitted HttpResult to a
 * collector class, which writes it into a SingleLiveEvent. The UI reads results through the
 * LiveData getters, which return these same event objects as read-only types. Phone registration
 * and third-party registration both write to registerResult, so an observer of registerResultLive
 * cannot tell which one produced a result. The calls are independent of each other, and several
 * may run at once.
 */
package cc.dralavo.qinkey.ui.component.login

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.persona.remote.ChannelInfo
import app.persona.remote.PageNavigator
import app.persona.remote.ThirdLoginType
import app.persona.remote.UserRepository
import app.persona.remote.UserSession
import cc.dralavo.qinkey.model.LoginResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import kotlinx.coroutines.launch

/**
 * 登录相关ViewModel
 */
class LoginViewModel(
    val loginRepository: UserRepository
) : BaseViewModel() {
    /**
     * The collectors in this package write to these fields directly, while the read-only getters
     * further down return the same objects.
     */
    val loginResult = SingleLiveEvent<HttpResult<LoginResultModel>>()
    /**
     * Written by both RegisterResultCollector and ThirdRegisterResultCollector.
     */
    val registerResult = SingleLiveEvent<HttpResult<LoginResultModel>>()
    val sendCodeResult = SingleLiveEvent<HttpResult<List<String>>>()
    val thirdLoginResult = SingleLiveEvent<HttpResult<LoginResultModel>>()

    /**
     * 手机验证码登录
     * 
     * @param phone 手机号
     * @param code 验证码
     */
    fun loginByPhone(phone: String, code: String) {
        // Clearing the ViewModel cancels the coroutine and stops the collection, so a response
        // that arrives afterwards is dropped.
        viewModelScope.launch {
            loginRepository.verifyPhoneCode(phone, code)
                .collect(LoginResultCollector(this@LoginViewModel))
        }
    }

    /**
     * 第三方登录
     * 
     * @param openid 第三方openid
     * @param unionid 第三方unionid
     * @param thirdName 第三方名称
     * @param thirdLoginType 第三方登录类型
     */
    fun loginByThirdParty(openid: String, unionid: String, thirdName: String, thirdLoginType: ThirdLoginType) {
        viewModelScope.launch {
            // Only thirdLoginType.type is sent to the repository, and the result goes to
            // thirdLoginResult.
            loginRepository.bindThirdParty(
                openid, unionid, thirdName, thirdLoginType.type
            ).collect(ThirdLoginResultCollector(this@LoginViewModel))
        }
    }

    /**
     * 手机号验证码注册
     * 
     * @param context 上下文
     * @param phone 手机号
     * @param code 验证码
     */
    fun registerByPhone(context: Context, phone: String, code: String) {
        viewModelScope.launch {
            // Persona ids are joined with commas and a null id is written as "0", so ids "3",
            // null, "7" give "3,0,7". getNoLoginUseInfo is read twice, and when it returns null,
            // constellation and birthday each fall back to an empty string.
            loginRepository.registerPhoneUser(
                phone = phone,
                code = code,
                sex = UserSession.getUserSexText(context),
                persona = PageNavigator.getPersonaList(context).joinToString(",") { it.id ?: "0" },
                scene = "", // 默认为空
                constellation = UserSession.getNoLoginUseInfo(context)?.constellation ?: "",
                birthday = UserSession.getNoLoginUseInfo(context)?.birthday ?: "",
                channel = ChannelInfo.channel()
            ).collect(RegisterResultCollector(this@LoginViewModel))
        }
    }

    /**
     * 第三方登录结果 LiveData
     */
    val thirdLoginResultLive: LiveData<HttpResult<LoginResultModel>>
        get() = thirdLoginResult

    /**
     * 登录结果 LiveData
     */
    val loginResultLive: LiveData<HttpResult<LoginResultModel>>
        get() = loginResult

    /**
     * 注册结果 LiveData
     */
    val registerResultLive: LiveData<HttpResult<LoginResultModel>>
        get() = registerResult

    /**
     * 发送验证码结果 LiveData
     */
    val sendCodeResultLive: LiveData<HttpResult<List<String>>>
        get() = sendCodeResult

    /**
     * 发送手机验证码
     * 
     * @param phone 手机号
     */
    fun sendCode(phone: String) {
        // sendCodeResult is set only from here, through SendCodeResultCollector.
        viewModelScope.launch {
            loginRepository.fetchByPhone(phone)
                .collect(SendCodeResultCollector(this@LoginViewModel))
        }
    }

    /**
     * 第三方登录注册
     * 
     * @param context 上下文
     * @param thirdLoginType 第三方登录类型
     * @param openid 第三方openid
     * @param unionid 第三方unionid
     * @param thirdOpenid 第三方openid
     * @param thirdUnionid 第三方unionid
     * @param userName 用户名称
     */
    fun registerByThirdParty(
        context: Context,
        thirdLoginType: ThirdLoginType,
        openid: String,
        unionid: String,
        thirdOpenid: String,
        thirdUnionid: String,
        userName: String
    ) {
        viewModelScope.launch {
            val channel = ChannelInfo.channel()
            val sex = UserSession.getUserSexText(context)
            // Uses the same persona encoding as registerByPhone, and context is read only inside
            // this coroutine.
            val persona = PageNavigator.getPersonaList(context).joinToString(",") { it.id ?: "0" }
            val avatarPic = ""

            // The result goes to registerResult, which phone registration also uses, not to
            // thirdLoginResult.
            loginRepository.bindOpenAccount(
                openid = openid,
                unionid = unionid,
                thirdOpenid = thirdOpenid,
                thirdUnionid = thirdUnionid,
                thirdName = userName,
                sex = sex,
                persona = persona,
                scene = avatarPic,
                constellation = UserSession.getNoLoginUseInfo(context)?.constellation ?: "",
                birthday = UserSession.getNoLoginUseInfo(context)?.birthday ?: "",
                channel = channel,
                type = thirdLoginType.type
            ).collect(ThirdRegisterResultCollector(this@LoginViewModel))
        }
    }
}
