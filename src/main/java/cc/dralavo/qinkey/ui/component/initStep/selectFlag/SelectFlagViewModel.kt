/*
 * Loads the persona lists a flag-selection step needs and hands each result to the UI through one
 * of two events. checkInitStep always requests the list filtered by the stored SEX value, and
 * requests the default list only while the USE_START preference is empty. Each request runs in
 * viewModelScope, and a small collector writes every emitted HttpResult into its matching event,
 * which observers read through the two getters.
 */
package cc.dralavo.qinkey.ui.component.initStep.selectFlag

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.persona.remote.ChatRepository
import app.persona.remote.PrefsHelper
import cc.dralavo.qinkey.model.ChatAnswerTypeModel

class SelectFlagViewModel(
    private val chatRepository:ChatRepository
) : BaseViewModel() {
    private val sexFlagEvent = SingleLiveEvent<HttpResult<List<ChatAnswerTypeModel>>>()
    private val startFlagEvent = SingleLiveEvent<HttpResult<List<ChatAnswerTypeModel>>>()

    fun checkInitStep(context:Context) {
        loadSexFlags(context)
        // Any non-empty USE_START value skips the default list, so this call then puts nothing
        // into the start event.
        val useStartStatus = PrefsHelper.getString(context, "USE_START")
        if (useStartStatus.isNullOrEmpty()) {
            loadStartFlags()
        }
    }

    fun getSexFlagData(): LiveData<HttpResult<List<ChatAnswerTypeModel>>> = sexFlagEvent

    fun loadSexFlags(context:Context) {
        viewModelScope.launch {
            // The stored SEX value is passed on even when empty.
            val sex = PrefsHelper.getString(context, "SEX")
            chatRepository.searchPersonas(sex, "DESC", "")
                .collect(FlagListCollector(this@SelectFlagViewModel))
        }
    }

    private class FlagListCollector(
        private val model:SelectFlagViewModel
    ) : FlowCollector<HttpResult<List<ChatAnswerTypeModel>>> {
        override suspend fun emit(value:HttpResult<List<ChatAnswerTypeModel>>) {
            // Setting value needs the main thread; collect runs in viewModelScope, whose
            // dispatcher is the main one, so each emission lands there in order.
            model.sexFlagEvent.value = value
        }
    }

    private fun loadStartFlags() {
        viewModelScope.launch {
            chatRepository.fetchDefaultPersonas()
                .collect(FlagStatusCollector(this@SelectFlagViewModel))
        }
    }

    fun getStartFlagData(): LiveData<HttpResult<List<ChatAnswerTypeModel>>> = startFlagEvent

    private class FlagStatusCollector(
        private val model:SelectFlagViewModel
    ) : FlowCollector<HttpResult<List<ChatAnswerTypeModel>>> {
        override suspend fun emit(value:HttpResult<List<ChatAnswerTypeModel>>) {
            model.startFlagEvent.value = value
        }
    }
}
