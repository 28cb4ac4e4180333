package app.persona.remote

import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.model.ChatModel
import cc.dralavo.qinkey.model.FlagTypeModel
import cc.dralavo.qinkey.model.GameAnswerResultModel
import cc.dralavo.qinkey.model.GameKeyboardDataModel
import cc.dralavo.qinkey.model.PromptModel
import cc.dralavo.qinkey.model.SingleIdResultModel
import cc.dralavo.qinkey.model.SpecialFlagIconModel
import cc.dralavo.qinkey.model.SpecialFlagModel
import cc.dralavo.qinkey.model.SpecialTagHobbyOrPersonalModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.Flow

/**
 * Personas, scenes, prompts and chat replies (PersonaApi); implemented by PersonaRemoteSource.
 * Each method names the endpoint it calls: several names do not say what they fetch.
 */
interface ChatRepository {
    /** GET common/getpersonatype */
    suspend fun fetchPersonaTemplates(): Flow<HttpResult<List<FlagTypeModel>>>
    /** POST chat/index: the reply texts */
    suspend fun generateReplies(userContent: String, personaId: String, sceneId: String, personaType: String, isChallenge: Int, chatModel: Int, isPolish: Int, multipleReplies: Int): Flow<HttpResult<List<String>>>
    /** GET common/prompt */
    suspend fun fetchPersonaCategories(): Flow<HttpResult<List<PromptModel>>>
    /** POST exclusivepersona/editag */
    suspend fun updatePersonaTags(id: String, tags: String): Flow<HttpResult<List<String>>>
    /** POST exclusivepersona/editname */
    suspend fun updatePersonaName(id: String, name: String): Flow<HttpResult<List<String>>>
    /** POST exclusivepersona/editcareer */
    suspend fun updatePersonaCareer(id: String, career: String): Flow<HttpResult<List<String>>>
    /** POST exclusivepersona/show (show on the keyboard) */
    suspend fun fetchExclusivePersona(exclusivePersonaId: String): Flow<HttpResult<List<String>>>
    /** POST gamekeyboard/answer */
    suspend fun fetchGameRoles(gamePackageName: String, typeId: Int, roleId: Int): Flow<HttpResult<GameAnswerResultModel>>
    /** POST exclusivepersona/edithead */
    suspend fun updatePersonaAvatar(id: String, imgHead: String): Flow<HttpResult<String>>
    /** GET common/popuppersona */
    suspend fun fetchPersonasBySex(sex: String): Flow<HttpResult<List<ChatAnswerTypeModel>>>
    /** POST user/newupdatepersona: saves the user's personas, JSON text [{"id":..,"type":..}] */
    suspend fun deletePersona(personaId: String): Flow<HttpResult<List<String>>>
    /** GET common/getpersona */
    suspend fun searchPersonas(sex: String, sort: String, typeId: String): Flow<HttpResult<List<ChatAnswerTypeModel>>>
    /** POST exclusivepersona/edihobby */
    suspend fun updatePersonaHobbies(id: String, hobbys: String): Flow<HttpResult<List<String>>>
    /** POST exclusivepersona/head: avatar choices */
    suspend fun fetchRecommendedPersonas(sex: String): Flow<HttpResult<List<SpecialFlagIconModel>>>
    /** POST exclusivepersona/del */
    suspend fun fetchPersonaDetail(id: String): Flow<HttpResult<List<String>>>
    /** GET common/recommendpersona */
    suspend fun fetchPersonaOptions(sex: String): Flow<HttpResult<List<ChatAnswerTypeModel>>>
    /** POST exclusivepersona/tag: personality tag options */
    suspend fun fetchUserPersonas(): Flow<HttpResult<List<SpecialTagHobbyOrPersonalModel>>>
    /** POST exclusivepersona/hobby: hobby options */
    suspend fun fetchPersonaStatus(): Flow<HttpResult<List<SpecialTagHobbyOrPersonalModel>>>
    /** POST exclusivepersona/addnew */
    suspend fun createPersona(name: String, career: String, sex: String, imgHead: String, hobbyList: String, tags: String, call: String): Flow<HttpResult<SingleIdResultModel>>
    /** POST exclusivepersona/detail */
    suspend fun fetchPersonaSummary(id: String): Flow<HttpResult<SpecialFlagModel>>
    /** POST exclusivepersona/delshow (hide from the keyboard) */
    suspend fun fetchExclusiveDetail(exclusivePersonaId: String): Flow<HttpResult<List<String>>>
    /** GET common/getscene */
    suspend fun fetchDefaultPersonas(): Flow<HttpResult<List<ChatAnswerTypeModel>>>
    /** POST chat/indexnew: replies and optimized prompts */
    suspend fun generateExtendedReplies(userContent: String, personaId: String, sceneId: String, personaType: String, isChallenge: Int, chatModel: Int, isPolish: Int, multipleReplies: Int, isExtend: Int): Flow<HttpResult<ChatModel>>
    /** POST exclusivepersona/index: my exclusive personas */
    suspend fun fetchPersonaHistory(): Flow<HttpResult<List<SpecialFlagModel>>>
    /** POST gamekeyboard/list */
    suspend fun fetchPackageSkins(packageName: String): Flow<HttpResult<List<GameKeyboardDataModel>>>
    /** POST common/getpersonasweetwords */
    suspend fun fetchPersonaCount(sex: Int): Flow<HttpResult<List<ChatAnswerTypeModel>>>
    /** POST chat/resetchat */
    suspend fun fetchPersonaBalance(): Flow<HttpResult<List<String>>>
    /** POST exclusivepersona/editcall */
    suspend fun updatePersonaCallName(id: String, call: String): Flow<HttpResult<List<String>>>
    /** POST exclusivepersona/editsex */
    suspend fun updatePersonaSex(id: String, sex: String): Flow<HttpResult<List<String>>>
    /** POST common/getpersonaweekrank */
    suspend fun fetchPersonasBySexLevel(sex: Int): Flow<HttpResult<List<ChatAnswerTypeModel>>>
}

/** The name DaggerAppComponent casts PersonaRemoteSource to. */
interface PersonaDataSource : ChatRepository
