/*
 * Runs the one-tap phone-number login flow on a single PhoneNumberAuthHelper kept in this
 * singleton. The first getAuthHelper call creates the helper and checks the environment, and
 * InitTokenListener records the result in loginFlag. Each login start then rebuilds the auth
 * page's layout, UI config and listeners before asking for a token. On success code "600000",
 * LoginTokenListener sends the token and locally stored profile fields to the user repository, and
 * LoginResultCollector passes each HttpResult to LoginNavigator on the main thread. Other codes
 * show a toast, using the SDK's msg or a fixed fallback, and some also close the page.
 */
package app.persona.remote

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.LoginResultModel
import cc.dralavo.qinkey.model.OneKeyModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.network.base.HttpServiceHelper
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.AuthUIControlClickListener
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * 一键登录管理器 — 封装 PhoneNumberAuthHelper 和登录 UI 配置。
 */
object OneKeyLoginManager {

    private const val TAG = "OnKeyLogin"

    /**
     * Stays null until the first getAuthHelper call. Outside code can read it but only this object
     * assigns it, so reading it earlier yields null.
     */
    var authHelper: PhoneNumberAuthHelper? = null
        private set

    /**
     * Cached repository. obtainLoginService builds it on first use and every later login reuses
     * it.
     */
    private var loginService: UserRepository? = null

    /** 一键登录环境是否可用 */
    var loginFlag: Boolean = false

    /** 登录 API（延迟初始化） */
    private fun obtainLoginService(context: Context): UserRepository {
        // Only the first call builds the repository, and it uses the application context for both
        // HttpServiceHelper and NetworkMonitor. Later calls return the cached instance and ignore
        // their context argument.
        if (loginService == null) {
            val httpService = HttpService()
            loginService = UserRemoteRepository(
                httpService,
                HttpServiceHelper(context.applicationContext, NetworkMonitor(context.applicationContext)),
                Dispatchers.IO
            )
        }
        // The !! holds because the branch above assigns the field whenever it was null.
        return loginService!!
    }

    /** 获取 PhoneNumberAuthHelper 实例 */
    fun getAuthHelper(appContext: Context): PhoneNumberAuthHelper {
        // Setup runs once: creating the helper with InitTokenListener, setting SDK info and
        // calling checkEnvAvailable(1). Its result arrives in InitTokenListener, which may set
        // loginFlag, so later calls only return the existing helper.
        if (authHelper == null) {
            authHelper = PhoneNumberAuthHelper.getInstance(appContext, InitTokenListener())
            authHelper?.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET")
            authHelper?.checkEnvAvailable(1)
        }
        return authHelper!!
    }

    /** 启动一键登录流程 */
    fun startOneKeyLogin(context: Context) {
        // The order is required: the helper must exist before configureAuthPage can use it.
        // Configuration then registers a fresh LoginTokenListener before getLoginToken, so the
        // token result reaches the listener built for this start.
        val appContext = context.applicationContext
        val helper = getAuthHelper(appContext)
        configureAuthPage(context.applicationContext, helper)
        helper.getLoginToken(context.applicationContext, 10000)
    }

    // ─────────────────────────────────────────────────────────
    // 登录 UI 回调
    // ─────────────────────────────────────────────────────────

    private class InitTokenListener : TokenResultListener {
        /**
         * Only code "600024" sets loginFlag to true. A model that fails to parse, or a null code
         * (read as "0"), leaves the flag as it was.
         */
        override fun onTokenSuccess(result: String) {
            Log.e(TAG, "init onTokenSuccess $result")
            val model = JsonHelper.fromJson(result, OneKeyModel::class.java)
            model?.let {
                if ((it.code ?: "0") == "600024") {
                    loginFlag = true
                }
            }
        }

        /**
         * Failure only logs, so loginFlag keeps whatever value it already had.
         */
        override fun onTokenFailed(error: String) {
            Log.e(TAG, "init onTokenFailed $error")
        }
    }

    /**
     * Handles the SDK's click codes for the auth page. "700000", "700010" and "700011" close the
     * page, "700002" sends a tracking event, and any other code does nothing.
     */
    private class LoginUiClickListener(
        private val context: Context,
        private val authHelper: PhoneNumberAuthHelper,
    ) : AuthUIControlClickListener {
        override fun onClick(code: String, context: Context?, jsonString: String) {
            Log.e(TAG, "$code  $jsonString")
            var jsonObject: JSONObject
            try {
                // Empty or malformed JSON falls back to an empty JSONObject, so a JSONException
                // never escapes onClick.
                jsonObject = if (TextUtils.isEmpty(jsonString)) JSONObject() else JSONObject(jsonString)
                Log.e(TAG, jsonString.toString())
            } catch (_: JSONException) {
                jsonObject = JSONObject()
            }
            when (code) {
                "700000" -> {
                    Log.e(TAG, "点击了授权页默认返回按钮")
                    authHelper.quitLoginPage()
                }
                "700002" -> {
                    EventTracker.trackLegacy("T2s1Fp4A")
                }
                "700010" -> {
                    Log.e(TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制")
                    authHelper.quitLoginPage()
                }
                "700011" -> {
                    Log.e(TAG, "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制")
                    authHelper.quitLoginPage()
                }
            }
        }
    }

    /**
     * Binds the custom views in the registered activity_one_key_login layout to actions on the
     * helper it was built with.
     */
    private class LoginViewDelegate(
        private val authHelper: PhoneNumberAuthHelper,
    ) : AbstractPnsViewDelegate() {
        override fun onViewCreated(view: View) {
            // findViewById is not null-checked here, so the layout must contain both
            // tv_other_phone_login and iv_back. Otherwise setOnClickListener is called on null.
            view.findViewById<AppCompatTextView>(R.id.tv_other_phone_login)
                .setOnClickListener { onOtherPhoneLoginClick(it) }
            view.findViewById<AppCompatImageView>(R.id.iv_back)
                .setOnClickListener { onBackClick(it) }
        }

        private fun onOtherPhoneLoginClick(view: View) {
            // Starts the bind-phone page using the delegate's inherited context, then closes the
            // auth page.
            PageNavigator.openBindPhoneForUnbind(context, true)
            authHelper.quitLoginPage()
        }

        private fun onBackClick(view: View) {
            authHelper.quitLoginPage()
        }
    }

    /**
     * context and authHelper are non-private so LoginResultCollector can reach them through its
     * listener reference.
     */
    private class LoginTokenListener(
        val context: Context,
        val authHelper: PhoneNumberAuthHelper,
    ) : TokenResultListener {
        override fun onTokenSuccess(result: String) {
            Log.e(TAG, "onTokenSuccess")
            val model = JsonHelper.fromJson(result, OneKeyModel::class.java)
            // A result that cannot be parsed is shown as a raw toast and the method returns, so
            // the page and loginFlag stay as they were.
            if (model == null) {
                ToastHelper.showToast(context, result)
                return
            }
            // A null code becomes "0", which matches no branch and does nothing. There is no else
            // branch, so any unlisted code is also ignored.
            when (val code = (model.code ?: "0").toString()) {
                "600000" -> {
                    // The request runs in a coroutine on the main dispatcher, and the repository
                    // was built with Dispatchers.IO. collect suspends until the flow completes,
                    // and each emission goes to LoginResultCollector. Any exception thrown while
                    // gathering parameters or collecting is caught and printed.
                    MainScope().launch {
                        try {
                            val appType = ChannelInfo.channel()
                            val sex = UserSession.getUserSexText(context)
                            // Joins persona ids with commas and turns null ids into "0". For
                            // example, ids "a", null, "c" give "a,0,c", and an empty list gives
                            // "".
                            val collectId = PageNavigator.getPersonaList(context).joinToString(",") { it.id ?: "0" }
                            val userRepo = obtainLoginService(context)
                            val phone = ""
                            // Constellation and birthday come from the not-logged-in user info,
                            // and each becomes "" when that info or the field is null.
                            val constellation = UserSession.getNoLoginUseInfo(context)?.constellation ?: ""
                            val birthDay = UserSession.getNoLoginUseInfo(context)?.birthday ?: ""
                            // A null token is sent as "". The arguments are passed by position, so
                            // their order must match fetchPersonaProfile's parameter order.
                            userRepo.fetchPersonaProfile(
                                model.token ?: "",
                                sex,
                                collectId,
                                phone,
                                constellation,
                                birthDay,
                                appType
                            ).collect(LoginResultCollector(this@LoginTokenListener))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                "600001", "600022" -> { }
                "600002" -> {
                    // Of the success-path codes, only this one closes the page; the other toast
                    // branches leave it open.
                    ToastHelper.showToast(context, model.msg ?: "唤起授权页失败")
                    authHelper.quitLoginPage()
                }
                "600004" -> ToastHelper.showToast(context, model.msg ?: "获取运营商配置信息失败")
                "600005" -> ToastHelper.showToast(context, model.msg ?: "手机终端不安全")
                "600007" -> ToastHelper.showToast(context, model.msg ?: "SIM卡无法检测")
                "600008" -> ToastHelper.showToast(context, model.msg ?: "蜂窝网络未开启")
                "600009" -> ToastHelper.showToast(context, model.msg ?: "未知异常")
                "600010" -> ToastHelper.showToast(context, model.msg ?: "未知异常")
                "600011" -> ToastHelper.showToast(context, model.msg ?: "获取token失败")
                "600012" -> ToastHelper.showToast(context, model.msg ?: "预取号失败")
                "600013" -> ToastHelper.showToast(context, model.msg ?: "系统维护，功能不可用")
                "600014" -> ToastHelper.showToast(context, model.msg ?: "该功能已达最大调用次数")
                "600015" -> ToastHelper.showToast(context, model.msg ?: "请求超时")
                "600017" -> loginFlag = false
                "600018" -> ToastHelper.showToast(context, model.msg ?: "当前号码已被运营商管控，暂时无法使用该功能，请尝试其他方式")
                "600021" -> ToastHelper.showToast(context, model.msg ?: "用户已切换上网卡")
                "600023" -> ToastHelper.showToast(context, model.msg ?: "加载自定义控件异常")
                "600024" -> loginFlag = true
                "600025" -> ToastHelper.showToast(context, model.msg ?: "参数错误")
                "600026" -> ToastHelper.showToast(context, model.msg ?: "授权页已加载时不允许调用加速或预取号接口")
            }
        }

        /**
         * Mirrors the success table, but adds the cancel codes and an else branch that closes the
         * page for any unlisted code. hideLoginLoading runs after every path, including input that
         * cannot be parsed.
         */
        override fun onTokenFailed(errorMessage: String) {
            Log.e(TAG, "onTokenFailed $errorMessage")
            val model = JsonHelper.fromJson(errorMessage, OneKeyModel::class.java)
            if (model == null) {
                ToastHelper.showToast(context, errorMessage)
            } else {
                // As in onTokenSuccess, a null code becomes "0". Here "0" falls into the else
                // branch, which shows a toast and closes the page.
                when (val code = (model.code ?: "0").toString()) {
                    "600002" -> ToastHelper.showToast(context, model.msg ?: "唤起授权页失败")
                    "600004" -> ToastHelper.showToast(context, model.msg ?: "获取运营商配置信息失败")
                    "600005" -> ToastHelper.showToast(context, model.msg ?: "手机终端不安全")
                    "600007" -> ToastHelper.showToast(context, model.msg ?: "SIM卡无法检测")
                    "600008" -> ToastHelper.showToast(context, model.msg ?: "蜂窝网络未开启")
                    "600009" -> ToastHelper.showToast(context, model.msg ?: "未知异常")
                    "600010" -> ToastHelper.showToast(context, model.msg ?: "未知异常")
                    "600011" -> ToastHelper.showToast(context, model.msg ?: "获取token失败")
                    "600012" -> ToastHelper.showToast(context, model.msg ?: "预取号失败")
                    "600013" -> ToastHelper.showToast(context, model.msg ?: "系统维护，功能不可用")
                    "600014" -> ToastHelper.showToast(context, model.msg ?: "该功能已达最大调用次数")
                    "600015" -> ToastHelper.showToast(context, model.msg ?: "请求超时")
                    "600017" -> loginFlag = false
                    "600018" -> ToastHelper.showToast(context, model.msg ?: "当前号码已被运营商管控，暂时无法使用该功能，请尝试其他方式")
                    "600021" -> ToastHelper.showToast(context, model.msg ?: "用户已切换上网卡")
                    "600023" -> ToastHelper.showToast(context, model.msg ?: "加载自定义控件异常")
                    "600025" -> ToastHelper.showToast(context, model.msg ?: "参数错误")
                    "600026" -> ToastHelper.showToast(context, model.msg ?: "授权页已加载时不允许调用加速或预取号接口")
                    "700000" -> {
                        ToastHelper.showToast(context, model.msg ?: "用户取消操作")
                        authHelper.quitLoginPage()
                    }
                    "700010" -> {
                        ToastHelper.showToast(context, model.msg ?: "用户自己控制取消操作")
                        authHelper.quitLoginPage()
                    }
                    "700011" -> {
                        ToastHelper.showToast(context, model.msg ?: "用户自己控制取消操作")
                        authHelper.quitLoginPage()
                    }
                    else -> {
                        // With a null msg, the toast text is empty, but the page is still closed.
                        ToastHelper.showToast(context, model.msg ?: "")
                        authHelper.quitLoginPage()
                    }
                }
            }
            // This runs after the when block, so the loading view is hidden even for codes that
            // leave the page open.
            authHelper.hideLoginLoading()
        }
    }

    /**
     * The result is handled on the main thread. The lambda hides
     * the loading view before closing the page; when it runs is up to handleLoginResult.
     */
    private class LoginResultCollector(private val listener: LoginTokenListener) : FlowCollector<HttpResult<LoginResultModel>> {
        /**
         * Each emission suspends the collecting coroutine until handleLoginResult returns, so
         * results are handled in order. The lambda uses the listener's helper, so it closes the
         * page that listener was built for.
         */
        override suspend fun emit(value: HttpResult<LoginResultModel>) {
            withContext(Dispatchers.Main) {
                LoginNavigator.handleLoginResult(
                    listener.context, value, LoginMethod.OneKey
                ) {
                    listener.authHelper.hideLoginLoading()
                    listener.authHelper.quitLoginPage()
                }
            }
        }
    }

    // ─────────────────────────────────────────────────────────
    // 配置授权页
    // ─────────────────────────────────────────────────────────

    private fun configureAuthPage(context: Context, authHelper: PhoneNumberAuthHelper) {
        // Clears custom views and XML layouts left from an earlier start before registering the
        // current one. This keeps each start working from a single registration.
        authHelper.removeAuthRegisterViewConfig()
        authHelper.removeAuthRegisterXmlConfig()
        authHelper.removePrivacyAuthRegisterViewConfig()
        authHelper.removePrivacyRegisterXmlConfig()

        // Each call creates a new LoginViewDelegate bound to the helper passed in.
        authHelper.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.activity_one_key_login, LoginViewDelegate(authHelper))
                .build()
        )

        // Devices on API level 26 (Build.VERSION_CODES.O) get orientation value 3, and all others
        // get 7.
        val screenOrient = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) 3 else 7

        // The two agreement links come from AgreementUrls when each start builds the config.
        // setPrivacyState(false) starts the checkbox unchecked, and the privacy alert options set
        // up the dialog the SDK can show before login.
        val authUIConfig = AuthUIConfig.Builder()
            .setAppPrivacyOne("《用户协议》", AgreementUrls.getUserAgreementUrl())
            .setAppPrivacyTwo("《隐私协议》", AgreementUrls.getPrivacyUrl())
            .setAppPrivacyColor(Color.parseColor("#FF333333"), Color.parseColor("#FF5877FA"))
            .setPrivacyOffsetY_B(60)
            .setPrivacyConectTexts(arrayOf(",", "和"))
            .setCheckboxHidden(false)
            .setPrivacyState(false)
            .setProtocolGravity(Gravity.LEFT)
            .setPrivacyTextSizeDp(12)
            .setPrivacyBefore("我已阅读并同意")
            .setPrivacyEnd("")
            .setLogBtnToastHidden(true)
            .setUncheckedImgDrawable(context.resources.getDrawable(R.mipmap.icon_login_unselect, context.theme))
            .setCheckedImgDrawable(context.resources.getDrawable(R.mipmap.icon_login_select, context.theme))
            .setProtocolLayoutGravity(Gravity.LEFT)
            .setCheckBoxWidth(18)
            .setCheckBoxHeight(18)
            .setLogoHidden(true)
            .setSloganTextColor(Color.parseColor("#FF666666"))
            .setSloganTextSizeDp(14)
            .setSloganOffsetY(210)
            .setLightColor(true)
            .setSwitchAccHidden(true)
            .setNavHidden(true)
            .setStatusBarHidden(true)
            .setStatusBarUIFlag(1024)
            .setPackageName(context.packageName)
            .setNavColor(Color.TRANSPARENT)
            .setStatusBarColor(Color.parseColor("#FF5877FA"))
            .setWebNavColor(Color.TRANSPARENT)
            .setWebHiddeProgress(true)
            .setWebNavTextColor(Color.BLACK)
            .setWebNavTextSizeDp(15)
            .setWebNavReturnImgPath("icon_one_key_back")
            .setLogoHidden(true)
            .setNumberSizeDp(24)
            .setNumberColor(-0x1000000)
            .setNumberTypeface(Typeface.DEFAULT_BOLD)
            .setNumFieldOffsetY(140)
            .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)
            .setLogBtnMarginLeftAndRight(40)
            .setSwitchAccHidden(true)
            .setLogBtnTextSizeDp(16)
            .setLogBtnHeight(44)
            .setLogBtnText("一键登录")
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnOffsetY(260)
            .setLogBtnBackgroundPath("bg_radius16_main")
            .setAuthPageActIn("in_activity", "out_activity")
            .setAuthPageActOut("in_activity", "out_activity")
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setScreenOrientation(screenOrient)
            .setPrivacyAlertIsNeedShow(true)
            .setPrivacyAlertIsNeedAutoLogin(true)
            .setPrivacyAlertMaskIsNeedShow(true)
            .setPrivacyAlertMaskAlpha(0.3f)
            .setPrivacyAlertAlpha(1.0f)
            .setPrivacyAlertBackgroundColor(Color.WHITE)
            .setPrivacyAlertCornerRadiusArray(intArrayOf(10, 10, 10, 10))
            .setPrivacyAlertAlignment(Gravity.CENTER)
            .setPrivacyAlertWidth(300)
            .setPrivacyAlertHeight(200)
            .setPrivacyAlertTitleAlignment(Gravity.CENTER)
            .setPrivacyAlertTitleContent("温馨提示")
            .setPrivacyAlertTitleTextSize(18)
            .setPrivacyAlertTitleColor(-0x1000000)
            .setPrivacyAlertContentTextSize(14)
            .setPrivacyAlertContentVerticalMargin(40)
            .setPrivacyAlertContentAlignment(Gravity.CENTER)
            .setPrivacyAlertContentBaseColor(-0x1000000)
            .setPrivacyAlertContentHorizontalMargin(12)
            .setPrivacyAlertContentVerticalMargin(12)
            .setPrivacyAlertBtnBackgroundImgPath("bg_radius16_main")
            .setPrivacyAlertBtnTextColor(Color.WHITE)
            .setPrivacyAlertBtnTextSize(17)
            .setPrivacyAlertBtnWidth(80)
            .setPrivacyAlertBtnHeigth(40)
            .setPrivacyAlertCloseBtnShow(true)
            .setPrivacyAlertBtnContent("同意")
            .setTapPrivacyAlertMaskCloseAlert(true)
            .setPrivacyAlertBefore("同意并登录")
            .setPrivacyAlertEnd("。")
            .setPrivacyAlertOneColor(Color.BLUE)
            .setPrivacyAlertTwoColor(Color.BLUE)
            .setPrivacyAlertOperatorColor(Color.BLUE)
            .create()

        // The config takes effect only through this call, and the helper calls below run each time
        // the page is configured.
        authHelper.setAuthUIConfig(authUIConfig)
        authHelper.prohibitUseUtdid()
        authHelper.setAuthPageUseDayLight(true)
        authHelper.closeAuthPageReturnBack(false)
        authHelper.keepAuthPageLandscapeFullSreen(true)
        // The UI click listener gets the context passed in, which startOneKeyLogin supplies as the
        // application context.
        authHelper.setUIClickListener(LoginUiClickListener(context, authHelper))
        // Replaces any earlier auth listener, so only the LoginTokenListener from the latest start
        // receives token results.
        authHelper.setAuthListener(LoginTokenListener(context.applicationContext, authHelper))
    }
}
