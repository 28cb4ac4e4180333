package app.persona.remote

import cc.dralavo.qinkey.model.CreateTalkModel
import cc.dralavo.qinkey.model.MessageUnreadModel
import cc.dralavo.qinkey.network.base.HttpResult
import kotlinx.coroutines.flow.Flow

/** Service talk and push (TalkPushApi); implemented by TaskRepository. */
interface TaskSource {
    /** POST talk/unread */
    suspend fun fetchCurrent(): Flow<HttpResult<MessageUnreadModel>>
    /** POST getui/pushlog */
    suspend fun fetchTask(clientId: String, taskId: String): Flow<HttpResult<MutableList<String>>>
    /** POST getui/status */
    suspend fun fetchByPushStatus(pushStatus: Int): Flow<HttpResult<MutableList<String>>>
    /** POST getui/cid */
    suspend fun fetchByClientStatus(clientId: String, pushStatus: Int): Flow<HttpResult<MutableList<String>>>
    /** POST talk/create */
    suspend fun fetchAll(): Flow<HttpResult<CreateTalkModel>>
    /** POST talk/endtalk */
    suspend fun fetchByIdentification(identification: String): Flow<HttpResult<MutableList<String>>>
}

/** The name DaggerAppComponent casts TaskRepository to. */
interface TaskDataSource : TaskSource
