/*
 * Runs persona list requests against ChatRepository and hands the results to the UI through
 * separate LiveData holders, one per kind of query. Every fetch method launches a coroutine in
 * viewModelScope. That coroutine collects a repository Flow and writes each emitted HttpResult
 * into the holder for that query, so one query's results never land in another's holder. Callers
 * read the matching public getter to observe a query's results.
 */
package cc.dralavo.qinkey.ui.component.chat

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.persona.remote.ChatRepository
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent

class FlagAndStartViewModel(
    private val chatRepository: ChatRepository
) : BaseViewModel() {
    /**
     * Written only by SortResultCollector, that is by fetchBySexAndSort, and read through
     * getSortResult.
     */
    private val sortResult = SingleLiveEvent<HttpResult<List<ChatAnswerTypeModel>>>()
    /**
     * Written only by TypedResultCollector, started from fetchBySexSortType.
     */
    private val typedResult = SingleLiveEvent<HttpResult<List<ChatAnswerTypeModel>>>()
    /**
     * Written only by SexResultCollector from fetchBySex, which calls fetchPersonaOptions rather
     * than searchPersonas.
     */
    private val sexResult = SingleLiveEvent<HttpResult<List<ChatAnswerTypeModel>>>()
    private val fallbackResult = SingleLiveEvent<HttpResult<List<ChatAnswerTypeModel>>>()
    /**
     * This holder, the one below it and startResult are filled only by bind: men with sex "1",
     * women with sex "2", and the default list.
     */
    private val manFlagResult = SingleLiveEvent<HttpResult<List<ChatAnswerTypeModel>>>()
    private val womanFlagResult = SingleLiveEvent<HttpResult<List<ChatAnswerTypeModel>>>()
    private val startResult = SingleLiveEvent<HttpResult<List<ChatAnswerTypeModel>>>()

    fun manFlagLiveData(): LiveData<HttpResult<List<ChatAnswerTypeModel>>> = manFlagResult

    fun womanFlagLiveData(): LiveData<HttpResult<List<ChatAnswerTypeModel>>> = womanFlagResult

    fun startLiveData(): LiveData<HttpResult<List<ChatAnswerTypeModel>>> = startResult

    /**
     * The old chat page (ChatOriginalActivity) calls this once its observers are set: the personas of
     * each sex (common/getpersona, hottest first) and the opening-line scenes (common/getscene).
     */
    fun bind(owner: LifecycleOwner) {
        // The three requests run in separate coroutines, so the holders may fill in any order.
        // Each holder keeps updating for as long as its Flow emits or until the ViewModel is
        // cleared.
        viewModelScope.launch {
            chatRepository.searchPersonas(sex = "1", sort = "DESC", typeId = "").collect { manFlagResult.value = it }
        }
        viewModelScope.launch {
            chatRepository.searchPersonas(sex = "2", sort = "DESC", typeId = "").collect { womanFlagResult.value = it }
        }
        viewModelScope.launch {
            chatRepository.fetchDefaultPersonas().collect { startResult.value = it }
        }
    }

    fun getSexResult(): LiveData<HttpResult<List<ChatAnswerTypeModel>>> {
        return sexResult
    }

    fun getTypedResult(): LiveData<HttpResult<List<ChatAnswerTypeModel>>> {
        return typedResult
    }

    /**
     * Each call starts a new collection without cancelling earlier ones, so overlapping calls all
     * write into typedResult and the last emission to arrive wins.
     */
    fun fetchBySexSortType(sex: String, sort: String, typeId: String) {
        viewModelScope.launch {
            chatRepository.searchPersonas(sex = sex, sort = sort, typeId = typeId)
                .collect(TypedResultCollector(this@FlagAndStartViewModel))
        }
    }

    /**
     * Being nested in the ViewModel lets it assign the private typedResult. viewModelScope runs on
     * the main dispatcher, so the value setter is called on the main thread.
     */
    private class TypedResultCollector(val model: FlagAndStartViewModel) : FlowCollector<HttpResult<List<ChatAnswerTypeModel>>> {
        override suspend fun emit(result: HttpResult<List<ChatAnswerTypeModel>>) {
            storeResult(result)
        }

        private suspend fun storeResult(result: HttpResult<List<ChatAnswerTypeModel>>) {
            model.typedResult.value = result
        }
    }

    fun getSortResult(): LiveData<HttpResult<List<ChatAnswerTypeModel>>> {
        return sortResult
    }

    fun fetchBySexAndSort(sex: String, sort: String = "DESC") {
        viewModelScope.launch {
            // Passes an empty type (all types), unlike fetchBySexSortType; sort defaults to "DESC".
            chatRepository.searchPersonas(sex = sex, sort = sort, typeId = "")
                .collect(SortResultCollector(this@FlagAndStartViewModel))
        }
    }

    /**
     * Same pattern as TypedResultCollector, but it targets sortResult.
     */
    private class SortResultCollector(val model: FlagAndStartViewModel) : FlowCollector<HttpResult<List<ChatAnswerTypeModel>>> {
        override suspend fun emit(result: HttpResult<List<ChatAnswerTypeModel>>) {
            storeResult(result)
        }

        private suspend fun storeResult(result: HttpResult<List<ChatAnswerTypeModel>>) {
            model.sortResult.value = result
        }
    }

    /**
     * Only the sex is sent; results reach sexResult through SexResultCollector.
     */
    fun fetchBySex(sex: String) {
        viewModelScope.launch {
            chatRepository.fetchPersonaOptions(sex)
                .collect(SexResultCollector(this@FlagAndStartViewModel))
        }
    }

    private class SexResultCollector(val model: FlagAndStartViewModel) : FlowCollector<HttpResult<List<ChatAnswerTypeModel>>> {
        override suspend fun emit(result: HttpResult<List<ChatAnswerTypeModel>>) {
            storeResult(result)
        }

        private suspend fun storeResult(result: HttpResult<List<ChatAnswerTypeModel>>) {
            model.sexResult.value = result
        }
    }

}
