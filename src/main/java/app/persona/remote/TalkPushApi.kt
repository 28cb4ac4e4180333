/*
 * Declares the Retrofit endpoints for a talk session and for push registration: creating and
 * ending a talk, fetching unread messages, and reporting the push log, push status and push client
 * id. Every call is a suspend POST that returns the raw Retrofit Response, so callers must check
 * for success before reading the HttpResult body, which Retrofit leaves null on error responses.
 */
package app.persona.remote

import cc.dralavo.qinkey.model.CreateTalkModel
import cc.dralavo.qinkey.model.MessageUnreadModel
import cc.dralavo.qinkey.network.base.HttpResult

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Form-encoded calls send their arguments as form fields, so updatePushStatus(1) posts
 * push_status=1; createTalk and fetchUnreadMessages send no fields.
 */
interface TalkPushApi {

    /**
     * 创建对话
     */
    @POST("/api/v1/talk/create")
    suspend fun createTalk(): Response<HttpResult<CreateTalkModel>>

    /**
     * 结束对话
     */
    @FormUrlEncoded
    @POST("/api/v1/talk/endtalk")
    suspend fun endTalk(@Field("identification") identification: String): Response<HttpResult<MutableList<String>>>

    /**
     * 获取未读取的消息
     */
    @POST("/api/v1/talk/unread")
    suspend fun fetchUnreadMessages(): Response<HttpResult<MessageUnreadModel>>

    /**
     * 上报push log
     */
    @FormUrlEncoded
    @POST("/api/v1/getui/pushlog")
    suspend fun reportPushLog(
        @Field("client_id") clientId: String,
        @Field("task_id") taskId: String
    ): Response<HttpResult<MutableList<String>>>

    /**
     * 更新push状态
     */
    @FormUrlEncoded
    @POST("/api/v1/getui/status")
    suspend fun updatePushStatus(@Field("push_status") pushStatus: Int): Response<HttpResult<MutableList<String>>>

    /**
     * 更新client id
     */
    @FormUrlEncoded
    @POST("/api/v1/getui/cid")
    suspend fun updatePushClientId(
        @Field("client_id") clientId: String,
        @Field("push_status") pushStatus: Int
    ): Response<HttpResult<MutableList<String>>>
}
