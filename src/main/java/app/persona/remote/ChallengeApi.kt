/*
 * Retrofit declarations for the challenge endpoints, each a suspend POST whose JSON body is
 * wrapped in HttpResult. Every method returns a Response, so an HTTP error status does not throw;
 * callers check the status and the body themselves.
 */
package app.persona.remote

import cc.dralavo.qinkey.model.ShareModel
import cc.dralavo.qinkey.model.challenge.ChallengeChatAnswerModel
import cc.dralavo.qinkey.model.challenge.ChallengeLevelModel
import cc.dralavo.qinkey.model.challenge.ChallengeSceneModel
import cc.dralavo.qinkey.model.challenge.ChallengeStartResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * AICallenge接口
 */
interface ChallengeApi {

    /**
     * Form-encoded, so content and phone are sent as URL-encoded form fields and not as JSON.
     */
    @FormUrlEncoded
    @POST("/api/v1/challenge/propose")
    suspend fun proposeChallenge(
        @Field("content") content: String,
        @Field("phone") phone: String
    ): Response<HttpResult<String>>

    /**
     * Takes no parameters and posts an empty body; the result is the list of scene types.
     */
    @POST("/api/v1/challenge/type")
    suspend fun getChallengeTypes(): Response<HttpResult<MutableList<ChallengeSceneModel>>>

    /**
     * The type_id sent here is expected to be one of the IDs returned by getChallengeTypes.
     */
    @FormUrlEncoded
    @POST("/api/v1/challenge/talklist")
    suspend fun getChallengeLevels(
        @Field("type_id") typeId:String
    ):Response<HttpResult<MutableList<ChallengeLevelModel>>>

    @POST("/api/v1/challenge/show")
    suspend fun showChallenge() : Response<HttpResult<String>>

    @FormUrlEncoded
    @POST("/api/v1/challenge/showdetail")
    suspend fun getChallengeDetail(@Field("id") id: String):Response<HttpResult<ShareModel>>

    @FormUrlEncoded
    @POST("/api/v1/challenge/start")
    suspend fun startChallenge(@Field("id") id: String):Response<HttpResult<ChallengeStartResultModel>>

    /**
     * The log ID and the use_qinkey flag are sent as integers, and the user's text is sent as a
     * string field.
     */
    @FormUrlEncoded
    @POST("/api/v1/challenge/chat")
    suspend fun chatChallenge(@Field("challenge_log_id") challengeId:Int,
                              @Field("user_content") content:String,
                              @Field("use_qinkey") useKey:Int
    ):Response<HttpResult<ChallengeChatAnswerModel>>
}
