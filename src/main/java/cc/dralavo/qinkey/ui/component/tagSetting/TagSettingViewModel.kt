package cc.dralavo.qinkey.ui.component.tagSetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.persona.remote.ChatRepository
import app.persona.remote.JsonHelper
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.model.FlagTypeModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import kotlinx.coroutines.launch

class TagSettingViewModel(
    private val chatRepository: ChatRepository
) : BaseViewModel() {

    /**
     * These holders stay private and mutable. The get functions expose them read-only as LiveData.
     */
    private val defaultTags = SingleLiveEvent<HttpResult<List<FlagTypeModel>>>()

    private val sexTags = SingleLiveEvent<HttpResult<List<ChatAnswerTypeModel>>>()

    private val genderTags = SingleLiveEvent<HttpResult<List<ChatAnswerTypeModel>>>()

    private val keywordTags = SingleLiveEvent<HttpResult<List<ChatAnswerTypeModel>>>()

    private val savedTags = SingleLiveEvent<HttpResult<List<String>>>()

    /**
     * Each call starts a separate collection without cancelling earlier ones, so results are
     * posted in the order responses arrive, not the order of calls.
     */
    fun loadDefaultTags() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, which allows assigning value directly,
            // and stops collecting when the ViewModel is cleared. Every emission is forwarded, not
            // just the first.
            chatRepository.fetchPersonaTemplates().collect { result ->
                defaultTags.value = result
            }
        }
    }

    fun getDefaultTagList(): LiveData<HttpResult<List<FlagTypeModel>>> = defaultTags

    fun loadSexTags(sex: Int) {
        viewModelScope.launch {
            chatRepository.fetchPersonasBySexLevel(sex).collect { result ->
                sexTags.value = result
            }
        }
    }

    fun getSexTags(): LiveData<HttpResult<List<ChatAnswerTypeModel>>> = sexTags

    fun loadGenderTags(sex: Int) {
        viewModelScope.launch {
            chatRepository.fetchPersonaCount(sex).collect { result ->
                genderTags.value = result
            }
        }
    }

    fun getGenderTags(): LiveData<HttpResult<List<ChatAnswerTypeModel>>> = genderTags

    fun loadKeywordTags(sex: String) {
        viewModelScope.launch {
            chatRepository.fetchPersonasBySex(sex).collect { result ->
                keywordTags.value = result
            }
        }
    }

    fun getKeywordTags(): LiveData<HttpResult<List<ChatAnswerTypeModel>>> = keywordTags

    fun saveTags(list: List<ChatAnswerTypeModel>) {
        viewModelScope.launch {
            // Each tag is sent as an {"id", "type"} map, missing values defaulting to "" and 0
            val tagsJson = JsonHelper.toJson(list.map { mapOf("id" to (it.id ?: ""), "type" to (it.type ?: 0)) })
            chatRepository.deletePersona(tagsJson).collect { result ->
                savedTags.value = result
            }
        }
    }

    fun getSavedTags(): LiveData<HttpResult<List<String>>> = savedTags
}
