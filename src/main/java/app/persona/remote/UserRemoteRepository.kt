/*
 * Implements UserDataSource by wrapping each remote user call in a cold Flow. Every method passes
 * one UserApi call to httpServiceHelper.executeRequest, emits that single result, and uses flowOn
 * to run the work on ioDispatcher. The UserApi instance is built from httpService on the first
 * read of the service property and reused after that, so nothing is created until a flow is
 * collected.
 */
package app.persona.remote

import cc.dralavo.qinkey.network.base.HttpServiceHelper
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

/**
 * Each flow runs its request on the supplied ioDispatcher rather than on the collector's context.
 */
class UserRemoteRepository(
    private val httpService: HttpService,
    private val httpServiceHelper: HttpServiceHelper,
    private val ioDispatcher: CoroutineContext
) : UserDataSource {

    // Created lazily on first use
    private var _service: UserApi? = null
    /**
     * The getter builds the instance from httpService only while the backing field is null, so
     * later reads return the same object.
     */
    private val service: UserApi
        get() {
            if (_service == null) {
                _service = httpService.getRetrofitService(UserApi::class.java)
            }
            return _service!!
        }

    /**
     * The flow is cold: calling this suspend function sends nothing, and each collection reruns
     * the block, so collecting twice makes two requests, with one emitted value per collection.
     */
    override suspend fun fetchBaseInfo() = flow {
            emit(httpServiceHelper.executeRequest { service.fetchBaseInfo() })
    }.flowOn(ioDispatcher)

    /**
     * userSex is forwarded unchanged, with no check or conversion here.
     */
    override suspend fun fetchUsersBySex(userSex: String) = flow {
            emit(httpServiceHelper.executeRequest { service.fetchUsersBySex(userSex) })
    }.flowOn(ioDispatcher)

    override suspend fun fetchUserByName(userName: String) = flow {
            emit(httpServiceHelper.executeRequest { service.fetchUserByName(userName) })
    }.flowOn(ioDispatcher)

    override suspend fun fetchByIntimateDegree(intimateDegree: Int) = flow {
            emit(httpServiceHelper.executeRequest {
                service.fetchByIntimateDegree(intimateDegree)
            })
    }.flowOn(ioDispatcher)

    override suspend fun fetchConfig() = flow {
        emit(httpServiceHelper.executeRequest {
            service.fetchConfig()
        })
    }.flowOn(ioDispatcher)

    /**
     * The arguments go to UserApi by position, so this call works only if the interface declares
     * the same parameter order.
     */
    override suspend fun bindThirdParty(
        openid: String,
        unionid: String,
        thirdName: String,
        type: Int
    ) = flow {
        emit(httpServiceHelper.executeRequest {
            service.bindThirdParty(openid, unionid, thirdName, type)
        })
    }.flowOn(ioDispatcher)

    override suspend fun fetchByPhone(phone: String) = flow {
        emit(httpServiceHelper.executeRequest {
            service.fetchByPhone(phone)
        })
    }.flowOn(ioDispatcher)

    override suspend fun fetchPersonaProfile(
        token: String,
        sex: String,
        persona: String,
        scene: String,
        constellation: String,
        birthday: String,
        channel: Int
    ) = flow {
        emit(httpServiceHelper.executeRequest {
            service.fetchPersonaProfile(token, sex, persona, scene, constellation, birthday, channel)
        })
    }.flowOn(ioDispatcher)

    override suspend fun verifyPhoneCode(
        phone: String,
        code: String
    ) = flow {
        emit(httpServiceHelper.executeRequest {
            service.verifyPhoneCode(phone, code)
        })
    }.flowOn(ioDispatcher)

    override suspend fun fetchAccountState() = flow {
        emit(httpServiceHelper.executeRequest {
            service.fetchAccountState()
        })
    }.flowOn(ioDispatcher)

    override suspend fun fetchByZodiac(
        birthday: String,
        constellation: String
    ) = flow {
        emit(httpServiceHelper.executeRequest {
            service.fetchByZodiac(birthday, constellation)
        })
    }.flowOn(ioDispatcher)

    /**
     * The eight values are forwarded by position, and most are Strings, so swapping two of them
     * would still compile; keep this order matched to UserApi.
     */
    override suspend fun registerPhoneUser(
        phone: String,
        code: String,
        sex: String,
        persona: String,
        scene: String,
        constellation: String,
        birthday: String,
        channel: Int
    ) = flow {
        emit(httpServiceHelper.executeRequest {
            service.registerPhoneUser(
                phone,
                code,
                sex,
                persona,
                scene,
                constellation,
                birthday,
                channel
            )
        })
    }.flowOn(ioDispatcher)

    /**
     * The caller's openid and unionid are sent along with the phone and code in the listed order,
     * with channel before type as declared.
     */
    override suspend fun bindPhone(
        openid: String,
        unionid: String,
        thirdName: String,
        phone: String,
        code: String,
        sex: String,
        persona: String,
        scene: String,
        channel: Int,
        type: Int
    ) = flow {
        emit(httpServiceHelper.executeRequest {
            service.bindPhone(openid, unionid, thirdName, phone, code, sex, persona, scene, channel, type)
        })
    }.flowOn(ioDispatcher)

    /**
     * openid and unionid come before the separate thirdOpenid and thirdUnionid pair, and the call
     * keeps that same order.
     */
    override suspend fun bindOpenAccount(
        openid: String,
        unionid: String,
        thirdOpenid: String,
        thirdUnionid: String,
        thirdName: String,
        sex: String,
        persona: String,
        scene: String,
        constellation: String,
        birthday: String,
        channel: Int,
        type: Int
    ) = flow {
        // emit runs inside the flow builder, so flowOn moves the executeRequest call onto
        // ioDispatcher, and the result still reaches the collector in its own context.
        emit(httpServiceHelper.executeRequest {
            service.bindOpenAccount(
                openid,
                unionid,
                thirdOpenid,
                thirdUnionid,
                thirdName,
                sex,
                persona,
                scene,
                constellation,
                birthday,
                channel,
                type
            )
        })
    }.flowOn(ioDispatcher)
}
