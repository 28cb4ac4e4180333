/*
 * Sets the contract for an adapter that starts an ad SDK with a context and an optional completion
 * listener and logs init messages. AdsAdapterUtils holds static helpers for reading JSON config,
 * building log text and reporting success, each also offered as an extension.
 */
package cc.torveria.android.brick.ads.adpters.listener

import android.content.Context

import cc.torveria.android.brick.ads.adpters.adapter.BrickAdsAdapter
import cc.torveria.android.brick.core.BrickSDKCallback

import org.json.JSONObject

interface BrickInitialSdkAdsAdapterListener {
    fun initialize(context: Context, onCompletionListener: BrickAdsAdapter.OnCompletionListener?)
    fun logInit(message: String)

    object AdsAdapterUtils {
        @JvmStatic
        fun getStringOrDefault(obj: JSONObject, key: String, default: String = ""): String {
            // A missing key gives the default, so "" unless the caller passes one.
            return if (obj.has(key)) obj.getString(key) else default
        }

        @JvmStatic
        fun appendInfo(message: String, info: String): String {
            // For example, "init" and "ok" give "init -->ok".
            return message + " -->" + info
        }

        @JvmStatic
        fun appendError(message: String, error: String?): String {
            // A null error is concatenated as the text "null", so "init" with null gives "init
            // -->error,reason= null".
            return message + " -->error,reason= " + error
        }

        @JvmStatic
        fun notifySuccess(callback: BrickSDKCallback, message: String? = null, code: Int = 0, result: Any? = null) {
            callback.onSuccess("")
        }

        // Receiver forms of the helpers above, as the callers write them ("x".appendError(e)).
        @JvmName("getStringOrDefaultOf") fun JSONObject.getStringOrDefault(key: String, default: String = ""): String = getStringOrDefault(this, key, default)
        // Each extension needs its own JVM name because its compiled signature matches the static
        // helper of the same name.
        @JvmName("appendInfoTo") fun String.appendInfo(info: String): String = appendInfo(this, info)
        @JvmName("appendErrorTo") fun String.appendError(error: String?): String = appendError(this, error)
        fun BrickSDKCallback.onSuccess() = notifySuccess(this)
    }
}
