/*
 * Wraps ConfigRepository requests for the splash screen. Three methods launch in GlobalScope and
 * discard every emitted value, so their collection is not tied to the ViewModel's lifetime.
 * fetchAndPublish collects in viewModelScope, which is cancelled when the ViewModel is cleared. It
 * pushes each result into a single-use event that observers read through resultLiveData.
 */
package cc.dralavo.qinkey.ui.component.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import cc.dralavo.qinkey.model.CloseCSJModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.persona.remote.ConfigRepository

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val configRepository: ConfigRepository
) : BaseViewModel() {

    /**
     * Kept private and mutable here; observers get only the read-only resultLiveData.
     */
    private val resultEvent = SingleLiveEvent<HttpResult<CloseCSJModel>>()

    fun fetchConfig() {
        GlobalScope.launch {
            configRepository.requestConfig().collect { /* 丢弃 */ }
        }
    }

    fun fetchAndPublish() {
        viewModelScope.launch {
            // Collection runs on viewModelScope's main dispatcher, which setValue requires.
            configRepository.requestResult().collect { result ->
                resultEvent.setValue(result)
            }
        }
    }

    val resultLiveData: LiveData<HttpResult<CloseCSJModel>>
        get() = resultEvent

    fun fetchNotice() {
        GlobalScope.launch {
            configRepository.requestNotice().collect { /* 丢弃 */ }
        }
    }

    /**
     * source is passed to the repository unchanged.
     */
    fun fetchBySource(source: Int) {
        GlobalScope.launch {
            configRepository.requestBySource(source).collect { /* 丢弃 */ }
        }
    }
}
