package app.persona.remote

import cc.dralavo.qinkey.model.CloseCSJModel
import cc.dralavo.qinkey.model.DeskBannerModel
import cc.dralavo.qinkey.model.HomeGoodAnswerModel
import cc.dralavo.qinkey.model.MainMoreModel
import cc.dralavo.qinkey.model.SystemVersionModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.Flow

/** App configuration and content (ClientApi); implemented by ContentRepository. */
interface ConfigRepository {
    /** POST common/activate: device activation. */
    suspend fun requestConfig(): Flow<HttpResult<String>>
    /** POST csj/switch: the ad switch. */
    suspend fun requestResult(): Flow<HttpResult<CloseCSJModel>>
    /** GET common/home */
    suspend fun requestNotice(): Flow<HttpResult<List<String>>>
    /** GET common/startapp: app-start report. */
    suspend fun requestBySource(source: Int): Flow<HttpResult<String>>
    /** GET common/version */
    suspend fun getVersion(channel: Int): Flow<HttpResult<SystemVersionModel>>
    /** POST common/getdialogue: the "good answers" list. */
    suspend fun fetchConfig(): Flow<HttpResult<List<HomeGoodAnswerModel>>>
    /** POST link/all: links and banners of one type. */
    suspend fun fetchByType(type: Int): Flow<HttpResult<List<MainMoreModel>>>
    /** GET common/component: desktop widget banners. */
    suspend fun loadConfig(): Flow<HttpResult<List<DeskBannerModel>>>
}

/** The name DaggerAppComponent casts ContentRepository to. */
interface ContentDataSource : ConfigRepository
