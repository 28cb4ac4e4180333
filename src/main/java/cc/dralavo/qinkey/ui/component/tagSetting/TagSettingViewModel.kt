package cc.dralavo.qinkey.ui.component.tagSetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.persona.remote.ChatRepository
import app.persona.remote.JsonHelper
import app.persona.remote.UserSession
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
        sendPersonas(asSaved(list), savedTags)
    }

    // Each tag is sent as an {"id", "type"} map, missing values defaulting to "" and 0
    private fun asSaved(list: List<ChatAnswerTypeModel>) = list.map { mapOf("id" to (it.id ?: ""), "type" to (it.type ?: 0)) }

    /** Saves the user's personas [list] with user/newupdatepersona and posts the answer to [into]. */
    private fun sendPersonas(list: List<Map<String, Any>>, into: SingleLiveEvent<HttpResult<List<String>>>) {
        viewModelScope.launch {
            chatRepository.deletePersona(JsonHelper.toJson(list)).collect { result ->
                into.value = result
            }
        }
    }

    fun getSavedTags(): LiveData<HttpResult<List<String>>> = savedTags

    // ---- the old TagSettingFragment's calls: the persona market ("FLAG") and the opening-line
    // market ("START", the scenes) beside the user's own list ----

    private val systemRecommend = SingleLiveEvent<HttpResult<List<ChatAnswerTypeModel>>>()

    private val systemRecommendList = SingleLiveEvent<HttpResult<List<ChatAnswerTypeModel>>>()

    private val updatedMyTag = SingleLiveEvent<HttpResult<List<String>>>()

    private val deletedMyTag = SingleLiveEvent<HttpResult<List<String>>>()

    private val updatedMyStart = SingleLiveEvent<HttpResult<List<String>>>()

    private val deletedMyStart = SingleLiveEvent<HttpResult<List<String>>>()

    private val error = SingleLiveEvent<String>()

    fun errorMessage(): LiveData<String> = error

    /** The persona market, hottest first, for the signed-in user's sex ("1" when unknown). */
    fun getTagRecommend() {
        viewModelScope.launch {
            val sex = UserSession.getUseInfo()?.user_sex?.toString() ?: "1"
            chatRepository.searchPersonas(sex, "DESC", "").collect { result ->
                systemRecommend.value = result
            }
        }
    }

    fun systemRecommendResult(): LiveData<HttpResult<List<ChatAnswerTypeModel>>> = systemRecommend

    /** The opening-line market: the scenes. */
    fun getStartRecommend() {
        viewModelScope.launch {
            chatRepository.fetchDefaultPersonas().collect { result ->
                systemRecommendList.value = result
            }
        }
    }

    fun systemRecommendListResult(): LiveData<HttpResult<List<ChatAnswerTypeModel>>> = systemRecommendList

    /**
     * Saves the user's personas in the order of [ids] (comma-separated) with user/newupdatepersona.
     * Each keeps the type it has in the user's stored list (1 = a special persona), a new one is 0.
     */
    fun updateMyTag(ids: String) {
        val mine = UserSession.getUseInfo()?.persona_list.orEmpty()
        sendPersonas(ids.split(",").filter { it.isNotBlank() }.map { id -> mapOf("id" to id, "type" to (mine.firstOrNull { it.id == id }?.type ?: 0)) }, updatedMyTag)
    }

    fun updateMyTagResult(): LiveData<HttpResult<List<String>>> = updatedMyTag

    /** Saves the user's stored personas less [id], the same way. */
    fun deleteMyTag(id: String) {
        val mine = UserSession.getUseInfo()?.persona_list.orEmpty().filter { it.id != id }
        sendPersonas(asSaved(mine), deletedMyTag)
    }

    fun deleteMyTagResult(): LiveData<HttpResult<List<String>>> = deletedMyTag

    /**
     * The backend keeps no opening-line list per user (scene_list is every scene), so a change on
     * the START page is refused here without a request.
     */
    fun updateMyStart(ids: String) {
        updatedMyStart.value = HttpResult(START_NOT_SAVED, START_NOT_SAVED_CODE)
    }

    fun updateMyStartResult(): LiveData<HttpResult<List<String>>> = updatedMyStart

    fun deleteMyStart(id: String) {
        deletedMyStart.value = HttpResult(START_NOT_SAVED, START_NOT_SAVED_CODE)
    }

    fun deleteMyStartResult(): LiveData<HttpResult<List<String>>> = deletedMyStart

    private companion object {
        const val START_NOT_SAVED = "开场白不能单独保存"
        const val START_NOT_SAVED_CODE = 400
    }
}
