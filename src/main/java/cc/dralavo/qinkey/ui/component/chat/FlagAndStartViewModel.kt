package cc.dralavo.qinkey.ui.component.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.persona.remote.ChatRepository
import app.common.remote.core.FlowCollector
import app.common.remote.core.launch
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent

class FlagAndStartViewModel(
    private val chatRepository: ChatRepository
) : BaseViewModel() {
    private val sortResult = SingleLiveEvent<HttpResult<*>>()
    private val typedResult = SingleLiveEvent<HttpResult<*>>()
    private val sexResult = SingleLiveEvent<HttpResult<*>>()
    private val fallbackResult = SingleLiveEvent<HttpResult<*>>()

    /**
     * Exposed as read-only LiveData so only this ViewModel's collectors can write it.
     */
    fun getSexResult(): LiveData<HttpResult<*>> {
        return sexResult
    }

    fun getTypedResult(): LiveData<HttpResult<*>> {
        return typedResult
    }

    fun fetchBySexSortType(sex: String, sort: String, typeId: String) {
        // Each call starts its own collection that a later call never cancels, so an older
        // request's emission can overwrite a newer result.
        viewModelScope.launch {
            chatRepository.fetchFlow(sex = sex, sort = sort, type = typeId)
                .collect(TypedResultCollector(this@FlagAndStartViewModel))
        }
    }

    /**
     * Every emission, including repeats, replaces typedResult; the other two collectors do the
     * same for their own field.
     */
    private class TypedResultCollector(val model: FlagAndStartViewModel) : FlowCollector<HttpResult<*>> {
        override suspend fun emit(result: HttpResult<*>) {
            storeResult(result)
        }

        private suspend fun storeResult(result: HttpResult<*>) {
            // Uses setValue, not postValue, so the flow must emit on the main thread; LiveData
            // throws otherwise.
            model.typedResult.value = result
        }
    }

    fun getSortResult(): LiveData<HttpResult<*>> {
        return sortResult
    }

    fun fetchBySexAndSort(sex: String, sort: String = "DESC") {
        viewModelScope.launch {
            // Passes type as null, unlike fetchBySexSortType; sort defaults to "DESC".
            chatRepository.fetchFlow(sex = sex, sort = sort, type = null)
                .collect(SortResultCollector(this@FlagAndStartViewModel))
        }
    }

    private class SortResultCollector(val model: FlagAndStartViewModel) : FlowCollector<HttpResult<*>> {
        override suspend fun emit(result: HttpResult<*>) {
            storeResult(result)
        }

        private suspend fun storeResult(result: HttpResult<*>) {
            model.sortResult.value = result
        }
    }

    fun fetchBySex(sex: String) {
        viewModelScope.launch {
            chatRepository.fetchFlowBySex(sex)
                .collect(SexResultCollector(this@FlagAndStartViewModel))
        }
    }

    private class SexResultCollector(val model: FlagAndStartViewModel) : FlowCollector<HttpResult<*>> {
        override suspend fun emit(result: HttpResult<*>) {
            storeResult(result)
        }

        private suspend fun storeResult(result: HttpResult<*>) {
            model.sexResult.value = result
        }
    }

}
