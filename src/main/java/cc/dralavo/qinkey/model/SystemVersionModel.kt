/*
 * Adapts a server version record to the AppVersionInfo interface, with a fallback for each missing
 * field so no getter returns null.
 */
package cc.dralavo.qinkey.model

import app.persona.remote.version.AppVersionInfo
import cc.dralavo.qinkey.R

class SystemVersionModel(
    val id: Int?,
    val version_name: String?,
    val version_code: String?,
    val channel: Int?,
    val url: String?,
    val imposed: Int?,
    val update_content: String?,
    val created_at: String?,
    val updated_at: String?
):AppVersionInfo{
    override fun getIconResourceId(): Int {
        return R.mipmap.logo
    }

    override fun apkDownloadUrl(): String{
        return url ?: ""
    }

    override fun getVersionName(): String {
        return version_name ?: "1.0.0"
    }

    override fun getVersionCode(): Int {
        // A missing or non-numeric version_code, such as "1.2", falls back to 1.
        return version_code?.toIntOrNull() ?: 1
    }

    override fun getDescription(): String {
        return update_content ?: ""
    }

    override fun forcedUpdate(): Boolean {
        // Only 1 forces the update; null, 0 or any other value gives false.
        return imposed == 1
    }
}
