/*
 * Exposes talk and push endpoints of TalkPushApi as cold flows that each emit one HttpResult.
 * Every method wraps a single API call in httpServiceHelper.executeRequest inside flow, and flowOn
 * moves that request onto ioDispatcher, so collectors keep their own context. Nothing is sent
 * until a flow is collected, and each new collection sends the request again. All methods share
 * one TalkPushApi instance held in cachedApi.
 */
package app.persona.remote

import cc.dralavo.qinkey.model.CreateTalkModel
import cc.dralavo.qinkey.model.MessageUnreadModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.network.base.HttpServiceHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TaskRepository(
    private val httpService: HttpService,
    private val httpServiceHelper: HttpServiceHelper,
    private val ioDispatcher: CoroutineContext
) : TaskDataSource {

    /**
     * Backing store for the api getter; null until the first flow is collected.
     */
    private var cachedApi: TalkPushApi? = null

    override suspend fun fetchCurrent(): Flow<HttpResult<MessageUnreadModel>> {
        return flow {
            // api is read inside the flow block, so the instance is created on ioDispatcher during
            // collection, not when fetchCurrent is called.
            emit(httpServiceHelper.executeRequest { api.fetchUnreadMessages() })
        }.flowOn(ioDispatcher)
    }

    /**
     * Sends reportPushLog with both ids.
     */
    override suspend fun fetchTask(clientId: String, taskId: String): Flow<HttpResult<MutableList<String>>> {
        return flow {
            emit(httpServiceHelper.executeRequest { api.reportPushLog(clientId, taskId) })
        }.flowOn(ioDispatcher)
    }

    override suspend fun fetchByPushStatus(pushStatus: Int): Flow<HttpResult<MutableList<String>>> {
        return flow {
            emit(httpServiceHelper.executeRequest { api.updatePushStatus(pushStatus) })
        }.flowOn(ioDispatcher)
    }

    override suspend fun fetchByClientStatus(clientId: String, pushStatus: Int): Flow<HttpResult<MutableList<String>>> {
        return flow {
            emit(httpServiceHelper.executeRequest { api.updatePushClientId(clientId, pushStatus) })
        }.flowOn(ioDispatcher)
    }

    /**
     * Calls createTalk, so the result carries a CreateTalkModel rather than a list.
     */
    override suspend fun fetchAll(): Flow<HttpResult<CreateTalkModel>> {
        return flow {
            emit(httpServiceHelper.executeRequest { api.createTalk() })
        }.flowOn(ioDispatcher)
    }

    /**
     * The identification string is passed to endTalk.
     */
    override suspend fun fetchByIdentification(identification: String): Flow<HttpResult<MutableList<String>>> {
        return flow {
            emit(httpServiceHelper.executeRequest { api.endTalk(identification) })
        }.flowOn(ioDispatcher)
    }

    // Created on first use and cached afterwards
    private val api: TalkPushApi
        get() = if (cachedApi == null) httpService.create(TalkPushApi::class.java).also { cachedApi = it } else cachedApi!!
}
