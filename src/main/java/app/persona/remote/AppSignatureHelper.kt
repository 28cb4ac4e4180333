/*
 * Reads the first signer's certificate through the API for the running platform level and hashes
 * its encoded bytes. Any failure gives an empty string.
 */
package app.persona.remote

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

/**
 * SHA-1 of this app's signing certificate, as upper-case hex; empty when it can't be read.
 */
object AppSignatureHelper {

    fun getSignature(context: Context): String = try {
        // From API 28 on, the certificate comes from signingInfo's current signers, and only the
        // first is hashed.
        val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo?.apkContentsSigners
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
        }
        val cert = signatures?.firstOrNull()?.toByteArray()
        // Each byte becomes two upper-case hex digits, so SHA-1's 20 bytes give 40 characters.
        if (cert == null) "" else MessageDigest.getInstance("SHA-1").digest(cert).joinToString("") { "%02X".format(it) }
    } catch (e: Exception) {
        ""
    }
}
