/*
 * Connects the tag-setting screens to ChatRepository. Each public load, update or save method
 * launches a coroutine in viewModelScope, collects one repository flow and copies every emitted
 * HttpResult into its own SingleLiveEvent. Screens observe those events through the LiveData
 * getters below. The only step that does more than forward data is updateSpecialFlag, which
 * reorders the personas stored in UserSession before sending them. The calls share no state beyond
 * the events, so they can be made in any order.
 */
package cc.dralavo.qinkey.ui.component.tagSetting

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.persona.remote.ChatRepository
import app.persona.remote.JsonHelper
import app.persona.remote.UserSession
import cc.dralavo.qinkey.model.SingleIdResultModel
import cc.dralavo.qinkey.model.SpecialFlagIconModel
import cc.dralavo.qinkey.model.SpecialFlagModel
import cc.dralavo.qinkey.model.SpecialTagHobbyOrPersonalModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.base.BaseViewModel
import cc.dralavo.qinkey.utils.event.SingleLiveEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * chatRepository is the data source for every request; updateSpecialFlag also reads UserSession.
 */
class SpecialFlagViewModel(private val chatRepository: ChatRepository) : BaseViewModel() {
    private val pendingEvent = SingleLiveEvent<Any>()
    /**
     * These events are public and mutable; each is written only by its matching collector or
     * method below.
     */
    val exclusivePersona = SingleLiveEvent<HttpResult<List<String>>>()
    val recommendedTags = SingleLiveEvent<HttpResult<List<SpecialFlagModel>>>()
    val exclusivePersonaDetail = SingleLiveEvent<HttpResult<List<String>>>()
    val tagList = SingleLiveEvent<HttpResult<List<String>>>()
    val savedFlag = SingleLiveEvent<HttpResult<SingleIdResultModel>>()
    private val spareEvent = SingleLiveEvent<Any>()
    val careerTags = SingleLiveEvent<HttpResult<List<String>>>()
    val imageHeadList = SingleLiveEvent<HttpResult<String>>()
    val hobbyTags = SingleLiveEvent<HttpResult<List<String>>>()
    val nameTags = SingleLiveEvent<HttpResult<List<String>>>()
    val callTags = SingleLiveEvent<HttpResult<List<String>>>()
    val sexTags = SingleLiveEvent<HttpResult<List<String>>>()
    val tagSelection = SingleLiveEvent<HttpResult<List<String>>>()
    val callOptions = SingleLiveEvent<HttpResult<SpecialFlagModel>>()
    val hobbyOptions = SingleLiveEvent<HttpResult<List<SpecialTagHobbyOrPersonalModel>>>()
    val sexOptions = SingleLiveEvent<HttpResult<List<SpecialFlagIconModel>>>()
    val careerOptions = SingleLiveEvent<HttpResult<List<SpecialTagHobbyOrPersonalModel>>>()

    /**
     * Each getter returns the same event object typed as LiveData, so observers see the same
     * values while the type hides the setter.
     */
    val exclusivePersonaLiveData: LiveData<HttpResult<List<String>>>
        get() = exclusivePersona

    val recommendedTagsLiveData: LiveData<HttpResult<List<SpecialFlagModel>>>
        get() = recommendedTags

    val savedFlagLiveData: LiveData<HttpResult<SingleIdResultModel>>
        get() = savedFlag

    val tagListLiveData: LiveData<HttpResult<List<String>>>
        get() = tagList

    val exclusivePersonaDetailLiveData: LiveData<HttpResult<List<String>>>
        get() = exclusivePersonaDetail

    val careerTagsLiveData: LiveData<HttpResult<List<String>>>
        get() = careerTags

    val imageHeadListLiveData: LiveData<HttpResult<String>>
        get() = imageHeadList

    val hobbyTagsLiveData: LiveData<HttpResult<List<String>>>
        get() = hobbyTags

    val nameTagsLiveData: LiveData<HttpResult<List<String>>>
        get() = nameTags

    val callTagsLiveData: LiveData<HttpResult<List<String>>>
        get() = callTags

    val sexTagsLiveData: LiveData<HttpResult<List<String>>>
        get() = sexTags

    val tagSelectionLiveData: LiveData<HttpResult<List<String>>>
        get() = tagSelection

    val callOptionsLiveData: LiveData<HttpResult<SpecialFlagModel>>
        get() = callOptions

    val hobbyOptionsLiveData: LiveData<HttpResult<List<SpecialTagHobbyOrPersonalModel>>>
        get() = hobbyOptions

    val sexOptionsLiveData: LiveData<HttpResult<List<SpecialFlagIconModel>>>
        get() = sexOptions

    val careerOptionsLiveData: LiveData<HttpResult<List<SpecialTagHobbyOrPersonalModel>>>
        get() = careerOptions

    /**
     * Each call starts a new coroutine. Overlapping calls run concurrently, and whichever emits
     * last sets the event's final value. Pending work is cancelled when the ViewModel is cleared.
     */
    fun loadExclusivePersonaDetail(exclusivePersonaId: String) {
        viewModelScope.launch {
            chatRepository.fetchExclusiveDetail(exclusivePersonaId).collect(ExclusivePersonaDetailCollector(this@SpecialFlagViewModel))
        }
    }

    /**
     * The result goes to tagList, which deleteSpecialTag and deleteSpecialTagResult also use.
     */
    fun loadTagList(id: String) {
        viewModelScope.launch {
            chatRepository.fetchPersonaDetail(id).collect(TagListCollector(this@SpecialFlagViewModel))
        }
    }

    /** The old TagSettingFragment's names: deleting a special persona is loadTagList (exclusivepersona/del). */
    fun deleteSpecialTag(id: String) = loadTagList(id)

    /**
     * The same object as tagListLiveData, so an observer cannot tell a loadTagList result from a
     * deleteSpecialTag result.
     */
    fun deleteSpecialTagResult(): LiveData<HttpResult<List<String>>> = tagListLiveData

    /**
     * Written only by updateSpecialFlag and exposed through updateSpecialFlagResult.
     */
    val specialOrder = SingleLiveEvent<HttpResult<List<String>>>()

    /**
     * Saves the special personas' order [ids] (comma-separated): the user's stored persona list
     * with its special (type 1) entries in that order, in the places they hold, sent with
     * user/newupdatepersona.
     */
    fun updateSpecialFlag(ids: String) {
        // Splits on commas without trimming, so "a, b" yields " b", which matches no persona id.
        val order = ids.split(",")
        // If there is no stored user info or persona list, the list is empty and an empty JSON
        // array is still sent.
        val mine = UserSession.getUseInfo()?.persona_list.orEmpty()
        // An id missing from the order gets index order.size, which puts it after every listed id.
        // sortedBy is stable, so such personas keep their stored relative order. Example: ids
        // "b,a" with special personas a, c, b gives b (0), a (1), c (3).
        val special = mine.filter { it.type == 1 }.sortedBy { order.indexOf(it.id).let { i -> if (i < 0) order.size else i } }.iterator()
        // Non-special entries stay in place, and each type 1 slot takes the next reordered special
        // persona. The iterator holds exactly as many items as there are type 1 entries, so next()
        // never runs out. Example: [x, a, c, b] becomes [x, b, a, c].
        val list = mine.map { if (it.type == 1) special.next() else it }
        viewModelScope.launch {
            // Only id and type are sent. A null id becomes "" and a null type becomes 0.
            val tagsJson = JsonHelper.toJson(list.map { mapOf("id" to (it.id ?: ""), "type" to (it.type ?: 0)) })
            // Every emitted result is stored in specialOrder, so observers of
            // updateSpecialFlagResult see each one in turn.
            chatRepository.deletePersona(tagsJson).collect { result ->
                specialOrder.value = result
            }
        }
    }

    fun updateSpecialFlagResult(): LiveData<HttpResult<List<String>>> = specialOrder

    /**
     * The four option loaders take no persona id and fill the choice lists the screens offer.
     */
    fun loadRecommendedTags() {
        viewModelScope.launch {
            chatRepository.fetchPersonaHistory().collect(RecommendedTagsCollector(this@SpecialFlagViewModel))
        }
    }

    fun loadHobbyOptions() {
        viewModelScope.launch {
            chatRepository.fetchPersonaStatus().collect(HobbyOptionsCollector(this@SpecialFlagViewModel))
        }
    }

    /**
     * The sex string is passed to the repository unchanged.
     */
    fun loadSexOptions(sex: String) {
        viewModelScope.launch {
            chatRepository.fetchRecommendedPersonas(sex).collect(SexOptionsCollector(this@SpecialFlagViewModel))
        }
    }

    fun loadCareerOptions() {
        viewModelScope.launch {
            chatRepository.fetchUserPersonas().collect(CareerOptionsCollector(this@SpecialFlagViewModel))
        }
    }

    /**
     * Unlike the other loaders, this posts a single SpecialFlagModel rather than a list.
     */
    fun loadCallOptions(id: String) {
        viewModelScope.launch {
            chatRepository.fetchPersonaSummary(id).collect(CallOptionsCollector(this@SpecialFlagViewModel))
        }
    }

    fun loadExclusivePersona(exclusivePersonaId: String) {
        viewModelScope.launch {
            chatRepository.fetchExclusivePersona(exclusivePersonaId).collect(ExclusivePersonaCollector(this@SpecialFlagViewModel))
        }
    }

    /**
     * The update methods here and below each send one field for persona id and post the response
     * to that field's event. The screen can therefore react to each field's save separately.
     */
    fun loadCareerTags(id: String, career: String) {
        viewModelScope.launch {
            chatRepository.updatePersonaCareer(id, career).collect(CareerTagCollector(this@SpecialFlagViewModel))
        }
    }

    /**
     * The response is a single string rather than a list, so it goes to imageHeadList.
     */
    fun loadImageHeads(id: String, imgHead: String) {
        viewModelScope.launch {
            chatRepository.updatePersonaAvatar(id, imgHead).collect(ImageHeadCollector(this@SpecialFlagViewModel))
        }
    }

    fun loadHobbyTags(id: String, hobbys: String) {
        viewModelScope.launch {
            chatRepository.updatePersonaHobbies(id, hobbys).collect(HobbyTagCollector(this@SpecialFlagViewModel))
        }
    }

    fun loadNameTags(id: String, name: String) {
        viewModelScope.launch {
            chatRepository.updatePersonaName(id, name).collect(NameTagCollector(this@SpecialFlagViewModel))
        }
    }

    fun loadCallTags(id: String, call: String) {
        viewModelScope.launch {
            chatRepository.updatePersonaCallName(id, call).collect(CallTagCollector(this@SpecialFlagViewModel))
        }
    }

    fun loadSexTags(id: String, sex: String) {
        viewModelScope.launch {
            chatRepository.updatePersonaSex(id, sex).collect(SexTagCollector(this@SpecialFlagViewModel))
        }
    }

    fun loadTagSelection(id: String, tags: String) {
        viewModelScope.launch {
            chatRepository.updatePersonaTags(id, tags).collect(TagSelectionCollector(this@SpecialFlagViewModel))
        }
    }

    /**
     * Sends all seven fields in one request. The response carries the single id of the result and
     * goes to savedFlag.
     */
    fun saveSpecialFlag(name: String, career: String, sex: String, imgHead: String, hobbyList: String, tags: String, call: String) {
        viewModelScope.launch {
            chatRepository.createPersona(name, career, sex, imgHead, hobbyList, tags, call).collect(SavedFlagCollector(this@SpecialFlagViewModel))
        }
    }

    /**
     * The collectors hold a reference to the view model only while their collect runs. Each emit
     * sets one event's value. Flow runs the collector in viewModelScope's main-thread context, so
     * setting value directly is valid there.
     */
    private class ExclusivePersonaDetailCollector(private val viewModel: SpecialFlagViewModel) : FlowCollector<HttpResult<List<String>>> {
        override suspend fun emit(value: HttpResult<List<String>>) {
            viewModel.exclusivePersonaDetail.value = value
        }
    }

    /**
     * Feeds tagList for both loadTagList and deleteSpecialTag.
     */
    private class TagListCollector(private val viewModel: SpecialFlagViewModel) : FlowCollector<HttpResult<List<String>>> {
        override suspend fun emit(value: HttpResult<List<String>>) {
            viewModel.tagList.value = value
        }
    }

    /**
     * Receives the fetchPersonaHistory results for the recommended tags list.
     */
    private class RecommendedTagsCollector(private val viewModel: SpecialFlagViewModel) : FlowCollector<HttpResult<List<SpecialFlagModel>>> {
        override suspend fun emit(value: HttpResult<List<SpecialFlagModel>>) {
            viewModel.recommendedTags.value = value
        }
    }

    /**
     * hobbyOptions and careerOptions share the element type SpecialTagHobbyOrPersonalModel but are
     * filled by different requests.
     */
    private class HobbyOptionsCollector(private val viewModel: SpecialFlagViewModel) : FlowCollector<HttpResult<List<SpecialTagHobbyOrPersonalModel>>> {
        override suspend fun emit(value: HttpResult<List<SpecialTagHobbyOrPersonalModel>>) {
            viewModel.hobbyOptions.value = value
        }
    }

    private class SexOptionsCollector(private val viewModel: SpecialFlagViewModel) : FlowCollector<HttpResult<List<SpecialFlagIconModel>>> {
        override suspend fun emit(value: HttpResult<List<SpecialFlagIconModel>>) {
            viewModel.sexOptions.value = value
        }
    }

    private class CareerOptionsCollector(private val viewModel: SpecialFlagViewModel) : FlowCollector<HttpResult<List<SpecialTagHobbyOrPersonalModel>>> {
        override suspend fun emit(value: HttpResult<List<SpecialTagHobbyOrPersonalModel>>) {
            viewModel.careerOptions.value = value
        }
    }

    /**
     * The only options collector that takes a single model instead of a list.
     */
    private class CallOptionsCollector(private val viewModel: SpecialFlagViewModel) : FlowCollector<HttpResult<SpecialFlagModel>> {
        override suspend fun emit(value: HttpResult<SpecialFlagModel>) {
            viewModel.callOptions.value = value
        }
    }

    /**
     * Forwards each createPersona result to savedFlag.
     */
    private class SavedFlagCollector(private val viewModel: SpecialFlagViewModel) : FlowCollector<HttpResult<SingleIdResultModel>> {
        override suspend fun emit(value: HttpResult<SingleIdResultModel>) {
            viewModel.savedFlag.value = value
        }
    }

    /**
     * Fills exclusivePersona, which is separate from exclusivePersonaDetail even though both hold
     * lists of strings.
     */
    private class ExclusivePersonaCollector(private val viewModel: SpecialFlagViewModel) : FlowCollector<HttpResult<List<String>>> {
        override suspend fun emit(value: HttpResult<List<String>>) {
            viewModel.exclusivePersona.value = value
        }
    }

    private class CareerTagCollector(private val viewModel: SpecialFlagViewModel) : FlowCollector<HttpResult<List<String>>> {
        override suspend fun emit(value: HttpResult<List<String>>) {
            viewModel.careerTags.value = value
        }
    }

    /**
     * Stores the avatar update response, a single string, in imageHeadList.
     */
    private class ImageHeadCollector(private val viewModel: SpecialFlagViewModel) : FlowCollector<HttpResult<String>> {
        override suspend fun emit(value: HttpResult<String>) {
            viewModel.imageHeadList.value = value
        }
    }

    private class HobbyTagCollector(private val viewModel: SpecialFlagViewModel) : FlowCollector<HttpResult<List<String>>> {
        override suspend fun emit(value: HttpResult<List<String>>) {
            viewModel.hobbyTags.value = value
        }
    }

    private class NameTagCollector(private val viewModel: SpecialFlagViewModel) : FlowCollector<HttpResult<List<String>>> {
        override suspend fun emit(value: HttpResult<List<String>>) {
            viewModel.nameTags.value = value
        }
    }

    private class CallTagCollector(private val viewModel: SpecialFlagViewModel) : FlowCollector<HttpResult<List<String>>> {
        override suspend fun emit(value: HttpResult<List<String>>) {
            viewModel.callTags.value = value
        }
    }

    private class SexTagCollector(private val viewModel: SpecialFlagViewModel) : FlowCollector<HttpResult<List<String>>> {
        override suspend fun emit(value: HttpResult<List<String>>) {
            viewModel.sexTags.value = value
        }
    }

    /**
     * Fills tagSelection with the response to updatePersonaTags.
     */
    private class TagSelectionCollector(private val viewModel: SpecialFlagViewModel) : FlowCollector<HttpResult<List<String>>> {
        override suspend fun emit(value: HttpResult<List<String>>) {
            viewModel.tagSelection.value = value
        }
    }
}
