/*
 * Runs a login screen that signs in by phone number and SMS code, through WeChat or QQ via
 * BrickSDK, or through one-key login. Every route except one-key first passes `requireAgreement`.
 * Each route records its method in `loginType` before starting a request on `LoginViewModel`. Both
 * phone and third-party requests report back through `registerResultLive`, which `initObserver`
 * routes to `LoginNavigator` together with that recorded method. The SMS countdown lives in
 * `sendCodeTimer`, and `waitingWeixinLogin` lets `onResume` clear a loading dialog left open when
 * the user returns from WeChat without a callback.
 */
package cc.dralavo.qinkey.ui.component.login

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.persona.remote.AgreementUrls
import app.persona.remote.ChannelInfo
import app.persona.remote.ConfirmDialog
import app.persona.remote.EventTracker
import app.persona.remote.LiveDataObserver
import app.persona.remote.LoadingDialog
import app.persona.remote.LoginNavigator
import app.persona.remote.LoginMethod
import app.persona.remote.OneKeyLoginManager
import app.persona.remote.PhoneValidator
import app.persona.remote.SendCodeTimer
import app.persona.remote.ThirdLoginType
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.ViewUtils
import cc.dralavo.qinkey.app.MyApplication
import cc.dralavo.qinkey.databinding.ActivityPhoneLoginBinding
import cc.dralavo.qinkey.databinding.LayoutAgreementBinding
import cc.dralavo.qinkey.model.LoginResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity
import cc.torveria.android.brick.core.BrickSDK
import cc.torveria.android.brick.login.BrickAuthPlatform
import cc.torveria.android.brick.login.LoginResultCallBack
import cc.torveria.android.brick.login.UserInfo
import dagger.hilt.android.AndroidEntryPoint

/**
 * `initBinding` has to run before `initView` or any click handler, because every other member
 * reads the `lateinit` `binding` it assigns.
 */
@AndroidEntryPoint
class PhoneLoginActivity : Hilt_PhoneLoginActivity() {

    private lateinit var binding: ActivityPhoneLoginBinding
    private val viewModel: LoginViewModel by viewModels()
    private var sendCodeTimer: SendCodeTimer? = null

    val pageTitle: String = "登录-界面"
    /**
     * Holds the method of the request in flight, which `handleLoginResult` passes to
     * `LoginNavigator`. Each handler sets it before starting its request so the result is tied to
     * the right method.
     */
    private var loginType: LoginMethod = LoginMethod.Phone

    /**
     * Kept so a repeated prompt can dismiss the one still on screen, which keeps at most one
     * agreement dialog open.
     */
    private var agreementDialog: ConfirmDialog? =null
    /**
     * If the checkbox is ticked, `action` runs at once. Otherwise `action` runs only from the
     * dialog's confirm handler, after the box is ticked, so later calls skip the prompt.
     */
    private fun requireAgreement(action: () -> Unit) {
        if (!binding.cbAgreement.isChecked) {
            if (agreementDialog?.isShowing == true) {
                agreementDialog?.dismiss()
            }
            agreementDialog = ConfirmDialog.Builder(this).apply {
                setSureText("同意")
                setCustomView(buildAgreementView())
                setOnSure {
                    binding.cbAgreement.isChecked = true
                    action()
                }
            }.build()
            agreementDialog?.show()
        } else {
            action()
        }
    }

    /**
     * Inflates a new layout on each call, so every dialog gets its own view with no parent yet.
     * Its links open the same pages as the on-screen agreement text.
     */
    private fun buildAgreementView(): android.view.View {
        val agreementBinding = LayoutAgreementBinding.inflate(layoutInflater)
        agreementBinding.tvAgreement2.setOnClickListener { openUserAgreement() }
        agreementBinding.tvAgreement4.setOnClickListener { openPrivacyAgreement() }
        return agreementBinding.root
    }

    override fun initBinding() {
        binding = ActivityPhoneLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initView() {
        with(binding) {
            ivBack.setOnClickListener { finish() }
            // The phone number is checked for emptiness first, then for format, and each check
            // gives its own toast. Nothing is sent unless both pass.
            btnSendCode.setOnClickListener {
                val phone = edtPhone.text.toString().trim()
                if (phone.isEmpty()) {
                    ToastHelper.show(this@PhoneLoginActivity, "手机号不能为空")
                    return@setOnClickListener
                }
                if (!PhoneValidator.isValidPhone(phone)) {
                    ToastHelper.show(this@PhoneLoginActivity, "请输入11位有效号")
                    return@setOnClickListener
                }
                // The button is disabled and any earlier timer is cancelled, so repeated taps
                // cannot start two countdowns on the same button.
                btnSendCode.isEnabled = false
                sendCodeTimer?.cancel()
                sendCodeTimer = null
                sendCodeTimer = SendCodeTimer(btnSendCode).also { it.start() }
                viewModel.sendCode(edtPhone.text.toString())
            }
            // The phone checks come before the code check, and the code is only tested for being
            // non-empty.
            btnLogin.setOnClickListener {
                val phone = edtPhone.text.toString().trim()
                if (phone.isEmpty()) {
                    ToastHelper.show(this@PhoneLoginActivity, "手机号不能为空")
                    return@setOnClickListener
                }
                if (!PhoneValidator.isValidPhone(phone)) {
                    ToastHelper.show(this@PhoneLoginActivity, "手机号格式不正确")
                    return@setOnClickListener
                }
                val code = edtCode.text.toString().trim()
                if (code.isEmpty()) {
                    ToastHelper.show(this@PhoneLoginActivity, "验证码不能为空")
                    return@setOnClickListener
                }
                // `loginType` is assigned inside the gated action. If the user never confirms the
                // agreement, the previous value stays unchanged.
                requireAgreement {
                    loginType = LoginMethod.Phone
                    startPhoneLogin()
                }
                EventTracker.trackLegacy("tW4fWq86")
            }
            viewAgreementText.tvAgreement2.setOnClickListener {
                openUserAgreement()
            }
            viewAgreementText.tvAgreement4.setOnClickListener {
                openPrivacyAgreement()
            }
            viewWeixin.setOnClickListener {
                loginType = LoginMethod.WeiXin
                loginWithPlatform(BrickAuthPlatform.WeiXin)
                EventTracker.trackLegacy("T2s1Fp4A")
            }
            viewQq.setOnClickListener {
                loginType = LoginMethod.QQ
                loginWithPlatform(BrickAuthPlatform.QQ)
                EventTracker.trackLegacy("zU0SJvxO")
            }
            viewOneKey.setOnClickListener {
                loginType = LoginMethod.OneKey
                OneKeyLoginManager.startOneKeyLogin(this@PhoneLoginActivity)
            }

            // The one-key entry is shown only when `OneKeyLoginManager.loginFlag` is set.
            if (OneKeyLoginManager.loginFlag) {
                ViewUtils.show(viewOneKey)
            } else {
                ViewUtils.hide(viewOneKey)
            }
            // This branch reads the one-key view's visibility, so it depends on the block above
            // having run first. When `isThirdLoginEnabled()` returns true, WeChat and QQ are
            // hidden, and the "other" section stays only if one-key is visible. Otherwise all
            // three are shown.
            if (ChannelInfo.isThirdLoginEnabled()) {
                ViewUtils.hide(viewWeixin)
                ViewUtils.hide(viewQq)
                if (viewOneKey.visibility == View.VISIBLE) {
                    ViewUtils.show(viewOtherType)
                } else {
                    ViewUtils.hide(viewOtherType)
                }
            } else {
                ViewUtils.show(viewOtherType)
                ViewUtils.show(viewWeixin)
                ViewUtils.show(viewQq)
            }
        }
    }

    override fun initObserver() {
        // Phone login and WeChat/QQ login both report through `registerResultLive`.
        LiveDataObserver.observe(this, viewModel.registerResultLive, ::handleLoginResult)
        LiveDataObserver.observe(this, viewModel.sendCodeResultLive, ::handleSendCodeResult)
    }

    /**
     * Closes the loading dialog opened by `startPhoneLogin` or `loginWithPlatform`.
     * `LoginNavigator` gets `finish` as a callback to close this screen.
     */
    private fun handleLoginResult(result: HttpResult<LoginResultModel>) {
        LoadingDialog.dismissLoading()
        LoginNavigator.handleLoginResult(this, result, loginType) { finish() }
    }

    private fun handleSendCodeResult(result: HttpResult<List<String>>) {
        // Only failures are reported, and they stop the countdown. On success it keeps running.
        if (!result.isSuccess) {
            sendCodeTimer?.cancel()
            // `onFinish` is called directly so the timer's end-of-countdown handling runs now
            // rather than at expiry.
            sendCodeTimer?.onFinish()
            sendCodeTimer = null
            ToastHelper.show(this, result.message)
        }
    }

    /**
     * Opens the loading dialog that `handleLoginResult` closes.
     */
    private fun startPhoneLogin() {
        LoadingDialog.showLoading(this)
        viewModel.registerByPhone(this, binding.edtPhone.text.toString(), binding.edtCode.text.toString())
    }

    /**
     * True only from the start of a WeChat login until its callback arrives. `onResume` reads it.
     */
    var waitingWeixinLogin: Boolean = false
    /**
     * Holds the profile from the last successful WeChat or QQ sign-in.
     */
    var userInfo: UserInfo? = null

    /**
     * The agreement is checked first. Then loading is shown and BrickSDK is called, and its
     * callback either ends the attempt or passes the platform profile on to the backend.
     */
    private fun loginWithPlatform(platform: BrickAuthPlatform) {
        requireAgreement {
            LoadingDialog.showLoading(this)
            if (platform == BrickAuthPlatform.WeiXin) {
                waitingWeixinLogin = true
            }
            BrickSDK.login(this, platform, object: LoginResultCallBack {
                // Cancel and error both clear the WeChat flag, show a toast, close loading, and
                // track the same event. The event carries the platform's `eventId` and either
                // "cancel" or the error message.
                override fun onCancel() {
                    if (platform == BrickAuthPlatform.WeiXin) {
                        waitingWeixinLogin = false
                    }
                    ToastHelper.show(this@PhoneLoginActivity, "用户取消登录")
                    LoadingDialog.dismissLoading()
                    if (platform == BrickAuthPlatform.WeiXin) {
                        EventTracker.trackLegacy("9VRwZX3a", mapOf("login_type" to LoginMethod.WeiXin.eventId, "error" to "cancel"))
                    } else {
                        EventTracker.trackLegacy("9VRwZX3a", mapOf("login_type" to LoginMethod.QQ.eventId, "error" to "cancel"))
                    }
                }

                override fun onError(message: String) {
                    if (platform == BrickAuthPlatform.WeiXin) {
                        waitingWeixinLogin = false
                    }
                    ToastHelper.show(this@PhoneLoginActivity, "登录失败，${message}")
                    LoadingDialog.dismissLoading()
                    if (platform == BrickAuthPlatform.WeiXin) {
                        EventTracker.trackLegacy("9VRwZX3a", mapOf("login_type" to LoginMethod.WeiXin.eventId, "error" to message))
                    } else {
                        EventTracker.trackLegacy("9VRwZX3a", mapOf("login_type" to LoginMethod.QQ.eventId, "error" to message))
                    }
                }

                // Loading stays open on success. It closes only when the backend result reaches
                // `handleLoginResult`. WeiXin maps to `ThirdLoginType.WX`, and any other platform
                // maps to `QQ`.
                override fun onSuccess(result: UserInfo) {
                    if (platform == BrickAuthPlatform.WeiXin) {
                        waitingWeixinLogin = false
                    }
                    userInfo = result
                    viewModel.registerByThirdParty(this@PhoneLoginActivity,
                        if (platform == BrickAuthPlatform.WeiXin) ThirdLoginType.WX else ThirdLoginType.QQ,
                        result.id, result.unionId, result.thirdId, result.thirdUnionId, result.nickname)
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to BrickSDK, which needs them to deliver its callbacks for logins
        // that return through an activity result.
        BrickSDK.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The countdown is stopped so it no longer drives the button of a destroyed screen.
        sendCodeTimer?.cancel()
        sendCodeTimer = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Returning from WeChat with loading shown, no callback yet, and the app in the foreground
        // means the attempt was left unfinished. So loading is closed and the flag reset.
        if (LoadingDialog.isLoadingShowing() && waitingWeixinLogin && !MyApplication.appState.isBackground()) {
            LoadingDialog.dismissLoading()
            waitingWeixinLogin = false
        }
        // If a session already exists by the time the screen resumes, the screen closes itself.
        if (UserSession.isLoggedIn()) {
            finish()
        }
    }

    private fun openUserAgreement() {
        WebViewActivity.launch(this@PhoneLoginActivity, "用户协议", AgreementUrls.userAgreementUrl(), false)
    }

    private fun openPrivacyAgreement() {
        WebViewActivity.launch(this@PhoneLoginActivity, "隐私协议", AgreementUrls.privacyUrl(), false)
    }

}
