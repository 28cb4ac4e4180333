// A stand-in for the Getui push SDK's message classes (com.igexin.sdk.message), which are not
// served: the fields the app reads.
package com.igexin.sdk.message

open class GTPushMessage(var clientId: String? = null, var taskId: String? = null)

class GTNotificationMessage(clientId: String? = null, taskId: String? = null) : GTPushMessage(clientId, taskId)

class GTTransmitMessage(clientId: String? = null, taskId: String? = null, var payload: ByteArray? = null) : GTPushMessage(clientId, taskId)

class GTCmdMessage(var action: Int = 0) : GTPushMessage()
