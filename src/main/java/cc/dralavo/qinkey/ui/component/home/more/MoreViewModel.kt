/*
 * Loads the "more" entries through ConfigRepository using type 1 and exposes each result to the
 * fragment as LiveData.
 */
package cc.dralavo.qinkey.ui.component.home.more

import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.persona.remote.ConfigRepository
import cc.dralavo.qinkey.model.MainMoreModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import kotlinx.coroutines.launch

class MoreViewModel @Inject constructor(
    private val configRepository: ConfigRepository
) : BaseViewModel() {

    private val resultEvent = SingleLiveEvent<HttpResult<List<MainMoreModel>>>()
    val result: LiveData<HttpResult<List<MainMoreModel>>> get() = resultEvent


    //================================= 更多
    fun loadMoreList() {
        // Each call starts a new collection that runs until the flow ends or the view model is
        // cleared. viewModelScope runs on the main dispatcher, which is why setting value directly
        // is allowed here.
        viewModelScope.launch {
            configRepository.fetchByType(1).collect {
                resultEvent.value = it
            }
        }
    }
}
