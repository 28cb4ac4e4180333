/*
 * Derives a stable device id by hashing Build fields into a dashless UUID, and turns byte arrays
 * into uppercase hex.
 */
package app.persona.remote

import android.os.Build
import java.util.Locale
import java.util.UUID

/**
 * device utils
 */
object DeviceUtils {
    /**
     * 从设备信息中生成唯一的设备标识
     */
    fun getDeviceId(): String {
        val m_szDevIDShort =
            "9527" + Build.ID + Build.DEVICE + Build.BOARD + Build.BRAND + Build.HARDWARE +
                    Build.PRODUCT + Build.MODEL + Build.SERIAL
        // Both hashCodes are widened to Long to form the UUID halves, so identical hardware gives
        // the same 32-character id on every call.
        return UUID(
            m_szDevIDShort.hashCode().toLong(), Build.SERIAL.hashCode().toLong()
        ).toString().replace("-","")
    }

    /**
     * 将字节数组转换为大写十六进制字符串
     */
    fun toHexString2(b: ByteArray): String {
        val sb = StringBuilder()
        var value: String
        var i = 0
        val length = b.size - 1
        while (i <= length) {
            // Masking with 0xFF makes byte -1 become ff, not ffffffff.
            value = Integer.toHexString((b[i].toInt() and 0xFF))
            if (value.length == 1) {
                sb.append(0)
            }
            sb.append(value)
            i++
        }
        // For example, [0x0A, -1] gives 0AFF, and an empty array gives an empty string.
        return sb.toString().uppercase(Locale.CHINA)
    }
}
