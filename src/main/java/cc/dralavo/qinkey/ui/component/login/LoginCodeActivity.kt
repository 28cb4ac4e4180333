/*
 * Drives a screen where the user types a four-digit verification code sent to a phone number taken
 * from the intent extras. initView wires click handlers, masks the phone for display, links the
 * four code fields so focus advances as each is filled, and starts a 60-second resend countdown.
 * Submitting joins the digits and calls loginByPhone or registerByPhone on LoginViewModel
 * depending on the "isBind" extra. observeViewModel routes the view model's LiveData results back
 * to handlers that finish with result code 100, show an error toast, or reset the countdown. The
 * single countDownTimer field is shared by the countdown, the send-code failure path and
 * onDestroy.
 */
package cc.dralavo.qinkey.ui.component.login

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import app.persona.remote.LiveDataObserver
import app.persona.remote.LoginNavigator
import app.persona.remote.LoginMethod
import app.persona.remote.ToastHelper
import app.persona.remote.ViewUtils
import cc.dralavo.qinkey.databinding.ActivityLoginCodeBinding
import cc.dralavo.qinkey.model.LoginResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginCodeActivity : Hilt_LoginCodeActivity() {

    val title = "\u8f93\u5165\u9a8c\u8bc1\u7801-\u754c\u9762"
    /**
     * Set only in inflateLayout, so that must run before initView or any handler touches binding.
     */
    private lateinit var binding: ActivityLoginCodeBinding
    private val viewModel: LoginViewModel by viewModels()

    /**
     * Holds the code fields in entry order; the focus-advance search depends on this order.
     */
    val codeFields = mutableListOf<AppCompatEditText>()
    /**
     * At most one live timer is kept here; each path that replaces or stops it cancels the old one
     * first.
     */
    var countDownTimer: CountDownTimer? = null

    override fun inflateLayout() {
        binding = ActivityLoginCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initView() {

        binding.ivBack.setOnClickListener(::onBackClicked)
        binding.tvDownCount.setOnClickListener(::onResendClicked)
        codeFields.add(binding.edtCode1)
        codeFields.add(binding.edtCode2)
        codeFields.add(binding.edtCode3)
        codeFields.add(binding.edtCode4)
        // A missing extra defaults to true, so the button shows the bind label and submit calls
        // loginByPhone.
        val isBind = intent.getBooleanExtra("isBind", true)
        if (isBind) {
            binding.btnBind.text = "绑定"
        } else {
            binding.btnBind.text = "登录"
        }
        binding.btnBind.setOnClickListener(::onSubmitClicked)

        val phone = intent.getStringExtra("phone").orEmpty()
        // Only an 11-character number is masked: replaceRange(3, 7) swaps indices 3..6, turning
        // "abcdefghijk" into "abc****hijk"; any other length is shown as is.
        if (phone.length == 11) {
            val secretPhone = phone.replaceRange(3, 7, "****")
            binding.tvPhone.text = "\u5df2\u5c06\u9a8c\u8bc1\u7801\u53d1\u9001\u81f3" + secretPhone
        } else {
            binding.tvPhone.text = "\u5df2\u5c06\u9a8c\u8bc1\u7801\u53d1\u9001\u81f3" + phone
        }

        codeFields.forEach { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Fires only when a field holds exactly one character, then focuses the first
                // empty field in list order; once all four are filled nothing moves, and deleting
                // text never moves focus back.
                override fun afterTextChanged(s: Editable?) {
                    if ((s?.length ?: 0) == 1) {
                        // 找到下一个空的EditText，并获取焦点
                        val next = codeFields.firstOrNull { it.text.toString().isEmpty() }
                        next?.requestFocus()
                    }
                }
            })
        }

        startCountDown()

        binding.edtCode1.setFocusable(true)
        binding.edtCode1.requestFocus()
        ViewUtils.showKeyboard(binding.edtCode1)
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    /**
     * The countdown restarts at once, before the send result arrives; handleSendCodeResult undoes
     * it on failure.
     */
    private fun onResendClicked(v: View) {
        viewModel.sendCode(intent.getStringExtra("phone").orEmpty())
        startCountDown()
    }

    private fun onSubmitClicked(v: View) {
        val code1 = binding.edtCode1.text.toString()
        val code2 = binding.edtCode2.text.toString()
        val code3 = binding.edtCode3.text.toString()
        val code4 = binding.edtCode4.text.toString()
        // Each field is only checked for being non-empty; the code sent is the four texts joined
        // in field order.
        if (code1.isEmpty() || code2.isEmpty() || code3.isEmpty() || code4.isEmpty()) {
            ToastHelper.show(this, "请输入4位验证码")
            return
        }

        val type = intent.getBooleanExtra("isBind", true)
        if (type) {
            viewModel.loginByPhone(
                intent.getStringExtra("phone").orEmpty(),
                code1 + code2 + code3 + code4
            )
        } else {
            viewModel.registerByPhone(
                this,
                intent.getStringExtra("phone").orEmpty(),
                code1 + code2 + code3 + code4
            )
        }

    }

    /**
     * registerResultLive goes to handleLoginResult and loginResultLive goes to
     * handleBindPhoneResult.
     */
    override fun observeViewModel() {
        LiveDataObserver.observe(this, viewModel.registerResultLive, ::handleLoginResult)
        LiveDataObserver.observe(this, viewModel.sendCodeResultLive, ::handleSendCodeResult)
        LiveDataObserver.observe(this, viewModel.loginResultLive, ::handleBindPhoneResult)
    }

    fun startCountDown() {
        // Cancelling first stops an older timer from also writing to tvDownCount.
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTimer = object : CountDownTimer((60000 + 0 * 1000), 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time, e.g. 59,400 ms shows "59"; the label
                // stays disabled while ticks run.
                binding.tvDownCount.text = ((millisUntilFinished) / 1000).toString()
                binding.tvDownCount.isEnabled = false
            }

            override fun onFinish() {
                binding.tvDownCount.text = "重新发送"
                binding.tvDownCount.isEnabled = true
            }
        }
        countDownTimer!!.start()
    }

    fun handleBindPhoneResult(result: HttpResult<LoginResultModel>) {
        if (result.isSuccess) {
            setResult(100)
            finish()
        } else {
            ToastHelper.show(this, result.message)
        }
    }

    fun handleLoginResult(result: HttpResult<LoginResultModel>) {
        LoginNavigator.handleLoginResult(this, result, LoginMethod.Phone) {
            setResult(100)
            finish()
        }
    }

    private fun handleSendCodeResult(result: HttpResult<List<String>>) {
        if (!result.isSuccess) {
            // Cancel stops further ticks, then calling onFinish directly re-enables the resend
            // label at once; a successful send leaves the countdown running.
            countDownTimer?.cancel()
            countDownTimer?.onFinish()
            countDownTimer = null
            ToastHelper.show(this, result.message)
        }

    }

    /**
     * Cancelling here stops a pending tick or finish from writing to the views after the activity
     * is gone.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

}
