/*
 * Maps each ConfigRepository call to one ClientApi endpoint through
 * HttpServiceHelper.executeRequest, whose HttpResult each flow emits once. The api proxy is
 * created on first use and then shared by all methods. flowOn moves the request onto ioDispatcher
 * while the collector stays on its own context.
 */
package app.persona.remote

import cc.dralavo.qinkey.network.base.HttpServiceHelper
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

/**
 * ConfigRepository over ClientApi. Each method returns a cold flow that sends one request per
 * collection on ioDispatcher.
 */
class ContentRepository(
    private val httpService: HttpService,
    private val httpServiceHelper: HttpServiceHelper,
    private val ioDispatcher: CoroutineContext
) : ContentDataSource {

    /**
     * Kotlin's lazy is synchronized by default, so first collections running at the same time
     * still create a single proxy.
     */
    private val api: ClientApi by lazy { httpService.create(ClientApi::class.java) }

    /**
     * Nothing is sent until the flow is collected, and collecting it twice sends two requests.
     */
    override suspend fun requestConfig() = flow { emit(httpServiceHelper.executeRequest { api.activate() }) }.flowOn(ioDispatcher)

    override suspend fun requestResult() = flow { emit(httpServiceHelper.executeRequest { api.getCsjSwitch() }) }.flowOn(ioDispatcher)

    override suspend fun requestNotice() = flow { emit(httpServiceHelper.executeRequest { api.getHome() }) }.flowOn(ioDispatcher)

    override suspend fun requestBySource(source: Int) = flow { emit(httpServiceHelper.executeRequest { api.startApp(source) }) }.flowOn(ioDispatcher)

    override suspend fun getVersion(channel: Int) = flow { emit(httpServiceHelper.executeRequest { api.getVersion(channel) }) }.flowOn(ioDispatcher)

    override suspend fun fetchConfig() = flow { emit(httpServiceHelper.executeRequest { api.getDialogue() }) }.flowOn(ioDispatcher)

    override suspend fun fetchByType(type: Int) = flow { emit(httpServiceHelper.executeRequest { api.getLinks(type) }) }.flowOn(ioDispatcher)

    override suspend fun loadConfig() = flow { emit(httpServiceHelper.executeRequest { api.getComponents() }) }.flowOn(ioDispatcher)
}
