package cc.dralavo.qinkey.ui.component.chat

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.persona.remote.ChatRepository
import cc.dralavo.qinkey.model.MarqueeModel
import cc.dralavo.qinkey.model.PromptModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import kotlinx.coroutines.launch

/**
 * 聊天页面的ViewModel
 * @property repository ChatRepository
 * @property resultEvent SingleLiveEvent<HttpResult<List<PromptModel>>>
 * @property promptEvent SingleLiveEvent<HttpResult<*>>
 */
class ChatViewModel(private val repository: ChatRepository) : BaseViewModel() {

    private val resultEvent = SingleLiveEvent<HttpResult<List<PromptModel>>>() // 使用 LiveData 作为真正承载数据的容器
    private val promptEvent = SingleLiveEvent<HttpResult<*>>() // 使用 LiveData 作为真正承载数据的容器
    // The old page's marquee notices: no request for them is left in the code (its path is
    // missing), so nothing is posted here and the marquee shows only what the page already holds.
    private val activityEvent = SingleLiveEvent<HttpResult<List<MarqueeModel>>>()

    /**
     * The old chat page (ChatOriginalActivity) calls this once its observers are set: the prompts load.
     */
    fun bind(owner: LifecycleOwner) = fetchData()

    fun promptListLiveData(): LiveData<HttpResult<List<PromptModel>>> = resultEvent

    fun activityListLiveData(): LiveData<HttpResult<List<MarqueeModel>>> = activityEvent

    /**
     * 相关的刷新逻辑
     */
    fun refresh() = fetchData()

    /**
     * 获取数据,传递到LiveData中重新赋值
     */
    fun fetchData() {
        // viewModelScope runs on the main thread, which setting value needs; each call starts
        // another collector, and all are cancelled when the ViewModel is cleared.
        viewModelScope.launch { // 在ViewModel的协程作用域中启动
            repository.fetchPersonaCategories().collect { resultEvent.value = it }
        }
    }

    /**
     * 向外提供只读的 LiveData，避免外部直接修改
     * @return LiveData<HttpResult<List<PromptModel>>>
     */
    fun getResultLiveData(): LiveData<HttpResult<List<PromptModel>>> = resultEvent
}
