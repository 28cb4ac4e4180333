/*
 * Loads home-screen data from two repositories and hands each result to the UI through its own
 * event field. Each load method launches a coroutine that collects a repository flow and pushes
 * every emitted HttpResult into its field. The four fields share no state. Each call starts a
 * separate collection.
 */
package cc.dralavo.qinkey.ui.component.home.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.persona.remote.ConfigRepository
import app.persona.remote.PayRepository
import cc.dralavo.qinkey.model.HomeGoodAnswerModel
import cc.dralavo.qinkey.model.MainMoreModel
import cc.dralavo.qinkey.model.WaitPayModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import kotlinx.coroutines.launch

class MainViewModel(
    private val configRepository: ConfigRepository,
    private val payRepository: PayRepository,
) : BaseViewModel() {

    val bannerEvent = SingleLiveEvent<HttpResult<List<MainMoreModel>>>()
    val noticeEvent = SingleLiveEvent<HttpResult<List<MainMoreModel>>>()
    val configEvent = SingleLiveEvent<HttpResult<List<HomeGoodAnswerModel>>>()
    val payEvent = SingleLiveEvent<HttpResult<WaitPayModel>>()

    /**
     * Each getter returns the same SingleLiveEvent object typed as read-only LiveData, so
     * observers see the same emissions.
     */
    val configData: LiveData<HttpResult<List<HomeGoodAnswerModel>>>
        get() = configEvent

    val payData: LiveData<HttpResult<WaitPayModel>>
        get() = payEvent

    val bannerData: LiveData<HttpResult<List<MainMoreModel>>>
        get() = bannerEvent

    val noticeData: LiveData<HttpResult<List<MainMoreModel>>>
        get() = noticeEvent

    fun loadConfig(){
        // viewModelScope runs on the main dispatcher, which lets setValue be called inside
        // collect, and the collection is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            configRepository.fetchConfig().collect {
                configEvent.setValue(it)
            }
        }
    }

    fun loadNotices(){
        viewModelScope.launch {
            // Notices and banners come from the same fetchByType call, told apart only by the
            // argument (2 here, 0 for banners).
            configRepository.fetchByType(2).collect{
                noticeEvent.setValue(it)
            }
        }
    }

    fun loadBanners(){
        viewModelScope.launch {
            configRepository.fetchByType(0).collect{
                bannerEvent.setValue(it)
            }
        }
    }

    fun loadPayInfo() {
        viewModelScope.launch {
            payRepository.fetchWallet().collect {
                payEvent.setValue(it)
            }
        }
    }
}
