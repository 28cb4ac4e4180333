/*
 * Implements PersonaDataSource by turning each call into a cold Flow. When collected, the flow
 * builds one request object from the arguments and this source, passes that object's bound invoke
 * to httpServiceHelper.executeRequest, and emits the single HttpResult it returns. flowOn runs the
 * flow body on ioDispatcher, so the collector's own context is left alone. No request starts until
 * a returned flow is collected, and collecting the same flow again repeats the request. The
 * PersonaApi is created from httpService on the first read of personaApi and kept in api, and the
 * companion's apiOf reads it for a given source.
 */
package app.persona.remote

import cc.dralavo.qinkey.model.*
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.network.base.HttpServiceHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

/**
 * 角色数据远程数据源
 */
class PersonaRemoteSource(
    val httpService: HttpService,
    val httpServiceHelper: HttpServiceHelper,
    val ioDispatcher: CoroutineContext
) : PersonaDataSource {

    /**
     * Cache for the created PersonaApi, null until personaApi is first read. Because it is a
     * public var, setting it back to null makes the next read of personaApi call
     * httpService.create again, and assigning an instance makes personaApi return that instance.
     */
    var api: PersonaApi? = null

    /** 首次使用时创建API接口 */
    val personaApi: PersonaApi
        get() {
            // Creates the API only when nothing is cached, so later reads reuse the same instance
            // rather than calling httpService.create each time.
            if (api == null) {
                api = httpService.create(PersonaApi::class.java)
            }
            // On this path api was filled just above if it was null, so the !! finds a value and
            // the cached instance is returned.
            return api!!
        }

    /** 获取角色列表 */
    override suspend fun fetchPersonaTemplates(): Flow<HttpResult<List<FlagTypeModel>>> {
        // The block only runs when the flow is collected, not when this function returns, so
        // calling the suspend function itself sends nothing.
        return flow {
            // The qualified this@PersonaRemoteSource is needed because inside the flow builder
            // plain this is the FlowCollector. The bound ::invoke reference hands the request
            // object's invoke to executeRequest, and its one result is emitted.
            emit(httpServiceHelper.executeRequest(FetchSettingsCall(this@PersonaRemoteSource)::invoke))
        }.flowOn(ioDispatcher)
    }

    /** 生成回复 */
    override suspend fun generateReplies(
        userContent: String,
        personaId: String,
        sceneId: String,
        personaType: String,
        isChallenge: Int,
        chatModel: Int,
        isPolish: Int,
        multipleReplies: Int,
    ): Flow<HttpResult<List<String>>> {
        // Same pattern, with all eight arguments given to GenerateRepliesCall in declaration
        // order. The Int flags pass through unchanged, since no range check is made here.
        return flow {
            emit(httpServiceHelper.executeRequest(GenerateRepliesCall(
                this@PersonaRemoteSource, userContent, personaId, sceneId, personaType,
                isChallenge, chatModel, isPolish, multipleReplies)::invoke))
        }.flowOn(ioDispatcher)
    }

    /** 获取角色分类列表 */
    override suspend fun fetchPersonaCategories(): Flow<HttpResult<List<PromptModel>>> {
        // Emits one HttpResult wrapping a list of PromptModel, and flowOn moves only this upstream
        // block to ioDispatcher.
        return flow {
            emit(httpServiceHelper.executeRequest(FetchRequest(this@PersonaRemoteSource)::invoke))
        }.flowOn(ioDispatcher)
    }

    /** 更新角色标签 */
    override suspend fun updatePersonaTags(
        id: String,
        tags: String
    ): Flow<HttpResult<List<String>>> {
        // id and tags reach UpdateTags exactly as given, so an empty tags string is sent
        // unchanged.
        return flow {
            emit(httpServiceHelper.executeRequest(UpdateTags(this@PersonaRemoteSource, id, tags)::invoke))
        }.flowOn(ioDispatcher)
    }

    /** 更新角色名称 */
    override suspend fun updatePersonaName(id: String, name: String): Flow<HttpResult<List<String>>> {
        // Takes the id and new name and follows the same single-emission pattern as the other
        // update methods.
        return flow {
            emit(httpServiceHelper.executeRequest(UpdateName(this@PersonaRemoteSource, id, name)::invoke))
        }.flowOn(ioDispatcher)
    }

    /**
     * career is handed to UpdateCareer with the id and emitted as a List<String> result.
     */
    override suspend fun updatePersonaCareer(
        id: String,
        career: String
    ): Flow<HttpResult<List<String>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(UpdateCareer(this@PersonaRemoteSource, id, career)::invoke))
        }.flowOn(ioDispatcher)
    }

    /**
     * The exclusive persona id is the only input besides this source.
     */
    override suspend fun fetchExclusivePersona(exclusivePersonaId: String): Flow<HttpResult<List<String>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(ExclusivePersonaRequest(this@PersonaRemoteSource, exclusivePersonaId)::invoke))
        }.flowOn(ioDispatcher)
    }

    /**
     * gamePackageName, typeId and roleId go to DownloadGameCall in that order. Unlike most methods
     * here, the result is a single GameAnswerResultModel, not a list.
     */
    override suspend fun fetchGameRoles(gamePackageName: String, typeId: Int, roleId: Int): Flow<HttpResult<GameAnswerResultModel>> {
        return flow {
            emit(httpServiceHelper.executeRequest(DownloadGameCall(this@PersonaRemoteSource, gamePackageName, typeId, roleId)::invoke))
        }.flowOn(ioDispatcher)
    }

    /**
     * The only method in this class whose success value is a plain String rather than a list or
     * model.
     */
    override suspend fun updatePersonaAvatar(
        id: String,
        imgHead: String
    ): Flow<HttpResult<String>> {
        return flow {
            emit(httpServiceHelper.executeRequest(UpdateAvatar(this@PersonaRemoteSource, id, imgHead)::invoke))
        }.flowOn(ioDispatcher)
    }

    override suspend fun fetchPersonasBySex(sex: String): Flow<HttpResult<List<ChatAnswerTypeModel>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(PersonasBySexRequest(this@PersonaRemoteSource, sex)::invoke))
        }.flowOn(ioDispatcher)
    }

    /**
     * personaId is given to PersonaDetail together with this source, and the outcome is emitted as
     * a List<String> result.
     */
    override suspend fun deletePersona(personaId: String): Flow<HttpResult<List<String>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(PersonaDetail(this@PersonaRemoteSource, personaId)::invoke))
        }.flowOn(ioDispatcher)
    }

    /**
     * The three filters are passed positionally as sex, sort, typeId, so the argument order must
     * match SearchRequest's constructor.
     */
    override suspend fun searchPersonas(
        sex: String,
        sort: String,
        typeId: String
    ): Flow<HttpResult<List<ChatAnswerTypeModel>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(SearchRequest(this@PersonaRemoteSource, sex, sort, typeId)::invoke))
        }.flowOn(ioDispatcher)
    }

    /**
     * The hobbys string is passed to UpdateHobbies as one value, with no splitting here.
     */
    override suspend fun updatePersonaHobbies(
        id: String,
        hobbys: String
    ): Flow<HttpResult<List<String>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(UpdateHobbies(this@PersonaRemoteSource, id, hobbys)::invoke))
        }.flowOn(ioDispatcher)
    }

    /**
     * Filtered only by the sex string, and emits SpecialFlagIconModel items.
     */
    override suspend fun fetchRecommendedPersonas(sex: String): Flow<HttpResult<List<SpecialFlagIconModel>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(RecommendedRequest(this@PersonaRemoteSource, sex)::invoke))
        }.flowOn(ioDispatcher)
    }

    override suspend fun fetchPersonaDetail(id: String): Flow<HttpResult<List<String>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(FetchPersonaByIdCall(this@PersonaRemoteSource, id)::invoke))
        }.flowOn(ioDispatcher)
    }

    override suspend fun fetchPersonaOptions(sex: String): Flow<HttpResult<List<ChatAnswerTypeModel>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(SexRequest(this@PersonaRemoteSource, sex)::invoke))
        }.flowOn(ioDispatcher)
    }

    /**
     * Takes no arguments, so the request is built from this source alone.
     */
    override suspend fun fetchUserPersonas(): Flow<HttpResult<List<SpecialTagHobbyOrPersonalModel>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(UserPersonasRequest(this@PersonaRemoteSource)::invoke))
        }.flowOn(ioDispatcher)
    }

    override suspend fun fetchPersonaStatus(): Flow<HttpResult<List<SpecialTagHobbyOrPersonalModel>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(PersonaStatusRequest(this@PersonaRemoteSource)::invoke))
        }.flowOn(ioDispatcher)
    }

    /**
     * All seven fields are strings, including hobbyList, which travels as a single string. The
     * emitted result is a SingleIdResultModel.
     */
    override suspend fun createPersona(
        name: String,
        career: String,
        sex: String,
        imgHead: String,
        hobbyList: String,
        tags: String,
        call: String
    ): Flow<HttpResult<SingleIdResultModel>> {
        return flow {
            emit(httpServiceHelper.executeRequest(CreatePersonaCall(this@PersonaRemoteSource, name, career, sex, imgHead, hobbyList, tags, call)::invoke))
        }.flowOn(ioDispatcher)
    }

    /**
     * Emits a single SpecialFlagModel rather than a list.
     */
    override suspend fun fetchPersonaSummary(id: String): Flow<HttpResult<SpecialFlagModel>> {
        return flow {
            emit(httpServiceHelper.executeRequest(PersonaRequest(this@PersonaRemoteSource, id)::invoke))
        }.flowOn(ioDispatcher)
    }

    /**
     * exclusivePersonaId is given to DeletePersonaCall together with this source.
     */
    override suspend fun fetchExclusiveDetail(exclusivePersonaId: String): Flow<HttpResult<List<String>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(DeletePersonaCall(this@PersonaRemoteSource, exclusivePersonaId)::invoke))
        }.flowOn(ioDispatcher)
    }

    override suspend fun fetchDefaultPersonas():
            Flow<HttpResult<List<ChatAnswerTypeModel>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(DefaultPersonasRequest(this@PersonaRemoteSource)::invoke))
        }.flowOn(ioDispatcher)
    }

    /**
     * Differs from generateReplies only by the extra isExtend flag, passed last, and by emitting a
     * ChatModel instead of List<String>.
     */
    override suspend fun generateExtendedReplies(
        userContent: String,
        personaId: String,
        sceneId: String,
        personaType: String,
        isChallenge: Int,
        chatModel: Int,
        isPolish: Int,
        multipleReplies: Int,
        isExtend: Int,
    ): Flow<HttpResult<ChatModel>> {
        return flow {
            // The constructor arguments follow the parameter order exactly, with isExtend appended
            // after multipleReplies.
            emit(httpServiceHelper.executeRequest(
                ExtendReplyCall(this@PersonaRemoteSource, userContent, personaId, sceneId, personaType,
                    isChallenge, chatModel, isPolish, multipleReplies, isExtend)::invoke
            ))
        }.flowOn(ioDispatcher)
    }

    override suspend fun fetchPersonaHistory(): Flow<HttpResult<List<SpecialFlagModel>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(FetchCurrentUserCall(this@PersonaRemoteSource)::invoke))
        }.flowOn(ioDispatcher)
    }

    override suspend fun fetchPackageSkins(packageName: String): Flow<HttpResult<List<GameKeyboardDataModel>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(QueryPackageCall(this@PersonaRemoteSource, packageName)::invoke))
        }.flowOn(ioDispatcher)
    }

    /**
     * Takes sex as an Int, unlike fetchPersonasBySex, which takes it as a String.
     */
    override suspend fun fetchPersonaCount(sex: Int): Flow<HttpResult<List<ChatAnswerTypeModel>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(PersonaCountRequest(this@PersonaRemoteSource, sex)::invoke))
        }.flowOn(ioDispatcher)
    }

    override suspend fun fetchPersonaBalance(): Flow<HttpResult<List<String>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(FetchStatusCall(this@PersonaRemoteSource)::invoke))
        }.flowOn(ioDispatcher)
    }

    /**
     * id and call are given to UpdateCall and emitted as a List<String> result.
     */
    override suspend fun updatePersonaCallName(id: String, call: String): Flow<HttpResult<List<String>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(UpdateCall(this@PersonaRemoteSource, id, call)::invoke))
        }.flowOn(ioDispatcher)
    }

    override suspend fun updatePersonaSex(id: String, sex: String): Flow<HttpResult<List<String>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(UpdateSex(this@PersonaRemoteSource, id, sex)::invoke))
        }.flowOn(ioDispatcher)
    }

    /**
     * Also takes sex as an Int and uses ListPersonasBySexCall.
     */
    override suspend fun fetchPersonasBySexLevel(sex: Int): Flow<HttpResult<List<ChatAnswerTypeModel>>> {
        return flow {
            emit(httpServiceHelper.executeRequest(ListPersonasBySexCall(this@PersonaRemoteSource, sex)::invoke))
        }.flowOn(ioDispatcher)
    }

    /**
     * apiOf reads personaApi, so calling it triggers the same lazy creation. Whichever reads
     * first, this class or a caller of apiOf, decides when httpService.create runs.
     */
    companion object {
        fun apiOf(source: PersonaRemoteSource): PersonaApi = source.personaApi
    }
}
