/*
 * Runs a sign-in screen where WeChat or QQ login goes through BrickSDK once the agreements are
 * accepted, and the returned identity is passed to LoginViewModel to register. The view model's
 * result LiveData then closes the screen through LoginNavigator. loginType is set by each button
 * before the login starts and is read when the result arrives. loginPending marks an open WeChat
 * request, so onResume can close a loading dialog when no callback came back. Phone login and
 * one-key login are offered as other routes.
 */
package cc.dralavo.qinkey.ui.component.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import cc.dralavo.qinkey.app.MyApplication
import cc.dralavo.qinkey.databinding.ActivityWeixinLoginBinding
import cc.dralavo.qinkey.databinding.LayoutAgreementBinding
import cc.dralavo.qinkey.model.LoginResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity
import cc.torveria.android.brick.core.BrickSDK
import cc.torveria.android.brick.login.BrickAuthPlatform
import cc.torveria.android.brick.login.LoginResultCallBack
import cc.torveria.android.brick.login.UserInfo
import dagger.hilt.android.AndroidEntryPoint
import app.persona.remote.AgreementUrls
import app.persona.remote.ConfirmDialog
import app.persona.remote.EventTracker
import app.persona.remote.LiveDataObserver
import app.persona.remote.LoadingDialog
import app.persona.remote.LoginNavigator
import app.persona.remote.LoginMethod as LoginType
import app.persona.remote.OneKeyLoginManager
import app.persona.remote.PageNavigator
import app.persona.remote.ThirdLoginType
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.ViewUtils

@AndroidEntryPoint
class WeiXinLoginActivity : Hilt_WeiXinLoginActivity() {
    private val pageTitle = "登录-界面"
    private lateinit var binding: ActivityWeixinLoginBinding
    /**
     * Profile from the last successful third-party login, written through setUserInfo.
     */
    private var userInfo : UserInfo? = null
    private val viewModel by viewModels<LoginViewModel>()
    private var agreementDialog: ConfirmDialog? = null
    /**
     * True only while a WeChat login is in flight; each BrickSDK callback or onResume clears it.
     */
    private var loginPending = false
    /**
     * Starts as Phone; a button overwrites it before the agreement check, so it changes even if
     * the user then declines the dialog.
     */
    private var loginType = LoginType.Phone

    override fun initViewBinding() {
        binding = ActivityWeixinLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { finish() }
        binding.viewAgreementText.tvAgreement2.setOnClickListener { WebViewActivity.launch(this,"用户协议",AgreementUrls.userAgreementUrl(),false) }
        binding.viewAgreementText.tvAgreement4.setOnClickListener { WebViewActivity.launch(this,"隐私协议",AgreementUrls.privacyPolicyUrl(),false) }
        binding.btnWeixinLogin.setOnClickListener {
            loginType = LoginType.WeiXin
            loginWith(BrickAuthPlatform.WeiXin)
            EventTracker.trackEvent("T2s1Fp4A")
        }
        binding.viewQq.setOnClickListener {
            loginType = LoginType.QQ
            loginWith(BrickAuthPlatform.QQ)

            EventTracker.trackEvent("zU0SJvxO")
        }
        binding.tvOtherPhoneLogin.setOnClickListener { PageNavigator.openPhoneLogin(this) }
        // The screen closes right after one-key login starts, so it does not stay under that flow.
        binding.viewOneKey.setOnClickListener { OneKeyLoginManager.startOneKeyLogin(this); finish() }
        // The one-key entry shows only if loginFlag is true when initView runs; it is not checked
        // again later.
        if (OneKeyLoginManager.loginFlag) ViewUtils.show(binding.viewOneKey) else ViewUtils.hide(binding.viewOneKey)
    }

    override fun observeViewModel() {
        // Results of registerByThirdParty arrive here and end the loading dialog opened in
        // loginWith.
        LiveDataObserver.observe(this, viewModel.registerResultLive, ::handleLoginResult)
        LiveDataObserver.observe(this, viewModel.sendCodeResultLive, ::handleSendCodeResult)
    }

    private fun loginWith(from: BrickAuthPlatform) {
        requireAgreement {
            LoadingDialog.showLoading(this)
            // Only WeChat is marked pending, so the onResume cleanup never applies to QQ.
            if(from == BrickAuthPlatform.WeiXin) loginPending = true

            // Cancel and error dismiss the loading dialog themselves; on success it stays open
            // until handleLoginResult.
            BrickSDK.login(this, from, object : LoginResultCallBack {
                override fun onCancel() {
                    if(from == BrickAuthPlatform.WeiXin) loginPending = false
                    ToastHelper.showToast(this@WeiXinLoginActivity, "用户取消登录")
                    LoadingDialog.dismissLoading()
                    if(from == BrickAuthPlatform.WeiXin) EventTracker.trackEvent("9VRwZX3a", mapOf("login_type" to LoginType.WeiXin.eventId,"error" to "cancel") )
                    else EventTracker.trackEvent("9VRwZX3a", mapOf("login_type" to LoginType.QQ.eventId,"error" to "cancel") )
                }
                override fun onError(message: String) {
                    if(from == BrickAuthPlatform.WeiXin) loginPending = false
                    ToastHelper.showToast(this@WeiXinLoginActivity, "登录失败，$message")
                    LoadingDialog.dismissLoading()
                    if(from == BrickAuthPlatform.WeiXin) EventTracker.trackEvent("9VRwZX3a", mapOf("login_type" to LoginType.WeiXin.eventId,"error" to message) )
                    else EventTracker.trackEvent("9VRwZX3a", mapOf("login_type" to LoginType.QQ.eventId,"error" to message) )
                }
                override fun onSuccess(result: UserInfo) {
                    if(from == BrickAuthPlatform.WeiXin) loginPending = false
                    setUserInfo(result)
                    // WeiXin maps to WX and any other platform maps to QQ; all five identity
                    // fields are sent.
                    viewModel.registerByThirdParty(this@WeiXinLoginActivity,
                        if(from == BrickAuthPlatform.WeiXin) ThirdLoginType.WX else ThirdLoginType.QQ,
                        result.id,result.unionId,result.thirdId,result.thirdUnionId,result.nickname)
                }
            })
        }
    }

    // Runs block once the agreements are accepted, asking for consent first if needed
    private fun requireAgreement(block: () -> Unit) {
        if (!binding.cbAgreement.isChecked) {
            // Dismisses any dialog still showing so only one is open. Closing the dialog without
            // pressing sure never runs block.
            agreementDialog?.takeIf { it.isShowing }?.dismiss()
            agreementDialog = ConfirmDialog.Builder(this).apply {
                setSureText("同意")
                setCustomView(createAgreementView())
                // Ticking the box first means later logins skip the dialog.
                setOnSure { binding.cbAgreement.isChecked = true; block() }
            }.build()
            agreementDialog?.show()
        } else block()
    }

    private fun createAgreementView(): View {
        // This local binding shadows the activity's field; its links open the same pages as the
        // on-screen ones.
        val binding = LayoutAgreementBinding.inflate(layoutInflater)
        binding.tvAgreement2.setOnClickListener { WebViewActivity.launch(this,"用户协议",AgreementUrls.userAgreementUrl(),false) }
        binding.tvAgreement4.setOnClickListener { WebViewActivity.launch(this,"隐私协议",AgreementUrls.privacyPolicyUrl(),false) }
        return binding.root
    }

    private fun handleLoginResult(result: HttpResult<LoginResultModel>) {
        LoadingDialog.dismissLoading()
        // loginType decides how the result is handled, and finish runs only through
        // LoginNavigator's callback.
        LoginNavigator.handleLoginResult(this, result, loginType){
            finish()
        }
    }

    /**
     * Only failures are reported; a successful send shows nothing.
     */
    private fun handleSendCodeResult(result: HttpResult<List<String>>) { if (!result.isSuccess) ToastHelper.showToast(this, result.message) }

    fun setUserInfo(info: UserInfo) { userInfo = info }
    fun setLoginPending(pending: Boolean) { loginPending = pending }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to BrickSDK so the LoginResultCallBack in loginWith can fire.
        BrickSDK.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Close the loading dialog left open by a WeChat login that returned without a result
        if (LoadingDialog.isLoadingShowing() && loginPending && !MyApplication.isInBackground()) {
            LoadingDialog.dismissLoading()
            loginPending = false
        }
        // Closes this screen on return once a session exists, whichever route signed the user in.
        if (UserSession.isLoggedIn()) finish()
    }
}
