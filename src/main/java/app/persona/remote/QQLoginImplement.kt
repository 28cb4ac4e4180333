/*
 * Signs a user in through the QQ SDK and reports the outcome through the LoginHandler callbacks.
 * initAuthObject must run first to create the Tencent instance from the app id in meta-data.
 * startRealAuth then either reuses a still valid session or opens the QQ login screen, whose
 * result returns through onActivityResult to the shared listener. That listener turns the returned
 * JSON into a UserInfo with the openid plus an access_token map, and turns every failure, cancel
 * or warning into an error or cancel report.
 */
package app.persona.remote

import android.app.Activity
import android.content.Intent
import cc.torveria.android.brick.core.constant.BrickPlatform
import cc.torveria.android.brick.login.BrickAuthPlatform
import cc.torveria.android.brick.login.LoginHandler
import cc.torveria.android.brick.login.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

internal class QQLoginImplement : LoginHandler() {
    private var mTencent: Tencent? = null
    private var qqId = ""
    private val mLoginListener: IUiListener = object : IUiListener {
        override fun onCancel() {
            handleAuthCancel()
        }

        // A null or empty result gives the same error message as any exception while reading it,
        // including a result that is not a JSONObject. A missing access_token or openid becomes an
        // empty string rather than an error.
        override fun onComplete(result: Any?) {
            if(result == null){
                handleAuthError("login info is empty")
            }else{
                try {
                    val resultJson: JSONObject = result as JSONObject
                    if (resultJson.length() == 0) {
                        handleAuthError("login info is empty")
                    } else {
                        val accessToken =
                            if (resultJson.has("access_token")) resultJson.getString(
                                "access_token"
                            ) else ""

                        val openId =
                            if (resultJson.has("openid")) resultJson.getString(
                                "openid"
                            ) else ""

                        handleAuthSuccessResult(
                            UserInfo(
                                brickAuthPlatform,
                                thirdId = openId
                            ), mapOf("access_token" to accessToken)
                        )
                    }
                }catch (e: Exception){
                    handleAuthError("login info is empty")
                }
            }


        }

        override fun onError(e: UiError?) {
            handleAuthError(e?.errorMessage?: "")
        }

        // Warnings are treated as failures, with the code as the message.
        override fun onWarning(warningCode: Int) {
            handleAuthError(warningCode.toString())
        }
    }

    override val theThirdSDKVersion: String get() = "3.52.0"
    override val ownSdkVersion: String get() = "1.0.2"
    override val TAG: String get() = "QQLoginImplement"
    override val brickPlatform: BrickPlatform get() = BrickAuthPlatform.QQ.from

    override fun onDestroy() {
    }

    /**
     * Both values are cached, so later calls reuse the first app id and instance. The meta-data
     * value loses its first qq_ prefix before use.
     */
    override fun initAuthObject(activity: Activity) {
        if (qqId.isEmpty()) {
            qqId = getMetaData(QQ_APP_ID).replaceFirst("qq_", "")
            log("qqId= $qqId")
        }
        if (mTencent == null) {
            mTencent = Tencent.createInstance(qqId, activity.applicationContext, activity.applicationContext.packageName + ".fileProvider")
        }
    }

    override fun startRealAuth() {
        // When the activity is missing, the elvis branch reports it. Inside run, return exits
        // startRealAuth itself.
        val activity = mActivity?.get() as? Activity
        activity?.run {
            try {
                if (mTencent == null) {
                    handleAuthError("mTencent is null")
                    return
                }

                if(mTencent!!.isQQInstalled(activity)) {
                    // A valid session with a non-empty token and openid is reported at once,
                    // skipping the login screen.
                    if (mTencent!!.isSessionValid && mTencent!!.accessToken?.isNotEmpty() == true && mTencent!!.openId?.isNotEmpty() == true) {
                        handleAuthSuccessResult(
                            UserInfo(
                                brickAuthPlatform,
                                thirdId = (mTencent!!.openId ?: "")
                            ), mapOf("access_token" to (mTencent!!.accessToken?:""))
                        )
                    } else {
                        mTencent!!.login(activity, "all", mLoginListener)
                    }
                } else {
                    handleAuthError("qq is not installed ")
                }

            }catch (e: Exception){
                handleAuthError(" message= ${e.message} ")
            }
        }?:handleAuthError("activity is null")
    }

    /**
     * Creates the Tencent instance first if needed, so logout works even when no sign-in has run
     * on this object.
     */
    override fun logout(activity: Activity) {
        if(mTencent == null) {
            initAuthObject(activity)
        }
        mTencent?.logout(activity)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 11101: request code of the QQ login screen
        when (requestCode) {
            11101 -> Tencent.onActivityResultData(requestCode, resultCode, data, mLoginListener)
            else ->{}
        }
    }




    companion object{
        const val QQ_APP_ID = "cc.torveria.android.brick.qqID"
        /**
         * Created on first access under a lock, so all callers share one handler and its cached
         * Tencent instance.
         */
        val INSTANCE: QQLoginImplement by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { QQLoginImplement() }
    }
}
