package cc.dralavo.qinkey.ui.component.desk

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import app.persona.remote.ConfigRepository
import app.persona.remote.CoroutineLauncher
import app.persona.remote.FlowCollector

/**
 * ViewModel for fetching desktop widget banner configuration.
 * Collects results from the remote config API and exposes them as LiveData.
 */
class DeskWidgetViewModel(private val configRepository: ConfigRepository) : BaseViewModel() {
    /**
     * Mutable inside, exposed below only as read-only LiveData.
     */
    private val resultEvent = SingleLiveEvent<HttpResult>()
    val results: LiveData<HttpResult>
        get() = resultEvent

    /**
     * Each call starts a new collection in viewModelScope, which is cancelled when the ViewModel
     * is cleared.
     */
    fun loadConfig() {
        CoroutineLauncher.launch(viewModelScope) {
            configRepository.loadConfig().collect(
                ConfigResultCollector(this@DeskWidgetViewModel))
        }
    }

    private class ConfigResultCollector(private val deskWidgetViewModel: DeskWidgetViewModel) : FlowCollector<HttpResult> {
        override suspend fun emit(value: HttpResult) {
            postResult(value)
        }

        fun postResult(httpResult: HttpResult) {
            // Setting value directly, rather than posting it, is only valid on the main thread.
            deskWidgetViewModel.resultEvent.value = httpResult
        }
    }
}
