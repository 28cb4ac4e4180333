/*
 * Every endpoint is a Retrofit suspend function returning the raw Response around an HttpResult,
 * so callers read the HTTP status and the body themselves. Calls that send fields are
 * form-encoded, and the rest post no parameters. Login, registration and binding calls all answer
 * with a LoginResultModel, while profile updates and the code and delete calls answer with a list
 * of strings.
 */
package app.persona.remote

import cc.dralavo.qinkey.model.LoginResultModel
import cc.dralavo.qinkey.model.NoLoginRemainChatCountModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 用户接口: sign-in, profile and account calls of the app backend.
 */
interface UserApi {
    @POST("/api/v1/user/info")
    suspend fun fetchBaseInfo(): Response<HttpResult<UseInfoModel>>

    /**
     * Sends user_sex to user/updatesex; the sex travels as a String, not an Int.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/updatesex")
    suspend fun fetchUsersBySex(@Field("user_sex") userSex: String): Response<HttpResult<List<String>>>

    @FormUrlEncoded
    @POST("/api/v1/user/updatename")
    suspend fun fetchUserByName(@Field("user_name") userName: String): Response<HttpResult<List<String>>>

    /**
     * intimate_degree goes to user/updateintimate as an Int.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/updateintimate")
    suspend fun fetchByIntimateDegree(@Field("intimate_degree") intimateDegree: Int): Response<HttpResult<List<String>>>

    /** Free replies left for a device that is not logged in. */
    @POST("/api/v1/user/nologinremain")
    suspend fun fetchConfig(): Response<HttpResult<NoLoginRemainChatCountModel>>

    /**
     * Signs in through user/thirdlogin with the third-party openid, unionid and name; type is sent
     * as an Int.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/thirdlogin")
    suspend fun bindThirdParty(@Field("openid") openid: String, @Field("unionid") unionid: String, @Field("third_name") thirdName: String, @Field("type") type: Int): Response<HttpResult<LoginResultModel>>

    /** Sends the SMS login code. */
    @FormUrlEncoded
    @POST("/api/v1/user/sendcode")
    suspend fun fetchByPhone(@Field("phone") phone: String): Response<HttpResult<List<String>>>

    /** One-key (carrier) login with the carrier token and the guest profile. */
    @FormUrlEncoded
    @POST("/api/v1/user/onekeylogin")
    suspend fun fetchPersonaProfile(
        @Field("token") token: String, @Field("sex") sex: String, @Field("persona") persona: String, @Field("scene") scene: String,
        @Field("constellation") constellation: String, @Field("birthday") birthday: String, @Field("channel") channel: Int
    ): Response<HttpResult<LoginResultModel>>

    /**
     * Posts phone and code to user/phonelogin, and the reply is a LoginResultModel, like the other
     * sign-in calls.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/phonelogin")
    suspend fun verifyPhoneCode(@Field("phone") phone: String, @Field("code") code: String): Response<HttpResult<LoginResultModel>>

    /** Deletes the account. */
    @POST("/api/v1/user/destroy")
    suspend fun fetchAccountState(): Response<HttpResult<List<String>>>

    /**
     * Sends birthday and constellation together to user/updatebirthday, both as Strings in
     * whatever format the caller passes.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/updatebirthday")
    suspend fun fetchByZodiac(@Field("birthday") birthday: String, @Field("constellation") constellation: String): Response<HttpResult<List<String>>>

    /**
     * After phone and code, it sends the same profile fields as the one-key login, in the same
     * order: sex, persona, scene, constellation, birthday, channel.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/phoneregister")
    suspend fun registerPhoneUser(
        @Field("phone") phone: String, @Field("code") code: String, @Field("sex") sex: String, @Field("persona") persona: String, @Field("scene") scene: String,
        @Field("constellation") constellation: String, @Field("birthday") birthday: String, @Field("channel") channel: Int
    ): Response<HttpResult<LoginResultModel>>

    /** Binds the WeChat/QQ account (openid, unionid, type) to the phone its SMS code proves. */
    @FormUrlEncoded
    @POST("/api/v1/user/bindphone")
    suspend fun bindPhone(
        @Field("openid") openid: String, @Field("unionid") unionid: String, @Field("third_name") thirdName: String, @Field("phone") phone: String,
        @Field("code") code: String, @Field("sex") sex: String, @Field("persona") persona: String, @Field("scene") scene: String,
        @Field("channel") channel: Int, @Field("type") type: Int
    ): Response<HttpResult<LoginResultModel>>

    /**
     * Carries two id pairs, openid/unionid and third_openid/third_unionid, plus the full profile
     * and type, posted to user/thirdregister.
     */
    @FormUrlEncoded
    @POST("/api/v1/user/thirdregister")
    suspend fun bindOpenAccount(
        @Field("openid") openid: String, @Field("unionid") unionid: String, @Field("third_openid") thirdOpenid: String, @Field("third_unionid") thirdUnionid: String,
        @Field("third_name") thirdName: String, @Field("sex") sex: String, @Field("persona") persona: String, @Field("scene") scene: String,
        @Field("constellation") constellation: String, @Field("birthday") birthday: String, @Field("channel") channel: Int, @Field("type") type: Int
    ): Response<HttpResult<LoginResultModel>>
}
