// A stand-in for the carrier one-key login SDK (com.mobile.auth.gatewayauth), which no registry
// serves. Called members only. It is a plain sign-in service: it checks that the device has a ready
// SIM, shows its own sign-in page (the layout the app registers, the agreement box and a sign-in
// button) and hands back a fresh token, which the app's server exchanges for the account.
package com.mobile.auth.gatewayauth

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.telephony.TelephonyManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import org.json.JSONObject
import java.util.UUID

interface TokenResultListener {
    fun onTokenSuccess(result: String)
    fun onTokenFailed(result: String)
}

interface AuthUIControlClickListener {
    fun onClick(code: String, context: Context?, jsonString: String)
}

class AuthRegisterXmlConfig private constructor(val layoutId: Int, val delegate: AbstractPnsViewDelegate?) {
    class Builder {
        private var layoutId = 0
        private var delegate: AbstractPnsViewDelegate? = null
        fun setLayout(layoutId: Int, delegate: AbstractPnsViewDelegate) = apply { this.layoutId = layoutId; this.delegate = delegate }
        fun build() = AuthRegisterXmlConfig(layoutId, delegate)
    }
}

/** The sign-in page settings; the page reads the texts and the agreement rules, the rest is looks. */
class AuthUIConfig private constructor(private val values: Map<String, List<Any?>>) {
    fun text(key: String, index: Int = 0): String = values[key]?.getOrNull(index) as? String ?: ""
    fun flag(key: String): Boolean = values[key]?.firstOrNull() == true

    class Builder {
        private val values = HashMap<String, List<Any?>>()
        private fun put(key: String, vararg v: Any?) = apply { values[key] = v.toList() }
        fun setAppPrivacyOne(v0: String, v1: String) = put("appPrivacyOne", v0, v1)
        fun setAppPrivacyTwo(v0: String, v1: String) = put("appPrivacyTwo", v0, v1)
        fun setAppPrivacyColor(v0: Int, v1: Int) = put("appPrivacyColor", v0, v1)
        fun setPrivacyOffsetY_B(v0: Int) = put("privacyOffsetY_B", v0)
        fun setPrivacyConectTexts(v0: Array<String>) = put("privacyConectTexts", v0)
        fun setCheckboxHidden(v0: Boolean) = put("checkboxHidden", v0)
        fun setPrivacyState(v0: Boolean) = put("privacyState", v0)
        fun setProtocolGravity(v0: Int) = put("protocolGravity", v0)
        fun setPrivacyTextSizeDp(v0: Int) = put("privacyTextSizeDp", v0)
        fun setPrivacyBefore(v0: String) = put("privacyBefore", v0)
        fun setPrivacyEnd(v0: String) = put("privacyEnd", v0)
        fun setLogBtnToastHidden(v0: Boolean) = put("logBtnToastHidden", v0)
        fun setUncheckedImgDrawable(v0: Drawable?) = put("uncheckedImgDrawable", v0)
        fun setCheckedImgDrawable(v0: Drawable?) = put("checkedImgDrawable", v0)
        fun setProtocolLayoutGravity(v0: Int) = put("protocolLayoutGravity", v0)
        fun setCheckBoxWidth(v0: Int) = put("checkBoxWidth", v0)
        fun setCheckBoxHeight(v0: Int) = put("checkBoxHeight", v0)
        fun setLogoHidden(v0: Boolean) = put("logoHidden", v0)
        fun setSloganTextColor(v0: Int) = put("sloganTextColor", v0)
        fun setSloganTextSizeDp(v0: Int) = put("sloganTextSizeDp", v0)
        fun setSloganOffsetY(v0: Int) = put("sloganOffsetY", v0)
        fun setLightColor(v0: Boolean) = put("lightColor", v0)
        fun setSwitchAccHidden(v0: Boolean) = put("switchAccHidden", v0)
        fun setNavHidden(v0: Boolean) = put("navHidden", v0)
        fun setStatusBarHidden(v0: Boolean) = put("statusBarHidden", v0)
        fun setStatusBarUIFlag(v0: Int) = put("statusBarUIFlag", v0)
        fun setPackageName(v0: String) = put("packageName", v0)
        fun setNavColor(v0: Int) = put("navColor", v0)
        fun setStatusBarColor(v0: Int) = put("statusBarColor", v0)
        fun setWebNavColor(v0: Int) = put("webNavColor", v0)
        fun setWebHiddeProgress(v0: Boolean) = put("webHiddeProgress", v0)
        fun setWebNavTextColor(v0: Int) = put("webNavTextColor", v0)
        fun setWebNavTextSizeDp(v0: Int) = put("webNavTextSizeDp", v0)
        fun setWebNavReturnImgPath(v0: String) = put("webNavReturnImgPath", v0)
        fun setNumberSizeDp(v0: Int) = put("numberSizeDp", v0)
        fun setNumberColor(v0: Int) = put("numberColor", v0)
        fun setNumberTypeface(v0: Typeface) = put("numberTypeface", v0)
        fun setNumFieldOffsetY(v0: Int) = put("numFieldOffsetY", v0)
        fun setNumberLayoutGravity(v0: Int) = put("numberLayoutGravity", v0)
        fun setLogBtnMarginLeftAndRight(v0: Int) = put("logBtnMarginLeftAndRight", v0)
        fun setLogBtnTextSizeDp(v0: Int) = put("logBtnTextSizeDp", v0)
        fun setLogBtnHeight(v0: Int) = put("logBtnHeight", v0)
        fun setLogBtnText(v0: String) = put("logBtnText", v0)
        fun setLogBtnTextColor(v0: Int) = put("logBtnTextColor", v0)
        fun setLogBtnOffsetY(v0: Int) = put("logBtnOffsetY", v0)
        fun setLogBtnBackgroundPath(v0: String) = put("logBtnBackgroundPath", v0)
        fun setAuthPageActIn(v0: String, v1: String) = put("authPageActIn", v0, v1)
        fun setAuthPageActOut(v0: String, v1: String) = put("authPageActOut", v0, v1)
        fun setVendorPrivacyPrefix(v0: String) = put("vendorPrivacyPrefix", v0)
        fun setVendorPrivacySuffix(v0: String) = put("vendorPrivacySuffix", v0)
        fun setScreenOrientation(v0: Int) = put("screenOrientation", v0)
        fun setPrivacyAlertIsNeedShow(v0: Boolean) = put("privacyAlertIsNeedShow", v0)
        fun setPrivacyAlertIsNeedAutoLogin(v0: Boolean) = put("privacyAlertIsNeedAutoLogin", v0)
        fun setPrivacyAlertMaskIsNeedShow(v0: Boolean) = put("privacyAlertMaskIsNeedShow", v0)
        fun setPrivacyAlertMaskAlpha(v0: Float) = put("privacyAlertMaskAlpha", v0)
        fun setPrivacyAlertAlpha(v0: Float) = put("privacyAlertAlpha", v0)
        fun setPrivacyAlertBackgroundColor(v0: Int) = put("privacyAlertBackgroundColor", v0)
        fun setPrivacyAlertCornerRadiusArray(v0: IntArray) = put("privacyAlertCornerRadiusArray", v0)
        fun setPrivacyAlertAlignment(v0: Int) = put("privacyAlertAlignment", v0)
        fun setPrivacyAlertWidth(v0: Int) = put("privacyAlertWidth", v0)
        fun setPrivacyAlertHeight(v0: Int) = put("privacyAlertHeight", v0)
        fun setPrivacyAlertTitleAlignment(v0: Int) = put("privacyAlertTitleAlignment", v0)
        fun setPrivacyAlertTitleContent(v0: String) = put("privacyAlertTitleContent", v0)
        fun setPrivacyAlertTitleTextSize(v0: Int) = put("privacyAlertTitleTextSize", v0)
        fun setPrivacyAlertTitleColor(v0: Int) = put("privacyAlertTitleColor", v0)
        fun setPrivacyAlertContentTextSize(v0: Int) = put("privacyAlertContentTextSize", v0)
        fun setPrivacyAlertContentVerticalMargin(v0: Int) = put("privacyAlertContentVerticalMargin", v0)
        fun setPrivacyAlertContentAlignment(v0: Int) = put("privacyAlertContentAlignment", v0)
        fun setPrivacyAlertContentBaseColor(v0: Int) = put("privacyAlertContentBaseColor", v0)
        fun setPrivacyAlertContentHorizontalMargin(v0: Int) = put("privacyAlertContentHorizontalMargin", v0)
        fun setPrivacyAlertBtnBackgroundImgPath(v0: String) = put("privacyAlertBtnBackgroundImgPath", v0)
        fun setPrivacyAlertBtnTextColor(v0: Int) = put("privacyAlertBtnTextColor", v0)
        fun setPrivacyAlertBtnTextSize(v0: Int) = put("privacyAlertBtnTextSize", v0)
        fun setPrivacyAlertBtnWidth(v0: Int) = put("privacyAlertBtnWidth", v0)
        fun setPrivacyAlertBtnHeigth(v0: Int) = put("privacyAlertBtnHeigth", v0)
        fun setPrivacyAlertCloseBtnShow(v0: Boolean) = put("privacyAlertCloseBtnShow", v0)
        fun setPrivacyAlertBtnContent(v0: String) = put("privacyAlertBtnContent", v0)
        fun setTapPrivacyAlertMaskCloseAlert(v0: Boolean) = put("tapPrivacyAlertMaskCloseAlert", v0)
        fun setPrivacyAlertBefore(v0: String) = put("privacyAlertBefore", v0)
        fun setPrivacyAlertEnd(v0: String) = put("privacyAlertEnd", v0)
        fun setPrivacyAlertOneColor(v0: Int) = put("privacyAlertOneColor", v0)
        fun setPrivacyAlertTwoColor(v0: Int) = put("privacyAlertTwoColor", v0)
        fun setPrivacyAlertOperatorColor(v0: Int) = put("privacyAlertOperatorColor", v0)
        fun create() = AuthUIConfig(values)
    }
}

class PhoneNumberAuthHelper private constructor(context: Context, private var listener: TokenResultListener?) {
    private val appContext = context.applicationContext
    private var sdkInfo = ""
    internal var uiConfig: AuthUIConfig? = null
    internal val xmlConfigs = mutableListOf<AuthRegisterXmlConfig>()
    internal var clickListener: AuthUIControlClickListener? = null
    internal var page: LoginAuthActivity? = null

    fun setAuthSDKInfo(info: String) { sdkInfo = info }
    fun setAuthListener(listener: TokenResultListener) { this.listener = listener }
    fun setUIClickListener(listener: AuthUIControlClickListener) { clickListener = listener }
    fun setAuthUIConfig(config: AuthUIConfig) { uiConfig = config }
    fun addAuthRegisterXmlConfig(config: AuthRegisterXmlConfig) { xmlConfigs += config }
    fun removeAuthRegisterXmlConfig() = xmlConfigs.clear()
    /**
     * These three do nothing here, unlike the SDK, which drops the custom views and privacy-page
     * layouts registered with it.
     */
    fun removeAuthRegisterViewConfig() {}
    fun removePrivacyAuthRegisterViewConfig() {}
    fun removePrivacyRegisterXmlConfig() {}
    /**
     * These settings are accepted and ignored here, while the SDK applies each one to its sign-in
     * page or its own behaviour.
     */
    fun prohibitUseUtdid() {}
    fun setAuthPageUseDayLight(dayLight: Boolean) {}
    fun closeAuthPageReturnBack(close: Boolean) {}
    fun keepAuthPageLandscapeFullSreen(keep: Boolean) {}

    /**
     * Only the SIM state is checked here, whereas the carrier gateway login also needs mobile data
     * to reach the carrier.
     */
    private fun simReady() =
        (appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simState == TelephonyManager.SIM_STATE_READY

    /** One-key login needs a ready SIM: 600024 when there is one, else 600007. */
    fun checkEnvAvailable(type: Int) {
        if (simReady()) answer(true, "600024", "终端支持认证") else answer(false, "600007", "SIM卡无法检测")
    }

    /** Opens the sign-in page; the token comes to the listener when the user signs in there. */
    fun getLoginToken(context: Context, timeout: Int) {
        when {
            sdkInfo.isEmpty() -> answer(false, "600025", "参数错误")
            !simReady() -> answer(false, "600007", "SIM卡无法检测")
            else -> context.startActivity(Intent(context, LoginAuthActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun quitLoginPage() { page?.finish(); page = null }

    fun hideLoginLoading() { page?.hideLoading() }

    internal fun answer(success: Boolean, code: String, msg: String, token: String? = null) {
        val json = JSONObject().put("code", code).put("msg", msg).put("requestId", UUID.randomUUID().toString())
        token?.let { json.put("token", it) }
        if (success) listener?.onTokenSuccess(json.toString()) else listener?.onTokenFailed(json.toString())
    }

    companion object {
        internal var instance: PhoneNumberAuthHelper? = null

        @JvmStatic
        fun getInstance(context: Context, listener: TokenResultListener?): PhoneNumberAuthHelper =
            (instance ?: PhoneNumberAuthHelper(context, listener).also { instance = it }).also { it.listener = listener }
    }
}

/** The SDK's sign-in page: the app's registered layouts, the agreement box and the sign-in button. */
class LoginAuthActivity : Activity() {
    private lateinit var agree: CheckBox
    private lateinit var signIn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val helper = PhoneNumberAuthHelper.instance ?: return finish()
        helper.page = this
        val ui = helper.uiConfig
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        helper.xmlConfigs.forEach { config ->
            val view = layoutInflater.inflate(config.layoutId, root, false)
            root.addView(view)
            config.delegate?.attach(this, view)
        }
        agree = CheckBox(this).apply {
            text = ui?.run { text("privacyBefore") + text("appPrivacyOne") + text("appPrivacyTwo") } ?: ""
            isChecked = ui?.flag("privacyState") ?: false
        }
        // The page shows no masked phone number here, unlike the SDK's sign-in page.
        signIn = Button(this).apply { text = ui?.text("logBtnText")?.ifEmpty { null } ?: "一键登录" }
        signIn.setOnClickListener { onSignInClick(helper) }
        root.addView(agree)
        root.addView(signIn)
        setContentView(root)
        helper.answer(true, "600001", "唤起授权页成功")
    }

    private fun onSignInClick(helper: PhoneNumberAuthHelper) {
        helper.clickListener?.onClick("700002", this, JSONObject().put("isChecked", agree.isChecked).toString())
        val ui = helper.uiConfig
        if (agree.isChecked) return issueToken(helper)
        if (ui?.flag("privacyAlertIsNeedShow") != true) return
        AlertDialog.Builder(this)
            .setTitle(ui.text("privacyAlertTitleContent"))
            .setMessage(ui.text("privacyAlertBefore") + ui.text("appPrivacyOne") + ui.text("appPrivacyTwo"))
            .setPositiveButton(ui.text("privacyAlertBtnContent").ifEmpty { "同意" }) { _, _ ->
                agree.isChecked = true
                if (ui.flag("privacyAlertIsNeedAutoLogin")) issueToken(helper)
            }
            .show()
    }

    private fun issueToken(helper: PhoneNumberAuthHelper) {
        signIn.isEnabled = false
        // The token is a random string made on the device here, not a carrier-issued token like
        // the one the SDK returns.
        helper.answer(true, "600000", "获取token成功", UUID.randomUUID().toString().replace("-", ""))
    }

    internal fun hideLoading() { signIn.isEnabled = true }

    /**
     * Leaving the page here, including by the back key, reports nothing to the listeners, whereas
     * the SDK reports a back press to the UI click listener.
     */
    override fun onDestroy() {
        if (PhoneNumberAuthHelper.instance?.page === this) PhoneNumberAuthHelper.instance?.page = null
        super.onDestroy()
    }
}
