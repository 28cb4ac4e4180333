/*
 * Screen where the user enters a phone number either to bind it or to log in by code, with the
 * mode taken from the isBind extra. A number that passes the checks starts the view model's
 * sendCode request and opens LoginCodeActivity with the mode and the number. A failed send is
 * shown as a toast.
 */
package cc.dralavo.qinkey.ui.component.login

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.persona.remote.PhoneValidator
import app.persona.remote.ToastHelper
import app.persona.remote.observe
import cc.dralavo.qinkey.databinding.ActivityBindPhoneBinding
import cc.dralavo.qinkey.network.base.HttpResult
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BindPhoneActivity : Hilt_BindPhoneActivity() {

    private lateinit var binding: ActivityBindPhoneBinding

    private val viewModel by viewModels<LoginViewModel>()

    val pageName = "绑定手机号-界面"

    override fun inflateLayout() {
        binding = ActivityBindPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initView() {
        // A missing isBind extra counts as bind mode, and only the title and button text differ
        // between the modes, since the submit path is the same.
        val isBind = intent.getBooleanExtra("isBind", true)
        if (isBind) {
            binding.tvTitle.text = "绑定手机号"
            binding.btnBind.text = "去绑定"
        } else {
            binding.tvTitle.text = "手机号登录"
            binding.btnBind.text = "登录"
        }
        binding.ivBack.setOnClickListener(::onBackClick)
        binding.btnBind.setOnClickListener(::onSubmitClick)
    }

    override fun observeViewModel() {
        observe(viewModel.sendCodeResultLive, ::handleSendCodeResult)
    }

    /**
     * Only failures are shown, because the code screen is opened right after the request without
     * waiting for its result.
     */
    private fun handleSendCodeResult(result: HttpResult<List<String>>) {
        if (!result.isSuccess) {
            ToastHelper.show(this@BindPhoneActivity, result.message)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSubmitClick(view: View) {
        val phone = binding.edtPhone.text.toString().trim()
        // The empty check runs before the format check, so each case gets its own toast.
        if (phone.isEmpty()) {
            ToastHelper.show(this, "手机号不能为空")
        } else if (!PhoneValidator.isValid(phone)) {
            ToastHelper.show(this, "手机号格式不正确")
        } else {
            viewModel.sendCode(binding.edtPhone.text.toString())
            val intent = Intent(this, LoginCodeActivity::class.java)
            // Forwards the mode with the same true default, so the code screen gets the mode this
            // screen displayed.
            intent.putExtra("isBind", getIntent().getBooleanExtra("isBind", true))
            intent.putExtra("phone", phone)
            launcher.launch(intent)
        }
    }

    /**
     * Registered as a property initializer so the registration happens before the activity starts,
     * as the result API requires.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onLoginResult)

    // Result code 100 from the code screen closes this screen as well
    private fun onLoginResult(result: ActivityResult?) {
        if (result?.resultCode == 100) {
            finish()
        }
    }
}
