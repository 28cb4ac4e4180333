/*
 * Loads push data from a TaskSource and passes the results to the UI as observable events. Each
 * load or update method launches a coroutine that collects a repository flow and writes every
 * emitted HttpResult into one private event. The matching getter exposes that event read-only as
 * LiveData. Callers observe a getter and then call its paired method.
 */
package cc.dralavo.qinkey.ui.component.my

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import cc.dralavo.qinkey.model.CreateTalkModel
import cc.dralavo.qinkey.model.MessageUnreadModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import kotlinx.coroutines.launch
import app.persona.remote.TaskSource

class PushViewModel(private val pushRepository: TaskSource): BaseViewModel() {

    private val _pushEvent = SingleLiveEvent<HttpResult<List<String>>>()
    private val _pushSettings = SingleLiveEvent<HttpResult<CreateTalkModel>>()
    private val _identifiedPushResult = SingleLiveEvent<HttpResult<List<String>>>()
    private val _pushStatusResult = SingleLiveEvent<HttpResult<List<String>>>()
    private val _pushList = SingleLiveEvent<HttpResult<MessageUnreadModel>>()

    fun getPushSettings():LiveData<HttpResult<CreateTalkModel>>{
        return _pushSettings
    }

    fun loadPushSettings(){
        viewModelScope.launch {
            // viewModelScope stops collection when the ViewModel is cleared and sets value on the
            // main thread; calling again starts another collector on the same event.
            pushRepository.fetchAll().collect { result ->
                _pushSettings.value = result
            }
        }
    }

    fun getIdentifiedPushResult():LiveData<HttpResult<List<String>>>{
        return _identifiedPushResult
    }

    fun loadIdentifiedPush(identification: String){
        viewModelScope.launch {
            pushRepository.fetchByIdentification(identification).collect { result ->
                _identifiedPushResult.value = result
            }
        }
    }

    fun getPushStatusResult():LiveData<HttpResult<List<String>>>{
        return _pushStatusResult
    }

    fun getPushList():LiveData<HttpResult<MessageUnreadModel>>{
        return _pushList
    }

    fun loadPushList(){
        viewModelScope.launch {
            pushRepository.fetchCurrent().collect { result ->
                _pushList.value = result
            }
        }
    }

    fun updatePushStatus(pushStatus: Int){
        viewModelScope.launch {
            // Results land in the event that getPushStatusResult exposes.
            pushRepository.fetchByPushStatus(pushStatus).collect { result ->
                _pushStatusResult.value = result
            }
        }
    }
}
