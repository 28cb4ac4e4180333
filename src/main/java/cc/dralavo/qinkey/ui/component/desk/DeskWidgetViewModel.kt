/*
 * Loads the desk widget banner configuration through a ConfigRepository and hands every result the
 * flow emits, whether success or failure, to observers of results.
 */
package cc.dralavo.qinkey.ui.component.desk

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import cc.dralavo.qinkey.model.DeskBannerModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import app.persona.remote.ConfigRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * ViewModel for fetching desktop widget banner configuration.
 * Collects results from the remote config API and exposes them as LiveData.
 */
class DeskWidgetViewModel(private val configRepository: ConfigRepository) : BaseViewModel() {
    /**
     * Kept private and writable here, while results exposes it read-only.
     */
    private val resultEvent = SingleLiveEvent<HttpResult<List<DeskBannerModel>>>()
    val results: LiveData<HttpResult<List<DeskBannerModel>>>
        get() = resultEvent

    /**
     * Each call starts a new collection in viewModelScope, which is cancelled when the view model
     * is cleared.
     */
    fun loadConfig() {
        viewModelScope.launch {
            configRepository.loadConfig().collect(
                ConfigResultCollector(this@DeskWidgetViewModel))
        }
    }

    private class ConfigResultCollector(private val deskWidgetViewModel: DeskWidgetViewModel) : FlowCollector<HttpResult<List<DeskBannerModel>>> {
        override suspend fun emit(value: HttpResult<List<DeskBannerModel>>) {
            postResult(value)
        }

        fun postResult(httpResult: HttpResult<List<DeskBannerModel>>) {
            // Set directly instead of posted; collection runs on viewModelScope's main dispatcher,
            // which is the thread where LiveData allows this.
            deskWidgetViewModel.resultEvent.value = httpResult
        }
    }
}
