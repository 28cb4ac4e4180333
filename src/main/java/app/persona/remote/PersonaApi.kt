/*
 * Declares the Retrofit service behind chat, persona listing, exclusive persona editing, game
 * keyboard and persona update requests, with each suspend method sending one HTTP request. Every
 * method returns a Response around HttpResult, so a non-success HTTP status arrives as a Response
 * rather than an exception, and callers must check it before reading the body.
 */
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

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit 接口
 */
interface PersonaApi {

    /**
     * With no leading slash this path resolves under the base URL's own path, while slashed paths
     * such as indexnew start at the host root. The Int flags are sent as decimal form values.
     */
    @FormUrlEncoded
    @POST("api/v1/chat/index")
    suspend fun sendChatMessage(@Field ("user_content") userContent:String,@Field ("persona_id") personaId:String,@Field ("scene_id") sceneId:String,@Field ("persona_type") personaType:String,@Field ("is_challenge") isChall:Int,@Field ("model_type") modelType:Int,@Field ("is_polish") isPolish:Int,@Field ("multiple_replies") multipleRep :Int):Response<HttpResult<List<String>>>

    /**
     * Takes the same fields as sendChatMessage plus is_extend, and parses the data as a single
     * ChatModel instead of a list of strings.
     */
    @FormUrlEncoded
    @POST("/api/v1/chat/indexnew")
    suspend fun sendChatMessageV2(@Field ("user_content") userContent:String,@Field ("persona_id") personaId:String,@Field ("scene_id") sceneId:String,@Field ("persona_type") personaType:String,@Field ("is_challenge") isChall:Int,@Field ("model_type") modelType:Int,@Field ("is_polish") isPolish:Int,@Field ("multiple_replies") multipleRep :Int,@Field ("is_extend") isExtend :Int):Response<HttpResult<ChatModel>>

    /**
     * sex is an Int form field here and in getSweetText, but a String query value in the persona
     * GET calls.
     */
    @FormUrlEncoded
    @POST("/api/v1/common/getpersonaweekrank")
    suspend fun getWeekRank(@Field ("sex") sex :Int): Response<HttpResult<List<ChatAnswerTypeModel>>>

    /**
     * Without fields or FormUrlEncoded this POST goes out with an empty body. The other
     * parameterless POSTs below behave the same.
     */
    @POST("/api/v1/chat/resetchat")
    suspend fun resetChat(): Response<HttpResult<List<String>>>

    /**
     * GET calls put their arguments in the URL query string. Like getScenes and getPrompts, this
     * path has no leading slash.
     */
    @GET("api/v1/common/getpersona")
    suspend fun getPersonas(@Query("sex") sex: String,@Query("sort") sort :String,@Query("type_id") typeId:String): Response<HttpResult<List<ChatAnswerTypeModel>>>

    @GET("/api/v1/common/popuppersona")
    suspend fun getPopupPersonas(@Query("sex") sex :String): Response<HttpResult<List<ChatAnswerTypeModel>>>

    @GET("/api/v1/common/recommendpersona")
    suspend fun getRecommendedPersonas(@Query("sex") sex :String): Response<HttpResult<List<ChatAnswerTypeModel>>>

    @GET("api/v1/common/getscene")
    suspend fun getScenes(): Response<HttpResult<List<ChatAnswerTypeModel>>>

    @GET("api/v1/common/prompt")
    suspend fun getPrompts(): Response<HttpResult<List<PromptModel>>>

    @POST("/api/v1/exclusivepersona/index")
    suspend fun getExclusivePersonas(): Response<HttpResult<List<SpecialFlagModel>>>

    /**
     * Delete and detail identify one exclusive persona through the id form field.
     */
    @FormUrlEncoded
    @POST("/api/v1/exclusivepersona/del")
    suspend fun deleteExclusivePersona(@Field("id") id:String): Response<HttpResult<List<String>>>

    @FormUrlEncoded
    @POST("/api/v1/exclusivepersona/detail")
    suspend fun getPersonaDetail(@Field("id") id:String): Response<HttpResult<SpecialFlagModel>>

    @GET("/api/v1/common/getpersonatype")
    suspend fun getPersonaTypes(): Response<HttpResult<List<FlagTypeModel>>>

    @POST("/api/v1/exclusivepersona/tag")
    suspend fun getTags():Response<HttpResult<List<SpecialTagHobbyOrPersonalModel>>>

    @POST("/api/v1/exclusivepersona/hobby")
    suspend fun getHobbies():Response<HttpResult<List<SpecialTagHobbyOrPersonalModel>>>

    @FormUrlEncoded
    @POST("/api/v1/exclusivepersona/head")
    suspend fun getHeadIcons(@Field ("sex") sex:String):Response<HttpResult<List<SpecialFlagIconModel>>>

    /**
     * Hobbies and tags each travel as a single string field, hobbys and tags, and the reply
     * carries the id of the created persona.
     */
    @FormUrlEncoded
    @POST("/api/v1/exclusivepersona/addnew")
    suspend fun addExclusivePersona(@Field("name") name:String,@Field("career") career:String,@Field("sex") sex:String,@Field("img_head") avatar:String,@Field("hobbys") hobby:String,@Field("tags") tags:String,@Field("call") call:String):Response<HttpResult<SingleIdResultModel>>

    /**
     * Each edit call posts the persona id with one changed attribute. Only editHeadImage expects a
     * String result instead of a list of strings.
     */
    @FormUrlEncoded
    @POST("/api/v1/exclusivepersona/editsex")
    suspend fun editSex(@Field("id") id:String,@Field("sex") sex:String):Response<HttpResult<List<String>>>

    @FormUrlEncoded
    @POST("/api/v1/exclusivepersona/edithead")
    suspend fun editHeadImage(@Field("id") id:String,@Field("img_head") imgHead:String):Response<HttpResult<String>>

    @FormUrlEncoded
    @POST("/api/v1/exclusivepersona/editname")
    suspend fun editName(@Field("id") id:String, @Field("name") name:String):Response<HttpResult<List<String>>>

    @FormUrlEncoded
    @POST("/api/v1/exclusivepersona/editcall")
    suspend fun editCall(@Field("id") id:String,@Field("call") call:String):Response<HttpResult<List<String>>>

    @FormUrlEncoded
    @POST("/api/v1/exclusivepersona/editcareer")
    suspend fun editCareer(@Field("id") id:String, @Field("career") career:String):Response<HttpResult<List<String>>>

    @FormUrlEncoded
    @POST("/api/v1/exclusivepersona/edihobby")
    suspend fun editHobbies(@Field("id") id:String,@Field("hobbys") hobbys:String):Response<HttpResult<List<String>>>

    @FormUrlEncoded
    @POST("/api/v1/exclusivepersona/editag")
    suspend fun editTags(@Field("id") id:String,@Field("tags") tags:String):Response<HttpResult<List<String>>>

    /**
     * show and delshow send the persona under exclusive_persona_id instead of the id field the
     * edit calls use.
     */
    @FormUrlEncoded
    @POST("/api/v1/exclusivepersona/show")
    suspend fun showExclusivePersona(@Field("exclusive_persona_id") exClusivePersonaId:String):Response<HttpResult<List<String>>>

    @FormUrlEncoded
    @POST("/api/v1/exclusivepersona/delshow")
    suspend fun deleteShow(@Field("exclusive_persona_id") exClusivePersonaId:String):Response<HttpResult<List<String>>>

    @FormUrlEncoded
    @POST("/api/v1/common/getpersonasweetwords")
    suspend fun getSweetText(@Field("sex") sex:Int):Response<HttpResult<List<ChatAnswerTypeModel>>>

    /**
     * Game keyboard calls are keyed by package_name. submitGameAnswer adds Int type and role ids
     * and parses a single result model.
     */
    @FormUrlEncoded
    @POST("/api/v1/gamekeyboard/list")
    suspend fun getGameKeyboardList(@Field ("package_name") pkgName:String): Response<HttpResult<List<GameKeyboardDataModel>>>

    @FormUrlEncoded
    @POST("/api/v1/gamekeyboard/answer")
    suspend fun submitGameAnswer(@Field("package_name") pkgName:String,@Field("type_id") typeId:Int,@Field("role_id") roleId:Int): Response<HttpResult<GameAnswerResultModel>>

    /**
     * Sends the last used persona as one string in the persona form field.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/newupdatepersona")
    suspend fun updatePersona(@Field ("persona") lastUsePersona:String):Response<HttpResult<List<String>>>

}
