/*
 * Mirrors UserApi method for method, with the same names and parameter order. Each suspend call
 * yields a Flow of HttpResult instead of a Retrofit Response. Names follow UserApi rather than the
 * server paths.
 */
package app.persona.remote

import cc.dralavo.qinkey.model.LoginResultModel
import cc.dralavo.qinkey.model.NoLoginRemainChatCountModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.Flow

/** The user's account and profile (UserApi); implemented by UserRemoteRepository. */
interface UserRepository {
    suspend fun fetchBaseInfo(): Flow<HttpResult<UseInfoModel>>
    /**
     * Pairs with UserApi.fetchUsersBySex, the user/updatesex call.
     */
    suspend fun fetchUsersBySex(userSex: String): Flow<HttpResult<List<String>>>
    suspend fun fetchUserByName(userName: String): Flow<HttpResult<List<String>>>
    suspend fun fetchByIntimateDegree(intimateDegree: Int): Flow<HttpResult<List<String>>>
    suspend fun fetchConfig(): Flow<HttpResult<NoLoginRemainChatCountModel>>
    suspend fun bindThirdParty(openid: String, unionid: String, thirdName: String, type: Int): Flow<HttpResult<LoginResultModel>>
    suspend fun fetchByPhone(phone: String): Flow<HttpResult<List<String>>>
    /**
     * Parameter order matches UserApi.fetchPersonaProfile: token, then sex, persona, scene,
     * constellation, birthday and channel.
     */
    suspend fun fetchPersonaProfile(token: String, sex: String, persona: String, scene: String, constellation: String, birthday: String, channel: Int): Flow<HttpResult<LoginResultModel>>
    suspend fun verifyPhoneCode(phone: String, code: String): Flow<HttpResult<LoginResultModel>>
    suspend fun fetchAccountState(): Flow<HttpResult<List<String>>>
    suspend fun fetchByZodiac(birthday: String, constellation: String): Flow<HttpResult<List<String>>>
    suspend fun registerPhoneUser(phone: String, code: String, sex: String, persona: String, scene: String, constellation: String, birthday: String, channel: Int): Flow<HttpResult<LoginResultModel>>
    /**
     * Ten arguments, eight of them Strings. They must stay in UserApi.bindPhone's order, since
     * swapped Strings still compile.
     */
    suspend fun bindPhone(openid: String, unionid: String, thirdName: String, phone: String, code: String, sex: String, persona: String, scene: String, channel: Int, type: Int): Flow<HttpResult<LoginResultModel>>
    /**
     * Same twelve parameters as UserApi.bindOpenAccount, with the third-party id pair after the
     * first openid/unionid pair.
     */
    suspend fun bindOpenAccount(
        openid: String, unionid: String, thirdOpenid: String, thirdUnionid: String, thirdName: String, sex: String, persona: String,
        scene: String, constellation: String, birthday: String, channel: Int, type: Int
    ): Flow<HttpResult<LoginResultModel>>
}

/** The name DaggerAppComponent casts UserRemoteRepository to. */
interface UserDataSource : UserRepository
