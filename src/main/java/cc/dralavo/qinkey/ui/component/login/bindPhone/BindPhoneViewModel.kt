package cc.dralavo.qinkey.ui.component.login.bindPhone

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import kotlinx.coroutines.launch
import q.i.n.k.ChatAnswerType
import q.i.n.k.DeviceInfo
import q.i.n.k.IntentRouter
import q.i.n.k.LoginRepository
import q.i.n.k.SettingsStore
import q.i.n.k.ThirdLoginType

class BindPhoneViewModel(private val loginRepository: LoginRepository) : BaseViewModel() {

    private val _bindResult = SingleLiveEvent<HttpResult>()
    private val _sendCodeResult = SingleLiveEvent<HttpResult>()

    /**
     * Exposed read-only so observers cannot post results.
     */
    val bindResult: LiveData<HttpResult>
        get() = _bindResult

    val sendCodeResult: LiveData<HttpResult>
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
        // Runs in viewModelScope, so collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            val mobileType = DeviceInfo.type()
            // Falls back to "1" when no sex has been stored.
            val sex = SettingsStore.get(context, "SEX", "1")
            // Answer ids as a comma-separated list; a missing id is sent as "0"
            val features =
                IntentRouter.getAnswers(context, ChatAnswerType.FLAG)
                    .joinToString(",") { it.id ?: "0" }
            val purposes =
                IntentRouter.getAnswers(context, ChatAnswerType.START)
                    .joinToString(",") { it.id ?: "0" }
            // All of these are positional String arguments, so reordering them still compiles;
            // keep the order matching the repository signature.
            loginRepository.bindPhone(
                openid, unionid, userName, phone, code, sex, features, purposes, mobileType, thirdLoginType.type
            ).collect {
                _bindResult.value = it
            }
        }
    }

    fun sendCode(phone: String) {
        // Each call starts its own collection; results from overlapping calls all land on the same
        // event.
        viewModelScope.launch {
            loginRepository.sendCode(phone).collect {
                _sendCodeResult.value = it
            }
        }
    }
}
