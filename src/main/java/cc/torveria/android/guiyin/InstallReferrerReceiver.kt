/*
 * Receives the install referrer broadcast, stores a non-empty referrer in AppConfig and forwards
 * it to the registered callback.
 */
package cc.torveria.android.guiyin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import app.persona.remote.AppConfig

/**
 * 说明：com.android.vending.INSTALL_REFERRER 广播接收
 */
class InstallReferrerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val referrer = intent!!.getStringExtra("referrer")
        // A null or empty extra is ignored, so any referrer stored earlier is kept.
        if (referrer == null || referrer.isEmpty()) {
            return
        }
        AppConfig.referrer = referrer
        // Nothing is called if initGuiyin has not set a callback yet.
        AppConfig.callback?.onGetReferrer(referrer)
        Log.e("InstallReferrerReceiver", "install referrer:$referrer")

    }
}
