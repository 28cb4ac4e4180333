// A stand-in for the QQ open SDK (com.tencent.tauth, Tencent), which is not served: only the
// members the app calls. QQ is a sign-in/share service: this device has no QQ app, so the SDK says
// so (not installed, share not supported, login ends in an error).
package com.tencent.tauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

class Tencent private constructor(val appId: String, val context: Context, val authority: String) {
    var accessToken: String? = null
        private set
    var openId: String? = null
        private set
    val isSessionValid: Boolean get() = !accessToken.isNullOrEmpty() && !openId.isNullOrEmpty()

    fun isQQInstalled(activity: Activity): Boolean = isInstalled(activity)

    /**
     * This always fails with -6 here, even when QQ is installed, whereas the SDK opens QQ to sign
     * in.
     */
    fun login(activity: Activity, scope: String, listener: IUiListener): Int {
        listener.onError(UiError(-6, "QQ is not installed", scope))
        return -1
    }

    fun logout(context: Context) {
        accessToken = null
        openId = null
    }

    fun shareToQQ(activity: Activity, params: Bundle, listener: IUiListener) = notInstalled(listener)
    fun shareToQzone(activity: Activity, params: Bundle, listener: IUiListener) = notInstalled(listener)
    fun publishToQzone(activity: Activity, params: Bundle, listener: IUiListener) = notInstalled(listener)

    private fun notInstalled(listener: IUiListener) = listener.onError(UiError(-6, "QQ is not installed", null))

    companion object {
        private const val QQ_PACKAGE = "com.tencent.mobileqq"

        @JvmStatic
        fun createInstance(appId: String, context: Context, authority: String): Tencent = Tencent(appId, context, authority)

        @JvmStatic
        fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?, listener: IUiListener?): Boolean {
            if (data == null) {
                listener?.onCancel()
                return false
            }
            return true
        }

        @JvmStatic
        fun isSupportShareToQQ(context: Context): Boolean = isInstalled(context)

        @JvmStatic
        fun isSupportPushToQZone(context: Context): Boolean = isInstalled(context)

        private fun isInstalled(context: Context): Boolean = try {
            context.packageManager.getPackageInfo(QQ_PACKAGE, 0)
            true
        } catch (e: Exception) {
            false
        }
    }
}
