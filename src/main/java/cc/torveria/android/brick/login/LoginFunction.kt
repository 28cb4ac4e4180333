/*
 * Common contract for platform login backends: login, bind, logout and passing activity results
 * through.
 */
package cc.torveria.android.brick.login

import android.app.Activity
import android.content.Intent
import cc.torveria.android.brick.core.BrickSDKCallback

internal interface LoginFunction {
    fun login(activity: Activity, callBack: LoginResultCallBack, extraData: String?)
    fun bindThird(activity: Activity, callBack: LoginResultCallBack, extraData: String?)
    fun logout(activity: Activity)
    fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?)
    /**
     * The default body is empty, so a backend that does not override this silently ignores the
     * request and never calls openCallback.
     */
    fun openThirdAppPage(
        destination: OpenThirdAppDestination,
        params: Map<String, String>,
        openCallback: BrickSDKCallback?
    ) {
    }
}
