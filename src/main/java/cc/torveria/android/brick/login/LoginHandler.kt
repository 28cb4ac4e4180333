/*
 * Base for third-party login backends that turns a platform's authorization outcome into callbacks
 * and tracking. login and bindThird both go through auth, which stores the activity, callback,
 * extra data and action, sets the tracking event, then asks the subclass to build its auth object
 * and start authorizing. The subclass reports back through handleAuthCancel, handleAuthError or
 * handleAuthSuccessResult. A success result is sent to AuthRepository off the main thread, and
 * BrickSdkManager then routes the response on Main to handleAuthError or handleAuthSuccess.
 */
package cc.torveria.android.brick.login

import android.app.Activity
import android.content.Intent
import app.persona.remote.AuthRepository
import app.persona.remote.EventType
import app.persona.remote.JsonUtils
import app.persona.remote.LoginType
import app.persona.remote.BrickSdkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cc.torveria.android.brick.core.BrickSDKCallback
import cc.torveria.android.brick.core.manager.BaseHandler

// 第三方登录、执行授权失败、执行授权成功、绑定失败
internal abstract class LoginHandler : BaseHandler(), LoginFunction {
    override val TAG: String = "LoginHandler"

    /**
     * Stays null until login or bindThird runs; readers treat null as LOGIN.
     */
    private var mCurrentAuthAction: LoginType? = null
    private var loginResultCallBack: LoginResultCallBack? = null

    /**
     * Linear scan over the enum for the entry whose from equals this handler's brickPlatform; a
     * platform with no entry yields Brick.
     */
    val brickAuthPlatform: BrickAuthPlatform
        get() {
            for (value in BrickAuthPlatform.values()) {
                if (value.from == brickPlatform) {
                    return value
                }
            }
            return BrickAuthPlatform.Brick
        }

    abstract fun startRealAuth()

    abstract fun onDestroy()
    /**
     * Clears the stored activity and extra data after the base cleanup, then lets the subclass
     * release its own objects.
     */
    override fun destroy() {
        super.destroy()
        mActivity = null
        mExtraData = null
        onDestroy()
    }

    override fun logout(activity: Activity) {

    }

    private fun handleAuthNormal() {
        trackNormal()
    }

    /**
     * A null callback (auth never started) skips the callback, but tracking still runs.
     */
    fun handleAuthCancel() {
        loginResultCallBack?.onCancel()
        trackCancel()
    }

    fun handleAuthError(error: String) {
        loginResultCallBack?.onError(error)
        trackError(error)
    }

    /**
     * initContext runs before initAuthObject so the subclass sees a prepared context. The tracking
     * event is Login for LOGIN and BindThird for any other action, so later track calls are
     * attributed to the right event.
     */
    private fun iniAuth(
        activity: Activity,
        loginResultCallBack: LoginResultCallBack,
        mCurrentAuthAction: LoginType,
        _extraData: String?
    ) {
        this.initContext(activity)
        this.loginResultCallBack = loginResultCallBack
        this.mExtraData = _extraData
        this.mCurrentAuthAction = mCurrentAuthAction
        this.mTrackEvent = if (mCurrentAuthAction == LoginType.LOGIN) EventType.Login else EventType.BindThird

        this.initAuthObject(activity)
    }

    /**
     * Tracks the start before startRealAuth, so a result reported synchronously still finds state
     * and event already set.
     */
    private fun auth(
        activity: Activity,
        callBack: LoginResultCallBack,
        authAction: LoginType,
        extraData: String?
    ) {
        this.iniAuth(activity, callBack, authAction, extraData)
        this.handleAuthNormal()
        startRealAuth()
    }

    abstract fun initAuthObject(activity: Activity)

    abstract override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?)

    override fun login(activity: Activity, callBack: LoginResultCallBack, extraData: String?) {
        auth(activity, callBack, LoginType.LOGIN, extraData)
    }

    override fun bindThird(activity: Activity, callBack: LoginResultCallBack, extraData: String?) {
        auth(activity, callBack, LoginType.BIND, extraData)
    }

    /**
     * 第三方验证成功后，去业务系统登录或绑定并获取用户信息
     */
    fun handleAuthSuccessResult(
        userInfo: UserInfo,
        attach: Map<String, String>? = null
    ) {
        // Runs the repository call on a new Default-dispatcher scope, which nothing cancels on
        // destroy. A null attach is sent as an empty string, otherwise as its JSON form. Only
        // LOGIN calls thirdPartyLogin; BIND calls bindThirdUser.
        CoroutineScope(Dispatchers.Default).launch {
            val response = when (mCurrentAuthAction ?: LoginType.LOGIN) {
                LoginType.LOGIN -> {
                    AuthRepository.thirdPartyLogin(
                        brickPlatform.platformCode,
                        userInfo.nickname,
                        userInfo.thirdId,
                        userInfo.email,
                        userInfo.avatar,
                        mExtraData,
                        attach?.run { JsonUtils.toJson(attach) } ?: ""
                    )
                }

                else -> {
                    AuthRepository.bindThirdUser(
                        brickPlatform.platformCode,
                        userInfo.nickname,
                        userInfo.thirdId,
                        userInfo.email,
                        userInfo.avatar,
                        mExtraData,
                        attach?.run { JsonUtils.toJson(attach) } ?: ""
                    )
                }
            }
            // Hops back to Main, so the error or success callback and its tracking run on the main
            // thread; the manager picks which method reference fires.
            withContext(Dispatchers.Main) {
                BrickSdkManager.handleLoginResponse(
                    brickAuthPlatform,
                    response,
                    mCurrentAuthAction ?: LoginType.LOGIN,
                    ::handleAuthError,
                    ::handleAuthSuccess
                )
            }
        }
    }

    /**
     * Reached from handleLoginResponse on Main with the user info it returns; tracking runs even
     * when no callback is stored.
     */
    fun handleAuthSuccess(userInfo: UserInfo) {
        loginResultCallBack?.onSuccess(userInfo)
        trackSuccess()
    }

    /**
     * Only switches the tracking event to OpenTheThirdApp; the base opens nothing itself.
     */
    override fun openThirdAppPage(
        destination: OpenThirdAppDestination,
        params: Map<String, String>,
        openCallback: BrickSDKCallback?
    ) {
        mTrackEvent = EventType.OpenTheThirdApp
    }
}
