/*
 * Presents the login screen and sends the user down one of four paths: carrier one-key login,
 * WeChat, QQ, or a separate phone-login page. WeChat and QQ go through requireAgreement, so they
 * start only once the agreement checkbox is ticked, either directly or through the confirm dialog.
 * loginWithPlatform then shows a loading dialog, calls BrickSDK.login, and on success hands the
 * platform user data to the view model. The registration result comes back through LiveData
 * watched in observeViewModel and goes, with the current loginType, to LoginNavigator, which may
 * close the screen. loginType and weChatLoginPending are shared state: click handlers set them,
 * and callbacks and onResume read or clear them.
 */
package cc.dralavo.qinkey.ui.component.login

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.persona.remote.AgreementUrls
import app.persona.remote.ConfirmDialog
import app.persona.remote.EventTracker
import app.persona.remote.LoadingDialog
import app.persona.remote.LoginNavigator
import app.persona.remote.LoginMethod
import app.persona.remote.OneKeyLoginManager
import app.persona.remote.PageNavigator
import app.persona.remote.ThirdLoginType
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.ViewUtils
import app.persona.remote.observe
import cc.dralavo.qinkey.app.MyApplication
import cc.dralavo.qinkey.databinding.ActivityOneKeyLoginMainBinding
import cc.dralavo.qinkey.databinding.LayoutAgreementBinding
import cc.dralavo.qinkey.model.LoginResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity
import cc.torveria.android.brick.core.BrickSDK
import cc.torveria.android.brick.login.BrickAuthPlatform
import cc.torveria.android.brick.login.LoginResultCallBack
import cc.torveria.android.brick.login.UserInfo
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OneKeyLoginMainActivity : Hilt_OneKeyLoginMainActivity() {
    /**
     * Each click handler overwrites this before its login starts, and handleLoginResult passes it
     * on, so a result is reported against the method chosen most recently; Phone until any button
     * is tapped.
     */
    private var loginType: LoginMethod = LoginMethod.Phone

    private val viewModel: LoginViewModel by viewModels()
    /**
     * True from the moment a WeChat login is started until one of its callbacks runs; onResume
     * reads it to clear a loading dialog still open after coming back from WeChat.
     */
    private var weChatLoginPending = false
    private lateinit var binding: ActivityOneKeyLoginMainBinding
    private var userInfo: UserInfo? = null
    /**
     * Kept so a second prompt can first dismiss the earlier one, keeping dialogs from stacking on
     * repeated taps.
     */
    private var agreementDialog: ConfirmDialog? = null

    private val pageTitle = "登录-界面"

    /** 用户必须先同意协议，否则弹框提示 */
    private fun requireAgreement(block: () -> Unit) {
        // Already agreed: the action runs at once and no dialog appears.
        if (binding.cbAgreement.isChecked) {
            block()
        } else {
            // Only a dialog that is still on screen is dismissed; a closed one is simply replaced.
            agreementDialog?.takeIf { it.isShowing }?.dismiss()
            agreementDialog = ConfirmDialog.Builder(this).apply {
                setSureText("同意")
                setCustomView(createAgreementView())
                // Ticking the box before running the action means later taps skip the dialog; if
                // the user never presses sure, the action never runs.
                setOnSure {
                    binding.cbAgreement.isChecked = true
                    block()
                }
            }.build().also { it.show() }
        }
    }

    /** 创建协议同意弹框的内容视图 */
    private fun createAgreementView(): View = LayoutAgreementBinding.inflate(layoutInflater).apply {
        // The dialog's links open the same pages as the links on the screen, through their own
        // handlers.
        tvAgreement2.setOnClickListener { onDialogUserAgreementClick(it) }
        tvAgreement4.setOnClickListener { onDialogPrivacyPolicyClick(it) }
    }.root

    override fun initView() {
        // The alternative-login area is shown only when the FLAG_DEBUGGABLE bit is set in the
        // application flags, so release builds hide it.
        if (applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            ViewUtils.show(binding.viewOtherType)
        } else {
            ViewUtils.hide(binding.viewOtherType)
        }
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.viewAgreementText.tvAgreement2.setOnClickListener { onUserAgreementClick(it) }
        binding.viewAgreementText.tvAgreement4.setOnClickListener { onPrivacyPolicyClick(it) }
        binding.btnLogin.setOnClickListener { onOneKeyLoginClick(it) }
        binding.viewWeixin.setOnClickListener { onWeChatLoginClick(it) }
        binding.viewQq.setOnClickListener { onQqLoginClick(it) }
        binding.tvOtherPhoneLogin.setOnClickListener { onPhoneLoginClick(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards activity results to the SDK, so platform login flows that return through an
        // activity result can reach their callback.
        BrickSDK.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // A leftover WeChat loading dialog is cleared only when all three hold: loading is
        // showing, a WeChat login is pending, and the app state reports not foreground. The flag
        // is reset as well.
        if (LoadingDialog.isLoadingShowing() && weChatLoginPending && !MyApplication.appState.isForeground()) {
            LoadingDialog.dismissLoading()
            weChatLoginPending = false
        }
        // Any session already present on resume closes this screen, whichever path created it.
        if (UserSession.isLoggedIn()) {
            finish()
        }
    }

    override fun initViewBinding() {
        // binding is lateinit, so it must be set here before any method that reads it, or access
        // throws.
        binding = ActivityOneKeyLoginMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun observeViewModel() {
        // Registration results drive navigation; send-code results only surface errors.
        observe(viewModel.registerResultLive) { handleLoginResult(it) }
        observe(viewModel.sendCodeResultLive) { handleSendCodeResult(it) }
    }

    // region 点击事件处理

    private fun onBackClick(view: View) = finish()

    private fun onUserAgreementClick(view: View) =
        WebViewActivity.launch(this, "用户协议", AgreementUrls.userAgreementUrl(), false)

    private fun onPrivacyPolicyClick(view: View) =
        WebViewActivity.launch(this, "隐私协议", AgreementUrls.privacyPolicyUrl(), false)

    private fun onDialogUserAgreementClick(view: View) =
        WebViewActivity.launch(this, "用户协议", AgreementUrls.userAgreementUrl(), false)

    private fun onDialogPrivacyPolicyClick(view: View) =
        WebViewActivity.launch(this, "隐私协议", AgreementUrls.privacyPolicyUrl(), false)

    /**
     * 一键登录按钮点击
     */
    private fun onOneKeyLoginClick(view: View) {
        // Disabled at once to block double taps. It is re-enabled after 1000 ms when one-key login
        // starts, or right after the toast when it is unavailable.
        binding.btnLogin.isEnabled = false
        loginType = LoginMethod.OneKey
        // loginFlag alone decides whether one-key login is attempted; otherwise the user gets a
        // toast and an event is recorded.
        if (OneKeyLoginManager.loginFlag) {
            OneKeyLoginManager.startOneKeyLogin(this)
            binding.btnLogin.postDelayed({
                binding.btnLogin.isEnabled = true
            }, 1000)
        } else {
            ToastHelper.showToast(this, "一键登录不可用")
            EventTracker.trackLegacy("T2s1Fp4A")
            binding.btnLogin.isEnabled = true
        }
    }

    /**
     * 微信登录按钮点击
     */
    private fun onWeChatLoginClick(view: View) {
        loginType = LoginMethod.WeiXin
        loginWithPlatform(BrickAuthPlatform.WeiXin)
        // 当用户点击微信登录按钮时记录
        EventTracker.trackLegacy("T2s1Fp4A")
    }

    // QQ登录按钮点击
    private fun onQqLoginClick(view: View) {
        loginType = LoginMethod.QQ
        loginWithPlatform(BrickAuthPlatform.QQ)
        // 当用户点击qq登录按钮时记录
        EventTracker.trackLegacy("zU0SJvxO")
    }

    /**
     * 手机登录按钮点击：跳转到手机登录页
     */
    private fun onPhoneLoginClick(view: View) {
        loginType = LoginMethod.Phone
        PageNavigator.openPhoneLogin(this)
    }

    // endregion

    // region LiveData 数据处理

    /**
     * 处理登录结果
     */
    private fun handleLoginResult(result: HttpResult<LoginResultModel>) {
        // The loading dialog is closed before navigation, and finish is handed over as a callback
        // for LoginNavigator to call when it chooses.
        LoadingDialog.dismissLoading()
        LoginNavigator.handleLoginResult(this, result, loginType) {
            finish()
        }
    }

    private fun handleSendCodeResult(result: HttpResult<List<String>>) {
        // Only failures are shown; a successful send is ignored on this screen.
        if (!result.isSuccess) {
            ToastHelper.showToast(this, result.message)
        }
    }

    // endregion

    // region 内部工具方法

    /** 微信/QQ 登录：需先同意协议，弹框提示 → 唤起平台登录 → 回传后端 → 注册结果由 LiveData 统一处理 */
    private fun loginWithPlatform(from: BrickAuthPlatform) =
        requireAgreement {
            // Shown inside the agreement block, so declining the dialog never leaves a spinner
            // behind.
            LoadingDialog.showLoading(this)
            if (from == BrickAuthPlatform.WeiXin) {
                weChatLoginPending = true
            }
            // Every branch of this callback clears weChatLoginPending for WeChat first, so
            // onResume no longer treats the login as pending.
            val loginResultCallback = object : LoginResultCallBack {
                override fun onCancel() {
                    if (from == BrickAuthPlatform.WeiXin) {
                        weChatLoginPending = false
                    }
                    ToastHelper.showToast(this@OneKeyLoginMainActivity, "用户取消登录")
                    LoadingDialog.dismissLoading()
                    // 取消登录时上报 9VRwZX3a 事件
                    if (from == BrickAuthPlatform.WeiXin) {
                        // Cancel is recorded with the platform's eventId as login_type and the
                        // fixed text "cancel" as error.
                        EventTracker.trackLegacy(
                            "9VRwZX3a",
                            mapOf(
                                "login_type" to LoginMethod.WeiXin.eventId,
                                "error" to "cancel"
                            )
                        )
                    } else {
                        EventTracker.trackLegacy(
                            "9VRwZX3a",
                            mapOf(
                                "login_type" to LoginMethod.QQ.eventId,
                                "error" to "cancel"
                            )
                        )
                    }
                }

                override fun onError(message: String) {
                    if (from == BrickAuthPlatform.WeiXin) {
                        weChatLoginPending = false
                    }
                    ToastHelper.showToast(this@OneKeyLoginMainActivity, "登录失败，$message")
                    LoadingDialog.dismissLoading()
                    // 登录失败时上报 9VRwZX3a 事件
                    if (from == BrickAuthPlatform.WeiXin) {
                        // Same event as cancel, but the error field carries the SDK's message,
                        // which is also shown in the toast.
                        EventTracker.trackLegacy(
                            "9VRwZX3a",
                            mapOf(
                                "login_type" to LoginMethod.WeiXin.eventId,
                                "error" to message
                            )
                        )
                    } else {
                        EventTracker.trackLegacy(
                            "9VRwZX3a",
                            mapOf(
                                "login_type" to LoginMethod.QQ.eventId,
                                "error" to message
                            )
                        )
                    }
                }

                override fun onSuccess(result: UserInfo) {
                    if (from == BrickAuthPlatform.WeiXin) {
                        weChatLoginPending = false
                    }
                    userInfo = result
                    // Any platform other than WeiXin maps to ThirdLoginType.QQ. The outcome
                    // returns through registerResultLive to handleLoginResult, which dismisses the
                    // loading shown earlier.
                    viewModel.registerByThirdParty(
                        context = this@OneKeyLoginMainActivity,
                        thirdLoginType = if (from == BrickAuthPlatform.WeiXin) ThirdLoginType.WX else ThirdLoginType.QQ,
                        openid = result.id,
                        unionid = result.unionId,
                        thirdOpenid = result.thirdId,
                        thirdUnionid = result.thirdUnionId,
                        userName = result.nickname,
                    )

                }
            }
            // The callback is built first and handed over here; every outcome then arrives through
            // it, possibly via onActivityResult.
            BrickSDK.login(this, from, loginResultCallback)
        }

    // endregion
}
