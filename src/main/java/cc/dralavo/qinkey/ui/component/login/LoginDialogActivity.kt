/*
 * Shows a bottom-anchored login screen offering WeChat, QQ and phone sign-in, and marks the method
 * used last time. A third-party tap records the chosen method in loginType and runs startLogin.
 * Once the agreement is accepted, startLogin calls BrickSDK.login, and a successful callback
 * passes the user data to viewModel.registerByThirdParty. The registration result comes back
 * through registerResultLive into handleLoginResult, which hands it to LoginNavigator along with
 * loginType. The pendingWeChatLogin flag is shared between the login callbacks and onResume, so a
 * loading dialog left open after returning from WeChat is cleared.
 */
package cc.dralavo.qinkey.ui.component.login

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import app.persona.remote.AgreementUrls
import app.persona.remote.ConfirmDialog
import app.persona.remote.EventTracker
import app.persona.remote.LiveDataObserver
import app.persona.remote.LoadingDialog
import app.persona.remote.LoginNavigator
import app.persona.remote.LoginMethod
import app.persona.remote.OneKeyLoginManager
import app.persona.remote.PageNavigator
import app.persona.remote.PrefsHelper
import app.persona.remote.ThirdLoginType
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.ViewUtils
import cc.dralavo.qinkey.app.MyApplication
import cc.dralavo.qinkey.databinding.ActivityLoginDialogBinding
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
class LoginDialogActivity : Hilt_LoginDialogActivity() {

    val pageTitle: String = "登录-界面"

    /**
     * Declared lateinit and set only in initBinding, so initView, requireAgreement and
     * updateLastLoginIcons depend on initBinding having run first.
     */
    private lateinit var binding: ActivityLoginDialogBinding

    /**
     * Obtained lazily through viewModels(), so it is scoped to this activity and outlives
     * configuration changes.
     */
    private val viewModel: LoginViewModel by viewModels()

    /** 当前选择的登录方式 */
    private var loginType: LoginMethod = LoginMethod.Phone

    /** [BrickSDK] 登录成功后保存的待注册用户信息。 */
    var userInfo: UserInfo? = null

    /** 已拉起微信登录、尚未收到登录回调。 */
    var pendingWeChatLogin = false

    /** 登录协议确认弹窗 */
    private var agreementDialog: ConfirmDialog? = null

    override fun initBinding() {
        binding = ActivityLoginDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initView() {
        updateLastLoginIcons()

        val packageManager = packageManager
        // A null launch intent means the QQ package is not installed or has no launchable
        // activity, so only the large QQ entry is hidden and viewQq stays clickable.
        val intent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq")
        if (intent == null) {
            ViewUtils.hide(binding.viewQqBig)
        } else {
            ViewUtils.show(binding.viewQqBig)
        }

        // 默认拦截
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                return
            }
        })

        // 关闭
        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.viewAgreementText.tvAgreement2.setOnClickListener {
            WebViewActivity.launch(
                this, "用户协议", AgreementUrls.userAgreementUrl(), false
            )
        }
        binding.viewAgreementText.tvAgreement4.setOnClickListener {
            WebViewActivity.launch(
                this, "隐私协议", AgreementUrls.privacyUrl(), false
            )
        }

        binding.btnWeixinLogin.setOnClickListener {
            // loginType is set and the event is tracked before the agreement check, so both happen
            // even if the user then declines the agreement dialog.
            loginType = LoginMethod.WeiXin
            startLogin(BrickAuthPlatform.WeiXin)
            EventTracker.trackLegacy("T2s1Fp4A")
        }

        binding.viewQq.setOnClickListener {
            loginType = LoginMethod.QQ
            startLogin(BrickAuthPlatform.QQ)
            EventTracker.trackLegacy("zU0SJvxO")
        }

        binding.viewPhone.setOnClickListener {
            // The phone path leaves loginType unchanged and does not go through BrickSDK: it
            // starts one-key login when OneKeyLoginManager.loginFlag is set and otherwise opens
            // the main page, and it finishes this screen either way.
            requireAgreement {
                if (OneKeyLoginManager.loginFlag) {
                    OneKeyLoginManager.startOneKeyLogin(this)
                    finish()
                } else {
                    PageNavigator.openMainPage(this)
                    finish()
                }
            }
        }

        setupWindowLayout()
    }

    override fun initObserver() {
        LiveDataObserver.observe(
            this,
            viewModel.registerResultLive,
            ::handleLoginResult
        )
    }

    private fun handleLoginResult(result: HttpResult<LoginResultModel>) {
        // Closes the loading dialog opened in startLogin, which stays up through the whole
        // third-party round trip until this result arrives.
        LoadingDialog.dismissLoading()
        LoginNavigator.handleLoginResult(this, result, loginType) {
            finish()
        }
    }

    // ==================== 登录流程 ====================

    /**
     * 发起指定平台的第三方登录，登录成功后调用
     * [LoginViewModel.registerByThirdParty].
     */
    fun startLogin(from: BrickAuthPlatform) {
        // Everything in this block runs only after the agreement is accepted; if the user
        // dismisses the dialog instead, no loading dialog is shown and no login starts.
        requireAgreement {
            LoadingDialog.showLoading(this)

            if (from == BrickAuthPlatform.WeiXin) {
                // Only WeChat sets this flag, and every callback below clears it; onResume reads
                // it when the user returns from the WeChat app without a callback.
                pendingWeChatLogin = true
            }

            // Captured because inside the object expression below, this refers to the callback
            // object rather than the activity.
            val activity = this

            BrickSDK.login(
                this, from, object : LoginResultCallBack {
                    override fun onCancel() {
                        // Any platform other than WeiXin is tracked with the QQ login type in both
                        // the cancel and the error branches.
                        if (from == BrickAuthPlatform.WeiXin) {
                            pendingWeChatLogin = false
                        }
                        ToastHelper.show(activity, "用户取消登录")
                        LoadingDialog.dismissLoading()
                        if (from == BrickAuthPlatform.WeiXin) {
                            EventTracker.trackEvent(
                                "9VRwZX3a", mapOf(
                                    "login_type" to LoginMethod.WeiXin.eventId,
                                    "error" to "cancel"
                                )
                            )
                        } else {
                            EventTracker.trackEvent(
                                "9VRwZX3a", mapOf(
                                    "login_type" to LoginMethod.QQ.eventId,
                                    "error" to "cancel"
                                )
                            )
                        }
                    }

                    override fun onError(message: String) {
                        if (from == BrickAuthPlatform.WeiXin) {
                            pendingWeChatLogin = false
                        }
                        ToastHelper.show(activity, "登录失败，$message")
                        LoadingDialog.dismissLoading()
                        if (from == BrickAuthPlatform.WeiXin) {
                            EventTracker.trackEvent(
                                "9VRwZX3a", mapOf(
                                    "login_type" to LoginMethod.WeiXin.eventId,
                                    "error" to message
                                )
                            )
                        } else {
                            EventTracker.trackEvent(
                                "9VRwZX3a", mapOf(
                                    "login_type" to LoginMethod.QQ.eventId,
                                    "error" to message
                                )
                            )
                        }
                    }

                    // The loading dialog is deliberately left open here; it is closed in
                    // handleLoginResult once registration answers.
                    override fun onSuccess(result: UserInfo) {
                        if (from == BrickAuthPlatform.WeiXin) {
                            pendingWeChatLogin = false
                        }
                        activity.userInfo = result
                        viewModel.registerByThirdParty(
                            activity,
                            if (from == BrickAuthPlatform.WeiXin) ThirdLoginType.WX else ThirdLoginType.QQ,
                            result.id,
                            result.unionId,
                            result.thirdId,
                            result.thirdUnionId,
                            result.nickname
                        )
                    }
                }
            )
        }
    }

    // ==================== 协议确认 ====================

    fun createAgreementView(): View {
        // A new view is inflated for each dialog, wired to the same agreement pages as the inline
        // agreement text.
        val b = LayoutAgreementBinding.inflate(layoutInflater)
        b.tvAgreement2.setOnClickListener {
            WebViewActivity.launch(
                this, "用户协议", AgreementUrls.userAgreementUrl(), false
            )
        }
        b.tvAgreement4.setOnClickListener {
            WebViewActivity.launch(
                this, "隐私协议", AgreementUrls.privacyUrl(), false
            )
        }
        return b.root
    }

    /** 确保用户已同意协议后再执行 [block]；未同意时弹窗确认。 */
    fun requireAgreement(block: () -> Unit) {
        if (!binding.cbAgreement.isChecked) {
            // Dismisses a dialog still showing from an earlier tap before a new one is built, so
            // repeated taps never stack dialogs.
            agreementDialog?.takeIf { it.isShowing }?.dismiss()
            agreementDialog = ConfirmDialog.Builder(this).apply {
                setSureText("同意")
                setCustomView(createAgreementView())
                setOnSure {
                    // Ticking the checkbox before running block means later calls skip the dialog
                    // and run block directly.
                    binding.cbAgreement.isChecked = true
                    block()
                }
            }.build()
            agreementDialog?.show()
        } else {
            block()
        }
    }

    /** 根据上次登录方式显示对应的「上次登录」标记。 */
    fun updateLastLoginIcons() {
        // The stored value is a LoginMethod ordinal, so reordering that enum changes what saved
        // values mean. The default of -1 matches no type, so no mark is shown. Phone and OneKey
        // share the phone mark.
        val lastLoginType = PrefsHelper.getInt(this, "LAST_LOGIN_TYPE", -1)
        // All three marks are hidden first, so at most one mark is visible after the checks below,
        // and none when the stored value matches no type.
        ViewUtils.hide(binding.ivPhoneLast)
        ViewUtils.hide(binding.ivWeixinLast)
        ViewUtils.hide(binding.ivQqLast)
        if (lastLoginType == LoginMethod.Phone.ordinal
            || lastLoginType == LoginMethod.OneKey.ordinal
        ) {
            ViewUtils.show(binding.ivPhoneLast)
        }
        if (lastLoginType == LoginMethod.WeiXin.ordinal) {
            ViewUtils.show(binding.ivWeixinLast)
        }
        if (lastLoginType == LoginMethod.QQ.ordinal) {
            ViewUtils.show(binding.ivQqLast)
        }
    }

    override fun onResume() {
        super.onResume()
        // 从微信返回但登录尚未完成时，关闭加载框
        if (LoadingDialog.isLoadingShowing() && pendingWeChatLogin && !MyApplication.isInBackground()) {
            LoadingDialog.dismissLoading()
            pendingWeChatLogin = false
        }

        // 如果已登录，关闭登录弹窗
        if (UserSession.isLoggedIn()) {
            finish()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is also passed to BrickSDK without filtering by request code, after the
        // default handling has run.
        BrickSDK.onActivityResult(requestCode, resultCode, data)
    }

    // ==================== 弹窗样式 ====================

    /** 配置窗口：底部弹出 + 全屏宽度 + 高度 Match。 */
    fun setupWindowLayout() {
        val w = window
        // The window may be null, in which case nothing changes. Reassigning the edited attributes
        // is what applies them: the window is anchored to the bottom and fills the full width and
        // height.
        w?.attributes = w?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }
    }

}
