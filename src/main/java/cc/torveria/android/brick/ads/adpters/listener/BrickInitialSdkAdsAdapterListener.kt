package cc.torveria.android.brick.ads.adpters.listener

import android.content.Context

import cc.torveria.android.brick.ads.adpters.adapter.BrickAdsAdapter
import cc.torveria.android.brick.core.BrickSDKCallback

import org.json.JSONObject

/**
 * Contract for SDK start-up. initialize reports through the completion listener, not a return
 * value.
 */
interface BrickInitialSdkAdsAdapterListener {
    fun initialize(context: Context, onCompletionListener: BrickAdsAdapter.OnCompletionListener)
    fun logInit(message: String)

    object AdsAdapterUtils {
        @JvmStatic
        fun getStringOrDefault(obj: JSONObject, key: String, default: String = ""): String {
            // A key that is absent yields the default rather than throwing.
            return if (obj.has(key)) obj.getString(key) else default
        }

        @JvmStatic
        fun appendInfo(message: String, info: String): String {
            // Example: appendInfo("init", "ok") gives "init -->ok".
            return message + " -->" + info
        }

        @JvmStatic
        fun appendError(message: String, error: String?): String {
            // A null error is concatenated as the text "null".
            return message + " -->error,reason= " + error
        }

        @JvmStatic
        fun notifySuccess(callback: BrickSDKCallback, message: String?, code: Int, result: Any?) {
            callback.onSuccess(null)
        }
    }
}
