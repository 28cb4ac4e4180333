// A stand-in for the Getui push SDK's PushService (com.igexin.sdk), which is not served. A push
// service keeps no connection and receives nothing by itself: started, it gives this install its
// client id (generated once, then kept) and hands it to the registered GTIntentService, as the
// SDK does once it has registered.
package com.igexin.sdk

import android.app.Service
import android.content.Intent
import android.os.IBinder
import java.util.UUID

open class PushService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val prefs = getSharedPreferences("getui", MODE_PRIVATE)
        // The id is made on the device here, whereas the Getui SDK's client id comes from
        // registering with its servers.
        val clientId = prefs.getString("clientId", null)
            ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString("clientId", it).apply() }
        PushManager.getInstance().intentService?.let {
            startService(Intent(this, it).putExtra("action", "clientId").putExtra("clientId", clientId))
        }
        return START_NOT_STICKY
    }
}
