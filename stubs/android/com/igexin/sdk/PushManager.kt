// A stand-in for the Getui push SDK's PushManager (com.igexin.sdk), which is not served.
// initialize starts the app's push service (its PushService subclass); registerPushIntentService
// names the app's GTIntentService, to which that push service hands the SDK's events.
package com.igexin.sdk

import android.content.Context
import android.content.Intent

class PushManager private constructor() {
    internal var intentService: Class<out GTIntentService>? = null

    fun initialize(context: Context, pushService: Class<out PushService>) {
        // This only starts the given service here; the Getui SDK also registers the device with
        // its servers, which is how a client id is obtained.
        context.startService(Intent(context, pushService))
    }

    fun registerPushIntentService(context: Context, intentService: Class<out GTIntentService>) {
        this.intentService = intentService
    }

    companion object {
        private val instance = PushManager()

        @JvmStatic
        fun getInstance(): PushManager = instance
    }
}
