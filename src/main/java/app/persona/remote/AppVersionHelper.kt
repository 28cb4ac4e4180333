package app.persona.remote

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

/**
 * Version code/name of this app or of another installed package.
 */
object AppVersionHelper {

    fun getVersionCode(context: Context): Int =
        packageInfo(context, context.packageName)?.let { versionCodeOf(it).toInt() } ?: 0

    fun getVersionName(context: Context): String =
        packageInfo(context, context.packageName)?.versionName ?: ""

    /** -1 when the package is not installed. */
    fun getVersionCode(context: Context, packageName: String): Long =
        packageInfo(context, packageName)?.let { versionCodeOf(it) } ?: -1L

    fun isAppInstalled(context: Context, packageName: String): Boolean =
        packageName.isNotEmpty() && packageInfo(context, packageName) != null

    private fun versionCodeOf(info: PackageInfo): Long =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()

    private fun packageInfo(context: Context, packageName: String): PackageInfo? = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            context.packageManager.getPackageInfo(packageName, 0)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
