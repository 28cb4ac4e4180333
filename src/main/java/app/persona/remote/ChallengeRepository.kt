/*
 * Wraps each remote challenge call in a cold Flow that emits one HttpResult, produced by
 * HttpServiceHelper.executeRequest. Every method follows the same path: it builds a flow, calls
 * the matching ChallengeApi endpoint through getApiService, emits the wrapped result, and moves
 * the request work onto ioDispatcher with flowOn. The only shared state is the cached ChallengeApi
 * instance, which is created from HttpService the first time any flow is collected. The methods
 * need no call order, since each flow stands on its own.
 */
package app.persona.remote

import cc.dralavo.qinkey.model.ShareModel
import cc.dralavo.qinkey.model.challenge.ChallengeChatAnswerModel
import cc.dralavo.qinkey.model.challenge.ChallengeLevelModel
import cc.dralavo.qinkey.model.challenge.ChallengeSceneModel
import cc.dralavo.qinkey.model.challenge.ChallengeStartResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.network.base.HttpServiceHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

class ChallengeRepository(private val httpService: HttpService,
                          private val httpServiceHelper: HttpServiceHelper,
                          private val ioDispatcher: CoroutineContext) : ChallengeDataSource {

    /**
     * Null until getApiService first runs; every later call reuses the same client.
     */
    private var apiService: ChallengeApi? = null

    override suspend fun fetchTypes(): Flow<HttpResult<String>> {
        // Nothing is sent when fetchTypes returns; the request runs only when the flow is
        // collected, and runs again on each new collection.
        return flow {
            emit(httpServiceHelper.executeRequest { getApiService().showChallenge() })
        }.flowOn(ioDispatcher)
    }

    override suspend fun getChallengeDetail(id: String): Flow<HttpResult<ShareModel>> {
        return flow {
            emit(httpServiceHelper.executeRequest { getApiService().getChallengeDetail(id) })
        }.flowOn(ioDispatcher)
    }

    override suspend fun fetchChallenge(typeId: String): Flow<HttpResult<MutableList<ChallengeLevelModel>>> {
        return flow {
            emit(httpServiceHelper.executeRequest { getApiService().getChallengeLevels(typeId) })
        }.flowOn(ioDispatcher)
    }

    override suspend fun checkChallenge(id: String): Flow<HttpResult<ChallengeStartResultModel>> {
        return flow {
            emit(httpServiceHelper.executeRequest { getApiService().startChallenge(id) })
        }.flowOn(ioDispatcher)
    }

    override suspend fun getChallengeTypes(): Flow<HttpResult<MutableList<ChallengeSceneModel>>> {
        return flow {
            emit(httpServiceHelper.executeRequest { getApiService().getChallengeTypes() })
        }.flowOn(ioDispatcher)
    }

    override suspend fun proposeChallenge(content: String, phone: String): Flow<HttpResult<String>> {
        return flow {
            emit(httpServiceHelper.executeRequest { getApiService().proposeChallenge(content, phone) })
        }.flowOn(ioDispatcher)
    }

    /**
     * challengeLogId, userContent and useQinKey go unchanged to chatChallenge, and the answer
     * arrives as a ChallengeChatAnswerModel inside the HttpResult.
     */
    override suspend fun submitChallengeLog(challengeLogId: Int, userContent: String, useQinKey: Int): Flow<HttpResult<ChallengeChatAnswerModel>> {
        return flow {
            emit(httpServiceHelper.executeRequest { getApiService().chatChallenge(challengeLogId, userContent, useQinKey) })
        }.flowOn(ioDispatcher)
    }

    // Lazily creates the API client on first use
    fun getApiService(): ChallengeApi {
        if (apiService == null) apiService = httpService.create(ChallengeApi::class.java)
        return apiService!!
    }
}
