package cc.dralavo.qinkey.ui.component.my

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import kotlinx.coroutines.launch
import app.persona.remote.TaskSource

class PushViewModel(private val pushRepository: TaskSource): BaseViewModel() {

    private val _pushEvent = SingleLiveEvent<HttpResult>()
    private val _pushSettings = SingleLiveEvent<HttpResult>()
    private val _identifiedPushResult = SingleLiveEvent<HttpResult>()
    private val _pushStatusResult = SingleLiveEvent<HttpResult>()
    private val _pushList = SingleLiveEvent<HttpResult>()

    /**
     * Exposed as LiveData so observers can read results but cannot post them.
     */
    fun getPushSettings():LiveData<HttpResult>{
        return _pushSettings
    }

    /**
     * Each call starts a separate collection, so overlapping calls can all post, and the last
     * emission wins.
     */
    fun loadPushSettings(){
        // viewModelScope runs on the main dispatcher, so assigning value inside collect is
        // allowed, and collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            pushRepository.pushSettings().collect { result ->
                _pushSettings.value = result
            }
        }
    }

    fun getIdentifiedPushResult():LiveData<HttpResult>{
        return _identifiedPushResult
    }

    fun loadIdentifiedPush(identification: String){
        viewModelScope.launch {
            pushRepository.identifiedPush(identification).collect { result ->
                _identifiedPushResult.value = result
            }
        }
    }

    fun getPushStatusResult():LiveData<HttpResult>{
        return _pushStatusResult
    }

    fun getPushList():LiveData<HttpResult>{
        return _pushList
    }

    fun loadPushList(){
        viewModelScope.launch {
            pushRepository.pushList().collect { result ->
                _pushList.value = result
            }
        }
    }

    /**
     * Results arrive on getPushStatusResult.
     */
    fun updatePushStatus(pushStatus: Int){
        viewModelScope.launch {
            pushRepository.updatePushStatus(pushStatus).collect { result ->
                _pushStatusResult.value = result
            }
        }
    }
}
