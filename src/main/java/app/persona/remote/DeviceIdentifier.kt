/*
 * Derives a stable device identifier by joining the Android ID and a UUID built from Build fields
 * with a pipe, hashing the UTF-8 bytes with SHA-1 and rendering them as uppercase hex. A random
 * UUID is the fallback, and an MD5 hex helper is provided alongside.
 */
package app.persona.remote

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.UUID

object DeviceIdentifier {

    fun toHexUpper(bArr: ByteArray): String {
        val sb = StringBuilder()
        for (i in bArr) {
            // Masking with 255 maps the signed byte into 0..255, e.g. -1 becomes 255 and hex "ff";
            // results with a single digit such as "a" get a leading zero so every byte is two
            // characters.
            var hexString = Integer.toHexString(i.toInt() and 255)
            if (hexString.length == 1) {
                sb.append("0")
            }
            sb.append(hexString)
        }
        // Locale.CHINA only drives the case mapping; the hex letters a-f uppercase the same way in
        // any locale.
        val toUpperCase = sb.toString().uppercase(Locale.CHINA)
        return toUpperCase
    }

    fun getAndroidId(context: Context): String? {
        try {
            return Settings.Secure.getString(context.contentResolver, "android_id")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when the lookup throws; getDeviceId treats this empty string like null and
        // leaves the Android ID and pipe out.
        return ""
    }

    fun getDeviceId(context: Context): String {
        val stringBuilder = StringBuilder()
        val androidId = getAndroidId(context)
        val buildDeviceInfo = buildDeviceInfo()
        if (!androidId.isNullOrEmpty()) {
            stringBuilder.append(androidId)
            stringBuilder.append("|")
        }
        if (buildDeviceInfo.isNotEmpty()) {
            stringBuilder.append(buildDeviceInfo)
        }
        // buildDeviceInfo always yields 32 hex characters, so this holds in practice; if sha1Bytes
        // fails it returns empty bytes, hex is empty, and the random UUID below makes the id
        // differ on every call.
        if (stringBuilder.isNotEmpty()) {
            try {
                val stringBuilderStr = stringBuilder.toString()
                val hex = toHexUpper(sha1Bytes(stringBuilderStr))
                if (hex.isNotEmpty()) {
                    return hex
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return UUID.randomUUID().toString()
    }

    // 由设备信息生成去掉横线的uuid
    fun buildDeviceInfo(): String {
        val buildInfo = Build.ID + Build.DEVICE + Build.BOARD + Build.BRAND + Build.HARDWARE + Build.PRODUCT +
                Build.MODEL + Build.SERIAL
        val encodeSign = "9527"
        val hash1 = encodeSign + buildInfo
        // The high half comes from the hashCode of the fixed prefix plus build fields, the low
        // half from the serial's hashCode; each Int is sign-extended to Long, so identical fields
        // always give the same UUID.
        val uuid = UUID(hash1.hashCode().toLong(), Build.SERIAL.hashCode().toLong())
        var str = uuid.toString()
        str = str.replace("-", "")
        return str
    }

    fun sha1Bytes(str: String): ByteArray {
        try {
            val messageDigest = MessageDigest.getInstance("SHA1")
            messageDigest.reset()
            val charset = Charset.forName("UTF-8")
            val bytes = str.toByteArray(charset)
            messageDigest.update(bytes)
            return messageDigest.digest()
        } catch (e: Exception) {
            return "".toByteArray(Charsets.UTF_8)
        }
    }

    //md5摘要，转为小写十六进制
    fun md5Hex(sign: String): String {
        return try {
            // Empty input returns an empty string rather than the MD5 of zero bytes.
            if (sign.isEmpty()) {
                ""
            } else {
                val md = MessageDigest.getInstance("MD5")
                val bytes = sign.toByteArray(Charsets.UTF_8)
                val hashBytes = md.digest(bytes)
                val sb = StringBuilder()
                // The formatter treats a negative Byte as unsigned, so -1 prints as "ff" rather
                // than with a sign.
                for (b in hashBytes) sb.append(String.format("%02x", b))
                sb.toString()
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }
}
