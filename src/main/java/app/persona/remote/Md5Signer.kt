/*
 * Computes the MD5 of a string's UTF-8 bytes as lowercase hex. When debug is on, it logs both the
 * input and the result. An empty input returns "" before any hashing, and a missing MD5 algorithm
 * also gives "".
 */
package app.persona.remote

import android.text.TextUtils
import android.util.Log
import cc.torveria.android.brick.ads.adpters.listener.BrickInitialSdkAdsAdapterListener
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * MD5签名工具类
 */
object Md5Signer {

    /**
     * 生成MD5签名（32位小写）
     */
    fun md5Hex(sign: String): String {
        return try {
            var logMsg = BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendInfo("md5", sign)
            if (BrickSdkManager.debugEnabled && !TextUtils.isEmpty(logMsg)) {
                Log.d("BrickSDK", logMsg!!)
            }

            // So "" maps to "" and not to the MD5 digest of empty input.
            if (sign.isEmpty()) return ""

            val digest = MessageDigest.getInstance("MD5")
            val bytes = digest.digest(sign.toByteArray(Charsets.UTF_8))
            val sb = StringBuilder()
            for (b in bytes) {
                // Formatter treats a negative Byte as unsigned for %x, so -1 gives "ff". Each of
                // the 16 bytes gives exactly two characters, 32 in total.
                sb.append(String.format("%02x", b))
            }

            logMsg = BrickInitialSdkAdsAdapterListener.AdsAdapterUtils.appendInfo("md5", "MD5签名结果: $sb")
            if (BrickSdkManager.debugEnabled && !TextUtils.isEmpty(logMsg)) {
                Log.d("BrickSDK", logMsg!!)
            }

            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }
}
