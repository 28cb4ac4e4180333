/*
 * Compares the installed version code with the one in appVersionInfo and opens UpdateAppDialog
 * only when the offered code is strictly higher and an APK download URL is present; otherwise it
 * returns, showing a toast only when showToast is true.
 */
package app.persona.remote

import app.persona.remote.version.AppVersionInfo
import androidx.appcompat.app.AppCompatActivity

import cc.torveria.hzbc.updateapp.R

object AppUpdateChecker {
    fun checkUpdate(activity: AppCompatActivity, appVersionInfo: AppVersionInfo, showToast: Boolean){
        val currentVC = AppVersionHelper.getVersionCode(activity)
        val newVC = appVersionInfo.versionCode

        if(currentVC >= newVC) {
            if(showToast) ToastHelper.show(activity, activity.resources.getString(R.string.app_update_latest_version))
            return
        }

        if(appVersionInfo.apkDownloadUrl().isEmpty()){
            if(showToast) ToastHelper.show(activity, activity.resources.getString(R.string.apk_download_url_error))
            return
        }

        UpdateAppDialog.show(activity, appVersionInfo)

    }


}
