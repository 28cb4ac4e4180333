/*
 * Runs sign-in by phone number plus code and by WeiXin or QQ, then routes the user on to a
 * follow-up screen. Click handlers check the input and hold every sign-in behind the agreement
 * checkbox in runAfterAgreement before calling the view model. Three LiveData observers take the
 * results. On a non-empty token they store the session, set a refresh preference, route by the
 * intent's destination extra and finish. A third-party success with no token goes to
 * BindPhoneActivity with the saved userInfo, and the companion helpers send logged-out users here
 * with a destination ordinal.
 */
package cc.dralavo.qinkey.ui.component.login.phoneLogin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import cc.dralavo.qinkey.databinding.ActivityLoginBinding
import cc.dralavo.qinkey.databinding.LayoutAgreementBinding
import cc.dralavo.qinkey.model.LoginResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.login.bindPhone.BindPhoneActivity
import cc.dralavo.qinkey.ui.component.my.MyActivity
import cc.dralavo.qinkey.ui.component.pay.PayActivity
import cc.dralavo.qinkey.ui.component.tagSetting.TagSettingActivity
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity
import cc.torveria.android.brick.core.BrickSDK
import cc.torveria.android.brick.login.BrickAuthPlatform as BrickPlatform
import cc.torveria.android.brick.login.LoginResultCallBack
import cc.torveria.android.brick.login.UserInfo
import dagger.hilt.android.AndroidEntryPoint
import app.persona.remote.ConfirmDialog as AgreementDialog
import app.persona.remote.AgreementUrls as AgreementLinks
import app.persona.remote.Logger as AppLogger
import app.persona.remote.LoginTarget as Destination
import app.persona.remote.LoginNavigator as IntentRouter
import app.persona.remote.LiveDataObserver as LiveDataBinder
import app.persona.remote.LoadingDialog as LoadingHelper
import app.persona.remote.SendCodeTimer
import app.persona.remote.PrefsHelper as SettingsStore
import app.persona.remote.ThirdLoginType
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession as UserSessionStore

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {
    /**
     * Third-party profile saved in onSuccess until the server answers. If it is still null when a
     * token-less success arrives, handleThirdLoginResult shows a login error toast instead of
     * binding.
     */
    private var userInfo: UserInfo? = null
    private val viewModel: LoginViewModel by viewModels()
    /**
     * lateinit, so initBinding must run before any handler touches binding, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityLoginBinding
    /**
     * Only one dialog reference is kept, and runAfterAgreement dismisses a showing dialog before
     * building the next, so they never stack.
     */
    private var agreementDialog: AgreementDialog? = null
    /**
     * Countdown on the send button. It is replaced on each send and cancelled on send failure and
     * in onDestroy.
     */
    private var countDownTimer: SendCodeTimer? = null

    override fun initBinding() {
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupClickListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.btnSendCode.setOnClickListener {
            // The trimmed check rejects input such as "   ", but the untrimmed text is what gets
            // sent.
            if (binding.edtPhone.text.toString().trim().isNotEmpty()) {
                // The phone field stays locked while a code is pending, and handleSendCodeResult
                // unlocks it only on failure.
                binding.edtPhone.isEnabled = false
                // The old countdown is cancelled first so two timers never drive the same button.
                countDownTimer?.cancel()
                countDownTimer = null
                countDownTimer = SendCodeTimer(binding.btnSendCode)
                countDownTimer?.start()
                viewModel.sendCode(binding.edtPhone.text.toString())
            } else {
                ToastHelper.show(this, "手机号不能为空")
            }
        }

        binding.btnLogin.setOnClickListener {
            // Checks run in order, so with both fields empty only the phone message shows.
            when {
                binding.edtPhone.text.toString().trim().isEmpty() -> ToastHelper.show(this, "手机号不能为空")
                binding.edtCode.text.toString().trim().isEmpty() -> ToastHelper.show(this, "验证码不能为空")
                else -> runAfterAgreement { login() }
            }
        }

        binding.viewAgreementText.tvAgreement2.setOnClickListener {
            AgreementLinks.userAgreementUrl().let {
                WebViewActivity.launch(this, "用户协议", it, false)
            }
        }

        binding.viewAgreementText.tvAgreement4.setOnClickListener {
            AgreementLinks.privacyPolicyUrl().let {
                WebViewActivity.launch(this, "隐私协议", it, false)
            }
        }

        binding.viewWx.setOnClickListener {
            startThirdPartyLogin(BrickPlatform.WeiXin)
        }
        binding.viewQq.setOnClickListener {
            startThirdPartyLogin(BrickPlatform.QQ)
        }
    }

    // Runs the action only once the user has accepted the agreement, asking in a dialog if needed
    private fun runAfterAgreement(action: () -> Unit) {
        // Already accepted, so the action runs at once with no dialog.
        if (binding.cbAgreement.isChecked) {
            action()
            return
        }
        if (agreementDialog?.isShowing == true) {
            agreementDialog?.dismiss()
        }
        val builder = AgreementDialog.Builder(this)
        builder.setSureText("同意")
        builder.setCustomView(createAgreementView())
        // Accepting ticks the checkbox so later calls skip the dialog, then runs the held action.
        builder.setOnSure {
            binding.cbAgreement.isChecked = true
            action()
        }
        agreementDialog = builder.build()
        agreementDialog?.show()
    }

    /**
     * Inflates a fresh view on each call, because each new dialog gets its own custom view.
     */
    private fun createAgreementView(): View {
        val layoutAgreement = LayoutAgreementBinding.inflate(layoutInflater)
        layoutAgreement.tvAgreement2.setOnClickListener {
            WebViewActivity.launch(
                this,
                "用户协议",
                AgreementLinks.userAgreementUrl(),
                false
            )
        }
        layoutAgreement.tvAgreement4.setOnClickListener {
            WebViewActivity.launch(
                this,
                "隐私协议",
                AgreementLinks.privacyPolicyUrl(),
                false
            )
        }
        return layoutAgreement.root
    }

    private fun login() {
        // The loading dialog stays up until handleLoginResult dismisses it.
        LoadingHelper.showLoading(this)
        viewModel.phoneLogin(this, binding.edtPhone.text.toString(), binding.edtCode.text.toString())
    }

    override fun observeViewModel() {
        LiveDataBinder.observe(this, viewModel.phoneLoginLiveData, ::handleLoginResult)
        LiveDataBinder.observe(this, viewModel.sendCodeLiveData, ::handleSendCodeResult)
        LiveDataBinder.observe(this, viewModel.thirdLoginLiveData, ::handleThirdLoginResult)
    }

    private fun handleLoginResult(result: HttpResult<LoginResultModel>) {
        LoadingHelper.dismissLoading()
        // Success needs isSuccess, non-null data and a non-empty token together. A success
        // carrying an empty token falls through to the toast with the server message.
        if (result.isSuccess && result.data != null
            && !result.data.token.isNullOrEmpty()
        ) {
            UserSessionStore.login(this, result.data.token!!)
            // Sets USER_INFO_REFRESH to true after each token-bearing login, phone or third-party.
            SettingsStore.putBoolean(this, "USER_INFO_REFRESH", true)
            // Reads this activity's intent, whose destination extra onNewIntent may have
            // overwritten.
            IntentRouter.routeToDestination(this, intent)
            finish()
            return
        }
        ToastHelper.show(this, result.message)
    }

    private fun handleSendCodeResult(result: HttpResult<List<String>>) {
        // Only failure is handled here; on success the countdown keeps running and the phone field
        // stays locked. onFinish is called by hand after cancel to reset the button.
        if (!result.isSuccess) {
            ToastHelper.show(this, result.message)
            countDownTimer?.cancel()
            countDownTimer?.onFinish()
            countDownTimer = null
            binding.edtPhone.isEnabled = true
        }
    }

    private fun handleThirdLoginResult(result: HttpResult<LoginResultModel>) {
        LoadingHelper.dismissLoading()
        if (result.isSuccess) {
            // Unlike phone login, a success without a token is not an error here. It sends the
            // third-party account to phone binding.
            if (result.data != null && !result.data.token.isNullOrEmpty()) {
                UserSessionStore.login(this, result.data.token!!)
                SettingsStore.putBoolean(this, "USER_INFO_REFRESH", true)
                IntentRouter.routeToDestination(this, intent)
                finish()
            } else {
                // No token yet: the third-party account still has to be bound to a phone number
                userInfo?.let {
                    // Gives -1 when the screen was opened with no destination extra; the value is
                    // passed on unchanged.
                    val destination = intent.getIntExtra(DESTINATION_ACTIVITY, -1)
                    BindPhoneActivity.start(this, destination, it.from, it)
                } ?: ToastHelper.show(this, "登录错误")
            }
            return
        }
        ToastHelper.show(this, result.message)
    }

    fun setUserInfo(userInfo: UserInfo) {
        this.userInfo = userInfo
    }

    /**
     * Loading is shown before the SDK opens. onCancel and onError dismiss it, while onSuccess
     * leaves it up until handleThirdLoginResult.
     */
    private fun startThirdPartyLogin(from: BrickPlatform) {
        runAfterAgreement {
            LoadingHelper.showLoading(this)
            BrickSDK.login(this, from, object : LoginResultCallBack {
                override fun onCancel() {
                    ToastHelper.show(this@LoginActivity, "用户取消登录")
                    LoadingHelper.dismissLoading()
                }

                override fun onError(message: String) {
                    ToastHelper.show(this@LoginActivity, "登录失败，$message")
                    LoadingHelper.dismissLoading()
                }

                override fun onSuccess(result: UserInfo) {
                    setUserInfo(result)
                    // WeiXin maps to WX and any other platform to QQ. The two empty strings fill
                    // the third and fourth arguments.
                    viewModel.thirdLogin(
                        this@LoginActivity,
                        if (from == BrickPlatform.WeiXin) ThirdLoginType.WX else ThirdLoginType.QQ,
                        "",
                        "",
                        result.id,
                        result.unionId,
                        result.nickname
                    )
                }
            })
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also passed to BrickSDK.
        BrickSDK.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Closes the screen whenever it resumes with a session already present, for example after
        // returning from another screen that created one.
        if (UserSessionStore.isLoggedIn()) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.log(message = "LoginActivity onCreate")
    }

    override fun onNewIntent(mIntent: Intent?) {
        super.onNewIntent(mIntent)
        AppLogger.log(message = "LoginActivity onNewIntent")
        // Copies only the destination extra into the current intent, so a relaunch with a new
        // target changes where a later login routes. A missing extra is stored as -1.
        mIntent?.let {
            intent.putExtra(
                DESTINATION_ACTIVITY, mIntent.getIntExtra(DESTINATION_ACTIVITY, -1)
            )
        }
    }

    override fun onDestroy() {
        // Stops the countdown before the activity is torn down.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    companion object {
        /**
         * The value stored under this key is an enum ordinal. Reordering Destination's constants
         * therefore changes which screen a stored number means.
         */
        const val DESTINATION_ACTIVITY = "destination_activity"

        /**
         * A logged-in user goes straight to MyActivity; otherwise login opens with the MyCenter
         * ordinal so routing can continue there afterwards. FLAG_ACTIVITY_NEW_TASK lets a
         * non-activity context start either screen.
         */
        fun openMyCenter(mContext: Context) {
            if (UserSessionStore.isLoggedIn()) {
                mContext.startActivity(Intent(mContext, MyActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            } else {
                mContext.startActivity(Intent(mContext, LoginActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(DESTINATION_ACTIVITY, Destination.MyCenter.ordinal)
                })
            }
        }

        /**
         * Same pattern as openMyCenter, with PayActivity and the NormalPay ordinal.
         */
        fun openPay(mContext: Context) {
            if (UserSessionStore.isLoggedIn()) {
                mContext.startActivity(Intent(mContext, PayActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            } else {
                mContext.startActivity(Intent(mContext, LoginActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(DESTINATION_ACTIVITY, Destination.NormalPay.ordinal)
                })
            }
        }

        /**
         * Same pattern as openMyCenter, with TagSettingActivity and the TagSetting ordinal.
         */
        fun openTagSetting(mContext: Context) {
            if (UserSessionStore.isLoggedIn()) {
                mContext.startActivity(Intent(mContext, TagSettingActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            } else {
                mContext.startActivity(Intent(mContext, LoginActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(DESTINATION_ACTIVITY, Destination.TagSetting.ordinal)
                })
            }
        }
    }
}
