package cc.dralavo.qinkey.ui.component.login.phoneLogin

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent

import kotlinx.coroutines.launch

import q.i.n.k.ChatAnswerCategory
import q.i.n.k.ChatAnswerTypeStore
import q.i.n.k.CityHelper
import q.i.n.k.LoginRepository
import q.i.n.k.SpUtils
import q.i.n.k.ThirdLoginType

class LoginViewModel(
    private val loginRepository: LoginRepository
) : BaseViewModel() {
    /**
     * Only this class writes results; the UI observes the read-only LiveData.
     */
    private val phoneLoginResult = SingleLiveEvent<HttpResult<Boolean>>()

    val phoneLoginLiveData: LiveData<HttpResult<Boolean>> = phoneLoginResult

    private val thirdLoginResult = SingleLiveEvent<HttpResult<Boolean>>()

    val thirdLoginLiveData: LiveData<HttpResult<Boolean>> = thirdLoginResult

    private val sendCodeResult = SingleLiveEvent<HttpResult<Boolean>>()

    val sendCodeLiveData: LiveData<HttpResult<Boolean>> = sendCodeResult

    /**
     * 手机号登录请求
     */
    fun phoneLogin(context: Context, phone: String, code: String) {
        viewModelScope.launch {
            // Falls back to "1" when no "SEX" value has been stored.
            val sex: String = SpUtils.getString(context, "SEX", "1")
            // Each selected FLAG answer contributes its id, with a missing id sent as "0", so two
            // answers with ids 3 and null give "3,0"; no selection gives an empty string.
            val tags = ChatAnswerTypeStore.getSelected(context, ChatAnswerCategory.FLAG).joinToString(",") {
                it.id ?: "0"
            }
            val hobby = ChatAnswerTypeStore.getSelected(context, ChatAnswerCategory.START).joinToString(",") {
                it.id ?: "0"
            }
            val city = CityHelper.getCityCode()
            // Every value the flow emits is posted, so the observer sees each state in order;
            // collection stops if the ViewModel is cleared.
            loginRepository.phoneLogin(phone, code, sex, tags, hobby, city).collect {
                phoneLoginResult.value = it
            }
        }
    }

    /**
     * 请求获取验证码
     */
    fun sendCode(phone: String) {
        viewModelScope.launch {
            loginRepository.getVerifyCode(phone).collect {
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
            val city = CityHelper.getCityCode()
            val sex: String = SpUtils.getString(context, "SEX", "1")
            // Built the same way as in phoneLogin, so both login paths send identical profile
            // fields.
            val tags = ChatAnswerTypeStore.getSelected(context, ChatAnswerCategory.FLAG).joinToString(",") {
                it.id ?: "0"
            }
            val hobby = ChatAnswerTypeStore.getSelected(context, ChatAnswerCategory.START).joinToString(",") {
                it.id ?: "0"
            }
            loginRepository.thirdLogin(
                openid,
                unionid,
                userName,
                phone,
                code,
                sex,
                tags,
                hobby,
                city,
                thirdLoginType.type
            ).collect { it ->
                thirdLoginResult.value = it
            }
        }
    }
}
