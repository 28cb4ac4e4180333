/*
 * Collects a phone number and verification code after a third-party sign-in, then asks the view
 * model to bind them to the account described by the launch intent's extras. The companion start
 * function writes those extras (platform, nickname, id, union id and a destination type), and
 * readIntentArgs reads the platform back. Requesting a code locks the phone field and restarts a
 * countdown on the send button. A failed send or bind result unlocks the field, and a failed send
 * also stops the countdown. On success the token is stored, a refresh flag is set and the same
 * intent is handed to the router before the page closes.
 */
package cc.dralavo.qinkey.ui.component.login.bindPhone

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import cc.dralavo.qinkey.databinding.ActivityLoginBinding as ActivityBindPhoneBinding
import cc.dralavo.qinkey.model.LoginResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.torveria.android.brick.login.BrickAuthPlatform as BrickPlatform
import cc.torveria.android.brick.login.UserInfo
import dagger.hilt.android.AndroidEntryPoint
import app.persona.remote.LoginNavigator as IntentRouter
import app.persona.remote.SendCodeTimer
import app.persona.remote.PrefsHelper as SettingsStore
import app.persona.remote.ThirdLoginType
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession as UserSessionStore
import app.persona.remote.observe

/**
 * 第三方登录后绑定手机号页面。
 *
 * 页面负责手机号、验证码输入校验与倒计时显示。
 * 绑定请求与发送验证码交给 ViewModel 处理。
 */
@AndroidEntryPoint
class BindPhoneActivity : Hilt_BindPhoneActivity() {

    private lateinit var binding: ActivityBindPhoneBinding
    /**
     * 绑定手机号与发送验证码相关状态。
     */
    private val viewModel: BindPhoneViewModel by viewModels()
    private var sendCodeTimer: SendCodeTimer? = null
    /**
     * Starts as WX and is overwritten by loadIntentOptions, which maps any other value, an unknown
     * one included, to QQ.
     */
    private var thirdLoginType: ThirdLoginType = ThirdLoginType.WX

    private fun loadIntentOptions() {
        // 非微信类型一律按 QQ 处理
        thirdLoginType = when (intent.getIntExtra(THIRD_LOGIN_TYPE, ThirdLoginType.WX.type)) {
            ThirdLoginType.WX.type -> ThirdLoginType.WX
            else -> ThirdLoginType.QQ
        }
    }

    override fun initListeners() {
        val clickActions: Pair<() -> Unit, () -> Unit> = Pair(
            { onBackClick() },
            { submitBinding() },
        )

        binding.ivBack.setOnClickListener { clickActions.first() }
        binding.btnLogin.setOnClickListener { clickActions.second() }
        binding.btnSendCode.setOnClickListener { onSendCodeClick() }
    }

    override fun initObservers() {
        observe(viewModel.bindResult, ::handleLoginResult)
        observe(viewModel.sendCodeResult, ::handleSendCodeResult)
    }

    private fun onBackClick() = finish()

    /**
     * 发送验证码前先校验手机号。
     */
    private fun onSendCodeClick() {
        val phoneInput = binding.edtPhone.text.toString().trim()
        // The return inside also leaves onSendCodeClick itself, so a blank number shows the toast
        // and neither locks the field nor starts a countdown.
        if (phoneInput.isEmpty()) ToastHelper.show(this, "手机号不能为空").also { return }

        val disableInput: Pair<() -> Unit, () -> Unit> = Pair(
            { binding.edtPhone.isEnabled = false },
            {
                // Cancelling any running timer before creating a new one means only one countdown
                // drives the button when a code is requested again.
                sendCodeTimer?.cancel()
                sendCodeTimer = null
                sendCodeTimer = SendCodeTimer(binding.btnSendCode)
                sendCodeTimer?.start()
            }
        )
        // The phone field is locked once a code is requested, and unlocked again when a send or
        // bind request fails.
        disableInput.first()
        disableInput.second()

        viewModel.sendCode(binding.edtPhone.text.toString())
    }

    /**
     * 提交绑定前统一校验手机号与验证码。
     */
    private fun submitBinding() {
        val validations: List<Pair<String, String>> = listOf(
            Pair("手机号", binding.edtPhone.text.toString().trim()),
            Pair("验证码", binding.edtCode.text.toString().trim()),
        )

        // Fields are checked in list order and the first empty one stops the submit, so if both
        // are blank only the phone message appears. With a filled phone and a code of "  ", the
        // toast reads 验证码不能为空.
        for ((fieldName, value) in validations) {
            if (value.isEmpty()) {
                ToastHelper.show(this, "${fieldName}不能为空")
                return
            }
        }

        viewModel.bindPhone(
            context = this,
            thirdLoginType = thirdLoginType,
            phone = binding.edtPhone.text.toString(),
            code = binding.edtCode.text.toString(),
            openid = intent.getStringExtra(OPEN_ID).orEmpty(),
            unionid = intent.getStringExtra(UNION_ID).orEmpty(),
            userName = intent.getStringExtra(USER_NAME).orEmpty(),
        )
    }

    /**
     * 绑定成功后保存登录凭证，标记刷新用户信息，并按传入的跳转意图继续。
     */
    private fun handleLoginResult(result: HttpResult<LoginResultModel>) {
        // A successful response with no token counts as a failure. isNullOrEmpty on the safe-call
        // chain also covers null data, which is why the !! below never meets null.
        if (!result.isSuccess || result.data?.token.isNullOrEmpty()) {
            binding.edtPhone.isEnabled = true
            ToastHelper.show(this, result.message)
            return
        }

        UserSessionStore.login(this, result.data?.token!!)
        SettingsStore.putBoolean(this, "USER_INFO_REFRESH", true)
        // The launch intent is passed on unchanged, so the destination_activity value written by
        // start reaches the router. finish then removes this page from the back stack.
        IntentRouter.routeToDestination(this, intent)
        finish()
    }

    /**
     * 发送验证码失败时提示返回信息。
     */
    private fun handleSendCodeResult(result: HttpResult<List<String>>) {
        if (!result.isSuccess) {
            binding.edtPhone.isEnabled = true
            sendCodeTimer?.cancel()
            // Runs the timer's finish handling right after cancelling it, instead of waiting for
            // the countdown to end.
            sendCodeTimer?.onFinish()
            sendCodeTimer = null
            ToastHelper.show(this, result.message)
        }
    }

    override fun inflateLayout() {
        binding = ActivityBindPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun readIntentArgs() {
        super.readIntentArgs()
        loadIntentOptions()
    }


    override fun onDestroy() {
        // Stops a running countdown that holds this page's send button once the page is destroyed.
        sendCodeTimer?.cancel()
        sendCodeTimer = null
        super.onDestroy()
    }

    companion object Launcher {
        private const val THIRD_LOGIN_TYPE: String = "third_login_type"
        private const val USER_NAME: String = "user_name"
        private const val OPEN_ID: String = "open_id"
        private const val UNION_ID: String = "union_id"

        /**
         * 打开绑定手机号页面，传入第三方登录资料与绑定成功后的跳转目标。
         */
        fun start(context: Context, type: Int, from: BrickPlatform, userInfo: UserInfo) {
            val intent = Intent(context, BindPhoneActivity::class.java).apply {
                // This value is not read on this page. It only travels inside the intent to the
                // router after a successful bind.
                putExtra("destination_activity", type)
                // Any platform other than QQ is stored as the WX type. This mirrors
                // loadIntentOptions, where anything other than WX becomes QQ.
                if (from == BrickPlatform.QQ) {
                    putExtra(THIRD_LOGIN_TYPE, ThirdLoginType.QQ.type)
                } else {
                    putExtra(THIRD_LOGIN_TYPE, ThirdLoginType.WX.type)
                }

                putExtra(USER_NAME, userInfo.nickname)
                putExtra(OPEN_ID, userInfo.id)
                putExtra(UNION_ID, userInfo.unionId)
            }
            context.startActivity(intent)
        }
    }
}
