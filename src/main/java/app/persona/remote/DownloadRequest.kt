/*
 * Pairs a version with an ApkUpdateHelper built at once from the given activity and version.
 * DownloadTask.create reads the URL from versionInfo and hands config on to the task.
 */
package app.persona.remote

import android.app.Activity
import app.persona.remote.version.AppVersionInfo

/**
 * One APK download asked for from the update dialog: the version to fetch and its settings
 * (file name, FileProvider authority, callback) in an ApkUpdateHelper.
 */
class DownloadRequest(activity: Activity, val versionInfo: AppVersionInfo) {
    val config: ApkUpdateHelper = ApkUpdateHelper(activity, versionInfo)
}
