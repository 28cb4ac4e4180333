// A stand-in for the Getui push SDK's GTIntentService (com.igexin.sdk), which is not served. The
// push SDK hands its events to the app's GTIntentService by starting it; this stand-in reads the
// same event from the start intent (extra "action": clientId / notificationArrived /
// notificationClicked / messageData / deviceToken / onlineState) and calls the callback.
package com.igexin.sdk

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage

abstract class GTIntentService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val cid = intent?.getStringExtra("clientId")
        val taskId = intent?.getStringExtra("taskId")
        when (intent?.getStringExtra("action")) {
            "clientId" -> onReceiveClientId(this, cid)
            "deviceToken" -> onReceiveDeviceToken(this, intent.getStringExtra("deviceToken"))
            "notificationArrived" -> onNotificationMessageArrived(this, GTNotificationMessage(cid, taskId))
            "notificationClicked" -> onNotificationMessageClicked(this, GTNotificationMessage(cid, taskId))
            "messageData" -> onReceiveMessageData(this, GTTransmitMessage(cid, taskId, intent.getByteArrayExtra("payload")))
            "onlineState" -> onReceiveOnlineState(this, intent.getBooleanExtra("online", false))
        }
        return START_NOT_STICKY
    }

    /**
     * Nothing in this stub calls onReceiveServicePid or onReceiveCommandResult, while the Getui
     * SDK reports the push service's pid and command results through them.
     */
    open fun onReceiveServicePid(context: Context?, pid: Int) {}
    open fun onReceiveClientId(context: Context?, clientId: String?) {}
    open fun onReceiveDeviceToken(context: Context?, deviceToken: String?) {}
    open fun onReceiveOnlineState(context: Context?, online: Boolean) {}
    open fun onReceiveCommandResult(context: Context?, cmdMessage: GTCmdMessage?) {}
    open fun onReceiveMessageData(context: Context?, msg: GTTransmitMessage?) {}
    open fun onNotificationMessageArrived(context: Context?, message: GTNotificationMessage?) {}
    open fun onNotificationMessageClicked(context: Context?, message: GTNotificationMessage?) {}
}
