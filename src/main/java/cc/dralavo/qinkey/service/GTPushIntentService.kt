/*
 * Handles push SDK callbacks. When a client id arrives, it is logged and reported with status 0;
 * when a notification arrives, its client and task ids are reported. Each report runs in a
 * GlobalScope coroutine that collects the repository's flow into one of the two singleton
 * collectors. The repository is built on first use and cached in a field, so both report paths
 * share one instance.
 */
package cc.dralavo.qinkey.service

import android.content.Context
import app.persona.remote.HttpService
import app.persona.remote.NetworkMonitor
import app.persona.remote.Logger
import app.persona.remote.TaskRepository
import app.persona.remote.TaskSource
import cc.dralavo.qinkey.network.base.HttpServiceHelper
import com.igexin.sdk.GTIntentService
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GTPushIntentService : GTIntentService() {

    /**
     * Stays null until getPushRepository first runs; after that it holds the shared repository.
     */
    private var pushRepository: TaskSource? = null

    /**
     * Returns the cached repository, or builds one from the application context with the IO
     * dispatcher and stores it.
     */
    private fun getPushRepository(): TaskSource =
        pushRepository ?: TaskRepository(
            HttpService(),
            HttpServiceHelper(applicationContext, NetworkMonitor(applicationContext)),
            Dispatchers.IO
        ).also { pushRepository = it }

    private val logTag = "GTPushIntentService"

    private fun reportTaskResult(clientId: String, taskId: String) {
        // GlobalScope ties the request to no lifecycle, so it keeps running after this callback
        // returns.
        GlobalScope.launch {
            getPushRepository().fetchTask(clientId, taskId).collect(TaskResultCollector)
        }
    }

    private fun reportClientId(clientId: String) {
        GlobalScope.launch {
            getPushRepository().fetchByClientStatus(clientId, 0).collect(ClientResultCollector)
        }
    }

    override fun onNotificationMessageArrived(context: Context?, message: GTNotificationMessage?) {
        super.onNotificationMessageArrived(context, message)
        // A null message or id is sent as the text "null", because toString on a nullable value
        // does not skip it.
        reportTaskResult(message?.clientId.toString(), message?.taskId.toString())
    }

    override fun onNotificationMessageClicked(context: Context?, message: GTNotificationMessage?) {
        super.onNotificationMessageClicked(context, message)
    }

    override fun onReceiveClientId(context: Context?, clientId: String?) {
        super.onReceiveClientId(context, clientId)
        Logger.log(logTag, clientId.toString())
        // A null clientId is likewise logged and reported as "null".
        reportClientId(clientId.toString())
    }

    override fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {
        super.onReceiveCommandResult(context, cmdMessage)
    }

    override fun onReceiveDeviceToken(context: Context?, deviceToken: String?) {
        super.onReceiveDeviceToken(context, deviceToken)
        Logger.log(logTag, deviceToken.toString())
    }

    override fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage?) {
        super.onReceiveMessageData(context, msg)
        // Kotlin's String(ByteArray) decodes the bytes as UTF-8; a missing payload logs as "null".
        val payload = msg?.payload?.let { String(it) }.toString()
        Logger.log(logTag, "receiver payload = $payload")
    }

    override fun onReceiveOnlineState(context: Context?, online: Boolean) {
        super.onReceiveOnlineState(context, online)
    }

    override fun onReceiveServicePid(context: Context?, pId: Int) {
        super.onReceiveServicePid(context, pId)
    }
}
