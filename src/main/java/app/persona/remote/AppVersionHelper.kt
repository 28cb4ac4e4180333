/*
 * Thin wrappers over PackageManager.getPackageInfo with flags 0. The lookups that take a package
 * name turn NameNotFoundException into 0 or false.
 */
package app.persona.remote

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.pm.PackageInfoCompat

/** Version of this app or of another installed package. */
object AppVersionHelper {
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "1.0.0"

    fun getVersionCode(context: Context): Long = getVersionCode(context, context.packageName)

    /** 0 when the package is not installed. */
    fun getVersionCode(context: Context, packageName: String): Long = try {
        // PackageInfoCompat gives the long version code on every API level.
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(packageName, 0))
    } catch (e: PackageManager.NameNotFoundException) {
        0L
    }

    /**
     * Also reads as not installed when the package is not visible to this app.
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
