/*
 * Shows the signed-in user's profile and lets them edit their name, sex and birthday, bind a
 * phone, QQ or WeChat, log out or delete the account. Each action shows the loading dialog and
 * calls UserInfoViewModel or LoginViewModel. Replies come back through the LiveData observers
 * registered in observeViewModel. Their handlers dismiss the dialog and update UserSession and the
 * views. onResume always calls refresh, so changes made in the sex, birthday or phone pages show
 * on return. Third-party binding runs BrickSDK.login, sends a successful result to
 * loginByThirdParty, then refreshes. awaitingWeChatAuth is shared between the login callbacks and
 * onResume.
 */
package cc.dralavo.qinkey.ui.component.home.my

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.persona.remote.AgeCalculator
import app.persona.remote.AlterNameDialog
import app.persona.remote.ConfirmDialog
import app.persona.remote.DestroyDialog
import app.persona.remote.LiveDataObserver
import app.persona.remote.LoadingDialog
import app.persona.remote.PageNavigator
import app.persona.remote.ThirdLoginType
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import cc.dralavo.qinkey.app.MyApplication
import cc.dralavo.qinkey.databinding.ActivityMyCenterBinding
import cc.dralavo.qinkey.model.LoginResultModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.initStep.SelectBirthdayActivity
import cc.dralavo.qinkey.ui.component.initStep.SelectSexActivity
import cc.dralavo.qinkey.ui.component.login.LoginViewModel
import cc.dralavo.qinkey.ui.component.login.UserInfoViewModel
import cc.torveria.android.brick.core.BrickSDK
import cc.torveria.android.brick.login.BrickAuthPlatform
import cc.torveria.android.brick.login.LoginResultCallBack
import cc.torveria.android.brick.login.UserInfo
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyCenterActivity : Hilt_MyCenterActivity() {

    /**
     * Assigned in inflateLayout; as a lateinit, any view access before that throws, so
     * inflateLayout has to run before initView and before any observer delivers.
     */
    lateinit var binding: ActivityMyCenterBinding

    val pageTitle = "个人中心-界面"

    private val userInfoViewModel: UserInfoViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * True only from the start of a WeChat login until one of its callbacks fires or onResume
     * closes the leftover loading dialog; QQ logins never set it.
     */
    private var awaitingWeChatAuth = false

    override fun inflateLayout() {
        binding = ActivityMyCenterBinding.inflate(layoutInflater)
        val root = binding.root
        setContentView(root)
    }

    /**
     * The handlers below are where the loading dialog shown for a name change, account deletion or
     * successful third-party login is dismissed.
     */
    override fun observeViewModel() {
        LiveDataObserver.observe(this, userInfoViewModel.refreshResult) {
            handleUserInfo(it)
        }
        LiveDataObserver.observe(this, userInfoViewModel.nameResult) {
            handleAlterName(it)
        }
        LiveDataObserver.observe(this, userInfoViewModel.currentUserResult) {
            handleDestroyAccount(it)
        }
        LiveDataObserver.observe(this, loginViewModel.thirdLoginResultLive) { handleBindThirdResult(it) }
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { onBackClicked(it) }
        binding.viewName.setOnClickListener { onNicknameClicked(it) }
        binding.viewSex.setOnClickListener { onSexClicked(it) }
        binding.viewBirthday.setOnClickListener { onBirthdayClicked(it) }
        binding.viewConstellation.setOnClickListener { onBirthdayTextClicked(it) }
        binding.viewDestroy.setOnClickListener { onDestroyAccountClicked(it) }
        binding.btnExit.setOnClickListener { onLogoutClicked(it) }
        binding.viewPhone.setOnClickListener { onPhoneBindClicked(it) }
        binding.viewWeixin.setOnClickListener { onWeChatBindClicked(it) }
        binding.viewQq.setOnClickListener { onQqBindClicked(it) }
    }

    private fun onBackClicked(v: View) {
        finish()
    }

    private fun onNicknameClicked(v: View) {
        // The loading dialog shown here stays up until nameResult emits and handleAlterName
        // dismisses it.
        AlterNameDialog(this) { name ->
            LoadingDialog.showLoading(this)
            userInfoViewModel.loadUserByName(name)
        }.show()
    }

    private fun onLogoutClicked(v: View) {
        ConfirmDialog.Builder(this).apply {
            setTitle("退出登录")
            setContent("确定要退出登录吗？")
            setOnSure {
                // Logout only clears the local session before closing; no request is made.
                UserSession.clearSession(this@MyCenterActivity)
                ToastHelper.show(this@MyCenterActivity, "退出登录成功")
                finish()
            }
        }.build().show()
    }

    /**
     * Acts only on success with non-null data; any other result leaves the views and the cached
     * session as they were. The cached copy written here is what the bind click handlers read.
     */
    private fun handleUserInfo(it: HttpResult<UseInfoModel>) {
        val userInfo = it.data
        if (it.isSuccess && userInfo != null) {
            UserSession.setUseInfo(this, userInfo)
            binding.tvUserName.text = userInfo.user_name
            // Any user_sex other than 1, including 0, gets the second label.
            binding.tvUserSex.text = if (userInfo.user_sex == 1) "男" else "女"
            if (!userInfo.birthday.isNullOrEmpty()) {
                binding.tvUserBirthday.text = AgeCalculator.calculate(userInfo.birthday) + "岁"
            } else {
                binding.tvUserBirthday.text = ""
            }
            binding.tvUserConstellation.text = userInfo.constellation ?: ""
            val userPhone = userInfo.user_phone
            if (userPhone.isNullOrEmpty()) {
                binding.tvPhone.text = "未绑定"
                binding.viewPhone.isEnabled = true
            } else {
                // replaceRange(3, 7) swaps indices 3 to 6, so "12345678901" becomes "123****8901";
                // numbers of any other length are shown unmasked.
                if (userPhone.length == 11) {
                    // Mask the middle digits of an 11-digit phone number
                    binding.tvPhone.text = userPhone.replaceRange(3, 7, "****")
                } else {
                    binding.tvPhone.text = userPhone
                }
                // A disabled row no longer delivers clicks, so a bound phone cannot be rebound
                // from here.
                binding.viewPhone.isEnabled = false
            }

            // A bind flag of 1 means bound: the row shows the account name, or blank if it is
            // null, and is disabled; any other value shows the unbound label and enables the row.
            if (userInfo.bind_qq == 1) {
                binding.tvQq.text = userInfo.user_qq ?: ""
                binding.viewQq.isEnabled = false
            } else {
                binding.tvQq.text = "未绑定"
                binding.viewQq.isEnabled = true
            }
            if (userInfo.bind_wechat == 1) {
                binding.tvWeixin.text = userInfo.user_wechat ?: ""
                binding.viewWeixin.isEnabled = false
            } else {
                binding.tvWeixin.text = "未绑定"
                binding.viewWeixin.isEnabled = true
            }
        }
    }

    private fun onSexClicked(v: View) {
        val intent = Intent(this, SelectSexActivity::class.java)
        intent.putExtra("isAlterLoginUserPage", true)
        startActivity(intent)
    }

    private fun onBirthdayClicked(v: View) {
        val intent = Intent(this, SelectBirthdayActivity::class.java)
        intent.putExtra("isAlterLoginUserPage", true)
        startActivity(intent)
    }

    /**
     * The constellation row opens the same birthday picker with the same extra as the birthday
     * row.
     */
    private fun onBirthdayTextClicked(v: View) {
        val intent = Intent(this, SelectBirthdayActivity::class.java)
        intent.putExtra("isAlterLoginUserPage", true)
        startActivity(intent)
    }

    private fun onPhoneBindClicked(it: View) {
        // Uses the cached session copy kept by handleUserInfo; with nothing cached the click is
        // ignored.
        val userInfo = UserSession.getUseInfo() ?: return
        if (userInfo.user_phone.isNullOrEmpty()) {
            PageNavigator.openBindPhone(this)
        }
    }

    private fun onWeChatBindClicked(it: View) {
        val userInfo = UserSession.getUseInfo() ?: return
        // Rechecks the cached flag in addition to the row being disabled.
        if (userInfo.bind_wechat == 1) return
        startThirdPartyLogin(BrickAuthPlatform.WeiXin)
    }

    private fun onQqBindClicked(it: View) {
        val userInfo = UserSession.getUseInfo() ?: return
        if (userInfo.bind_qq == 1) return
        startThirdPartyLogin(BrickAuthPlatform.QQ)
    }

    /**
     * The loading dialog shown here is dismissed by onError or onCancel, by handleBindThirdResult
     * after the server replies, or by onResume for WeChat.
     */
    private fun startThirdPartyLogin(platform: BrickAuthPlatform) {
        LoadingDialog.showLoading(this)
        if (platform == BrickAuthPlatform.WeiXin) {
            awaitingWeChatAuth = true
        }
        BrickSDK.login(this, platform, object : LoginResultCallBack {
            override fun onSuccess(userInfo: UserInfo) {
                if (platform == BrickAuthPlatform.WeiXin) {
                    awaitingWeChatAuth = false
                }
                // Sends the platform account's id, unionId and nickname, tagged WX for WeChat and
                // QQ otherwise; the reply arrives in handleBindThirdResult.
                loginViewModel.loginByThirdParty(
                    userInfo.id,
                    userInfo.unionId,
                    userInfo.nickname,
                    if (platform == BrickAuthPlatform.WeiXin) ThirdLoginType.WX else ThirdLoginType.QQ
                )
            }

            override fun onError(msg: String) {
                if (platform == BrickAuthPlatform.WeiXin) {
                    awaitingWeChatAuth = false
                }
                ToastHelper.show(this@MyCenterActivity, "绑定失败，${msg}")
                LoadingDialog.dismissLoading()
            }

            override fun onCancel() {
                if (platform == BrickAuthPlatform.WeiXin) {
                    awaitingWeChatAuth = false
                }
                ToastHelper.show(this@MyCenterActivity, "用户取消绑定")
                LoadingDialog.dismissLoading()
            }
        })
    }

    /**
     * A successful bind triggers refresh, so handleUserInfo redraws the row as bound and disables
     * it. The dialog is dismissed in both cases.
     */
    private fun handleBindThirdResult(it: HttpResult<LoginResultModel>) {
        if (it.isSuccess) {
            ToastHelper.show(this, "绑定成功")
            userInfoViewModel.refresh()
        } else {
            ToastHelper.show(this, it.message)
        }
        LoadingDialog.dismissLoading()
    }

    /**
     * On success the refresh re-fetches the profile, which then shows the new name.
     */
    private fun handleAlterName(it: HttpResult<List<String>>) {
        LoadingDialog.dismissLoading()
        if (it.isSuccess) {
            userInfoViewModel.refresh()
            ToastHelper.show(this, "修改昵称成功")
        } else {
            ToastHelper.show(this, "修改昵称失败，${it.message}")
        }
    }

    /**
     * Deletion needs two confirmations: DestroyDialog first, then a ConfirmDialog; only the second
     * one's confirm calls loadCurrentUser, whose result reaches handleDestroyAccount.
     */
    private fun onDestroyAccountClicked(v: View) {
        DestroyDialog(this) {
            ConfirmDialog.Builder(this).apply {
                setTitle("账户注销")
                setContent("确定要注销账号吗？注销后将不可恢复")
                setOnSure {
                    LoadingDialog.showLoading(this@MyCenterActivity)
                    userInfoViewModel.loadCurrentUser()
                }
            }.build().show()
        }.show()
    }

    /**
     * On success the session is cleared and the page closes; on failure the user stays here and
     * sees the server message.
     */
    private fun handleDestroyAccount(it: HttpResult<List<String>>) {
        LoadingDialog.dismissLoading()
        if (it.isSuccess) {
            UserSession.clearSession(this)
            ToastHelper.show(this, "注销账户成功")
            finish()
        } else {
            ToastHelper.show(this, "注销账户失败，${it.message}")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is also passed to BrickSDK after the normal handling.
        BrickSDK.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each return to this page, including the first show, so edits made in other pages
        // appear here.
        userInfoViewModel.refresh()
        // Close the loading dialog still open after returning from WeChat authorization
        if (LoadingDialog.isLoadingShowing() && awaitingWeChatAuth && !MyApplication.isInBackground()) {
            LoadingDialog.dismissLoading()
            awaitingWeChatAuth = false
        }
    }
}
