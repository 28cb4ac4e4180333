/*
 * Collects, from the Activity passed in at construction, what an APK update flow needs: the
 * application, the class and package names, a FileProvider authority built from the package, and a
 * signature string. The init block queries this app's package info, choosing the API by platform
 * level. getApkFileName derives the download file name from the package name. callback starts as
 * null and is set by the caller.
 */
package app.persona.remote

import app.persona.remote.version.AppVersionInfo
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Build

class ApkUpdateHelper(activity: Activity, val appVersionInfo: AppVersionInfo) {
    val application: Application = activity.application
    val localClassActivityName: String = activity.localClassName
    private val packageName: String = activity.packageName

    // FileProvider 的 authority
    val fileProviderAuthority = "$packageName.fileProvider"

    /**
     * Computed once when the helper is built, so each instance keeps the signature read at that
     * moment.
     */
    val appKey: String = AppSignatureHelper.getSignature(activity)

    init {
        // 读取当前应用的包信息，结果未使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 (TIRAMISU) the PackageInfoFlags overload is used; older levels take the
            // int-flag overload.
            application.packageManager.getPackageInfo(
                activity.packageName,
                PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            application.packageManager.getPackageInfo(activity.packageName, 0)
        }
    }

    var callback: DownloadCallback? = null

    fun getApkFileName(): String {
        // For example, "app.persona.remote" gives "remote.apk"; a package ending in "." has an
        // empty last part, so "a.b." gives "a_b_.apk".
        val nameArray = packageName.split(".")
        // %应用标识%.apk
        return if (nameArray.last().isNotEmpty()) {
            "${nameArray.last()}$APK_SUFFIX"
        } else {
            "${packageName.replace(".", "_")}$APK_SUFFIX"
        }

    }

    companion object {
        const val APK_SUFFIX = ".apk"
    }
}
