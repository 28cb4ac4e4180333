package app.persona.remote

import cc.dralavo.qinkey.model.ShareModel
import cc.dralavo.qinkey.model.challenge.ChallengeChatAnswerModel
import cc.dralavo.qinkey.model.challenge.ChallengeLevelModel
import cc.dralavo.qinkey.model.challenge.ChallengeSceneModel
import cc.dralavo.qinkey.model.challenge.ChallengeStartResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.Flow

/** The AI challenge (ChallengeApi); implemented by ChallengeRepository. */
interface ChallengeDataSource {
    /** POST challenge/show: reports a finished share. */
    suspend fun fetchTypes(): Flow<HttpResult<String>>
    /** POST challenge/showdetail: what to share. */
    suspend fun getChallengeDetail(id: String): Flow<HttpResult<ShareModel>>
    /** POST challenge/talklist: the levels of one scene. */
    suspend fun fetchChallenge(typeId: String): Flow<HttpResult<MutableList<ChallengeLevelModel>>>
    /** POST challenge/start: starts a level. */
    suspend fun checkChallenge(id: String): Flow<HttpResult<ChallengeStartResultModel>>
    /** POST challenge/type: the scenes. */
    suspend fun getChallengeTypes(): Flow<HttpResult<MutableList<ChallengeSceneModel>>>
    /** POST challenge/propose */
    suspend fun proposeChallenge(content: String, phone: String): Flow<HttpResult<String>>
    /** POST challenge/chat: one turn. */
    suspend fun submitChallengeLog(challengeLogId: Int, userContent: String, useQinKey: Int): Flow<HttpResult<ChallengeChatAnswerModel>>
}
