package cc.dralavo.qinkey.ui.component.initStep.selectFlag

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import q.i.n.k.ChatRepository
import q.i.n.k.PreferenceStore

class SelectFlagViewModel(
    private val chatRepository:ChatRepository
) : BaseViewModel() {
    private val sexFlagEvent = SingleLiveEvent<HttpResult>()
    private val startFlagEvent = SingleLiveEvent<HttpResult>()

    /**
     * Sex flags always load. Start flags load only while the USE_START preference is null or
     * empty.
     */
    fun checkInitStep(context:Context) {
        loadSexFlags(context)
        val useStartStatus = PreferenceStore.getValue(context, "USE_START")
        if (useStartStatus.isNullOrEmpty()) {
            loadStartFlags()
        }
    }

    fun getSexFlagData(): LiveData<HttpResult> = sexFlagEvent

    fun loadSexFlags(context:Context) {
        viewModelScope.launch {
            // The stored SEX value is passed on even when null or empty.
            val sex = PreferenceStore.getValue(context, "SEX")
            chatRepository.getSexFlags(sex)
                .collect(FlagListCollector(this@SelectFlagViewModel))
        }
    }

    /**
     * Pushes each emitted result into the event. Setting value must run on the main thread, which
     * viewModelScope's Main dispatcher provides.
     */
    private class FlagListCollector(
        private val model:SelectFlagViewModel
    ) : FlowCollector<HttpResult> {
        override suspend fun emit(value:HttpResult) {
            model.sexFlagEvent.value = value
        }
    }

    private fun loadStartFlags() {
        viewModelScope.launch {
            chatRepository.getStartFlags()
                .collect(FlagStatusCollector(this@SelectFlagViewModel))
        }
    }

    fun getStartFlagData(): LiveData<HttpResult> = startFlagEvent

    /**
     * Same as FlagListCollector, but for start flags.
     */
    private class FlagStatusCollector(
        private val model:SelectFlagViewModel
    ) : FlowCollector<HttpResult> {
        override suspend fun emit(value:HttpResult) {
            model.startFlagEvent.value = value
        }
    }
}
