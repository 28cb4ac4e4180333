// A stand-in for the Getui push SDK's PushService (com.igexin.sdk), which is not served. A push
// service is a plain stand-in: it keeps no connection and receives nothing by itself.
package com.igexin.sdk

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class PushService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
