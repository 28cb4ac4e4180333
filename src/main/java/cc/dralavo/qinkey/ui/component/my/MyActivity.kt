/*
 * Runs the personal-center screen, which shows the profile, VIP state, free-chat balance, cache
 * size and app version, and hosts the account actions. loadData restores the session and fills the
 * version and cache rows. onResume and pull-to-refresh both call refreshUserState: a logged-in
 * user gets a profile request answered through userInfoLiveData into handleUserInfo, while a
 * logged-out user gets a reset UI and a rights request answered in handleNoLoginChatCount. Most
 * actions pass through requireLogin, which needs both a session and a loaded viewModel.userInfo.
 * That field is shared state: logout and account removal clear it, and the click handlers read it.
 */
package cc.dralavo.qinkey.ui.component.my

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.ActivityMyBinding
import cc.dralavo.qinkey.model.NoLoginRemainChatCountModel
import cc.dralavo.qinkey.model.SystemVersionModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.challenge.ChallengeMainActivity
import cc.dralavo.qinkey.ui.component.login.OneKeyLoginMainActivity
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity
import cc.torveria.android.brick.pay.BrickPayPlatform
import app.persona.remote.ImageLoader
import app.persona.remote.observe
import app.persona.remote.PageNavigator
import app.persona.remote.PrefsHelper
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.EventTracker
import app.persona.remote.TwoYearVipDialog
import app.persona.remote.AgreementUrls
import app.persona.remote.ViewUtils
import app.persona.remote.ConfirmDialog
import app.persona.remote.AppUpdateChecker
import app.persona.remote.AppVersionHelper
import app.persona.remote.DestroyDialog
import app.persona.remote.AlterNameDialog

class MyActivity : Hilt_MyActivity() {
    /**
     * The activity reads userInfo, versionInfo and loading straight from this view model, and also
     * gets results through its LiveData streams.
     */
    private val viewModel: MyViewModel by viewModels()
    private lateinit var binding: ActivityMyBinding

    /**
     * Holds only the upgrade dialog from viewUpdate, so dismissDialogAndRefresh can close it; the
     * other dialogs are not kept.
     */
    private var dialog: Dialog? = null

    private val pageName = "个人中心-界面"

    fun getPageId(): String {
        return "RHEnBkj0"
    }

    fun getPageKey(): String {
        return "8cLwdtMF"
    }

    override fun inflateBinding() {
        // binding must be set here before any other hook touches a view.
        binding = ActivityMyBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initViews() {
        super.initViews()

        // The title fades in over the first 250 px of scroll: scrollY 125 gives alpha 0.5, and 250
        // or more is clamped to 1.0.
        binding.scrollView.setOnScrollChangeListener { _: View, _: Int, scrollY: Int, _: Int, _: Int ->
            binding.viewTitle.alpha = (scrollY * 1.0 / 250).run { if (this < 1) this else 1.0 }.toFloat()
        }
        setupRefresh()
    }

    /**
     * The result callback is empty, so after login the screen refreshes through onResume, which
     * calls refreshUserState when the activity comes back.
     */
    private val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * Closes the upgrade dialog if one is open, then asks for the profile again.
     */
    fun dismissDialogAndRefresh() {
        dialog?.dismiss()
        viewModel.loadUserInfo(this)
    }

    /**
     * 设置下拉刷新
     */
    private fun setupRefresh() {
        // Pull-to-refresh runs the same logic that onResume runs.
        binding.refreshLayout.setOnRefreshListener {
            refreshUserState()
        }
    }

    /**
     * 刷新用户状态
     */
    private fun refreshUserState() {
        // On the logged-in path, the spinner is stopped by handleUserInfo once data arrives; on
        // the logged-out path it stops at once, before the rights response comes back.
        if (UserSession.isLoggedIn()) {
            viewModel.loadUserInfo(this)
        } else {
            // Clearing userInfo makes requireLogin and the upgrade handler treat the profile as
            // missing.
            viewModel.userInfo = null
            resetLoggedOutUi()
            viewModel.loadRights()
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * 绑定所有点击事件
     */
    override fun bindClickListeners() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvName.setOnClickListener {
            // A logged-out user sees "登录/注册" here, but tapping opens the default page, not the
            // login launcher.
            if (UserSession.isLoggedIn()) {
                requireLogin {
                    AlterNameDialog(this) { userName -> viewModel.login(userName) }.show()
                }
            } else {
                PageNavigator.openDefaultPage(this)
            }
        }

        binding.tvId.setOnClickListener { copyId() }

        binding.viewUpdate.setOnClickListener {
            // The dialog only opens for an active VIP with show_upload_vip 1, the same rule that
            // shows ivUpdate in handleUserInfo; payment goes through the WeiXin platform.
            if (viewModel.userInfo == null) return@setOnClickListener
            viewModel.userInfo?.let {
                if (it.vip_status == 1 && it.show_upload_vip == 1) {
                    dialog = TwoYearVipDialog(this) { _, payModel ->
                        startPay(payModel, BrickPayPlatform.WeiXin)
                    }.apply { show() }
                }
            }
        }

        binding.tvIdCopy.setOnClickListener { copyId() }

        binding.btnBuyVip.setOnClickListener {
            PageNavigator.openNormalPay(this)
            EventTracker.trackLegacy("UDvpuLuM")
        }

        binding.viewContact.setOnClickListener { PageNavigator.openCustomerService(this) }

        binding.tvHelp.setOnClickListener {
            WebViewActivity.start(this, "帮助中心", AgreementUrls.getH5BaseUrl() + "help.html")
        }

        binding.tvSuggestion.setOnClickListener {
            PageNavigator.openSuggestion(this)
        }

        binding.tvUserAgreement.setOnClickListener {
            WebViewActivity.start(this, "用户协议", AgreementUrls.userAgreementUrl(), false)
        }

        binding.tvPrivacy.setOnClickListener {
            WebViewActivity.start(this, "隐私协议", AgreementUrls.privacyUrl(), false)
        }

        binding.tvAboutUs.setOnClickListener {
            WebViewActivity.start(this, "关于我们", AgreementUrls.getH5BaseUrl() + "about.html")
        }

        binding.tvFlag.setOnClickListener {
            PageNavigator.openTagSetting(this)
            EventTracker.trackLegacy("7k1ZidtA")
        }

        binding.tvSpecialFlag.setOnClickListener {
            PageNavigator.openSpecialTagList(this)
            EventTracker.trackLegacy("vkqXUdLP")
        }

        binding.viewCleanSave.setOnClickListener {
            // Clears the cache, then asks for the size again; the new value reaches tvCache
            // through cacheSizeLiveData and handleCache.
            ConfirmDialog.Builder(this).let {
                it.setContent("您确定要清除缓存吗？")
                it.setTitle("清除缓存")
                it.setOnSure {
                    viewModel.clearCache(this)
                    viewModel.loadCacheSize(this)
                }
                it.build().show()
            }
        }

        binding.viewVersion.setOnClickListener {
            // With no cached version info, a tap either reports that loading is in progress or
            // starts a fetch; the callback dereferences versionInfo with !!, so it relies on
            // checkVersion having stored it first.
            if (viewModel.versionInfo == null) {
                if (viewModel.loading) {
                    showErrorMessage("正在下载版本信息")
                } else {
                    viewModel.checkVersion {
                        AppUpdateChecker.checkUpdate(this, viewModel.versionInfo!!, true)
                    }
                }
            } else {
                AppUpdateChecker.checkUpdate(this, viewModel.versionInfo!!, true)
            }
        }

        binding.btnDestroy.setOnClickListener {
            // A logged-out tap only shows a toast here, unlike requireLogin, which would open
            // login.
            if (!UserSession.isLoggedIn()) {
                ToastHelper.show(this, "用户未登录")
                return@setOnClickListener
            }
            requireLogin {
                // Account removal takes two confirmations, DestroyDialog and then ConfirmDialog;
                // the server result comes back in handleDestroyAccount.
                DestroyDialog(this) {
                    ConfirmDialog.Builder(this).let {
                        it.setTitle("账户注销")
                        it.setContent("确定要注销账号吗？注销后将不可恢复")
                        it.setOnSure {
                            viewModel.loadAccount()
                        }
                        it.build().show()
                    }
                }.show()
            }
        }

        binding.btnExit.setOnClickListener {
            if (!UserSession.isLoggedIn()) {
                ToastHelper.show(this, "用户未登录")
                return@setOnClickListener
            }
            requireLogin {
                ConfirmDialog.Builder(this).let {
                    it.setTitle("退出登录")
                    it.setContent("确定要退出登录吗？")
                    it.setOnSure {
                        // Logout is local only: the session and cached profile are cleared and the
                        // UI reset, with no view model request.
                        UserSession.clearSession(this)
                        viewModel.userInfo = null
                        resetLoggedOutUi() // 重置User UI状态
                        ToastHelper.show(this, "退出登录成功")
                    }
                    it.build().show()
                }
            }
        }

        // This listener also fires when resetLoggedOutUi or handleUserInfo set isChecked and the
        // checked button changes, so those calls can track events and send or store a value too.
        binding.rg.setOnCheckedChangeListener { _, checkId ->
            val sex = if (checkId == R.id.btn_man) {
                EventTracker.trackLegacy("S7kl7ESf")
                "1"
            } else {
                EventTracker.trackLegacy("HdbYqZy7")
                "2"
            }

            if (UserSession.isLoggedIn()) {
                viewModel.updateSex(sex)
            } else {
                // A logged-out choice is stored under SEX, which resetLoggedOutUi reads back to
                // restore the radio buttons.
                PrefsHelper.putString(this, "SEX", sex)
                PrefsHelper.putBoolean(this, "USER_INFO_REFRESH", true)
            }
        }
    }

    /**
     * 需要检查登录状态
     */
    private fun requireLogin(block: () -> Unit) {
        // Order matters: the session is checked first, then the loaded profile. A block that runs
        // can therefore read userInfo as non-null.
        if (UserSession.isLoggedIn()) {
            if (viewModel.userInfo == null) {
                ToastHelper.show(this, "无法获取用户信息，不能编辑")
            } else {
                block()
            }
        } else {
            // Nothing runs after login returns; the guarded action has to be tapped again.
            loginLauncher.launch(Intent(this, OneKeyLoginMainActivity::class.java))
        }
    }

    private fun showErrorMessage(message: String) {
        ToastHelper.show(this, message)
    }

    /**
     * 重置未登录用户的UI状态
     * 登出清除用户信息，重置UI状态
     */
    private fun resetLoggedOutUi() {
        // With no stored value, "1" is used and the man button is checked.
        val sex = PrefsHelper.getString(this, "SEX", "1")

        binding.ivHead.setImageResource(R.mipmap.image_default_head)
        if (sex == "1") binding.btnMan.isChecked = true else binding.btnWoman.isChecked = true

        binding.tvName.text = "登录/注册"
        // Removes any icon next to the name.
        binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        ViewUtils.hide(binding.tvId)
        ViewUtils.hide(binding.tvIdCopy)
        ViewUtils.hide(binding.viewVipRight)
        ViewUtils.hide(binding.btnExit)
        ViewUtils.hide(binding.btnDestroy)
    }

    private fun showVersionName() {
        // A version name of 1.2.3 is shown as "v1.2.3".
        binding.tvVersion.text = "v${AppVersionHelper.getVersionName(this)}"
    }

    override fun loadData() {
        super.loadData()
        // Loads the stored session, so later isLoggedIn checks reflect it.
        UserSession.loadSession(this)
        showVersionName()
        viewModel.loadCacheSize(this)
    }

    override fun observeData() {
        super.observeData()

        // Most handlers unwrap the value with !!, so a null emission on those streams would throw;
        // the rights result is passed through as it is.
        observe(viewModel.userInfoLiveData) { handleUserInfo(it!!) }
        observe(viewModel.messageLiveData) { showErrorMessage(it) }
        observe(viewModel.cacheSizeLiveData) { handleCache(it!!) }
        observe(viewModel.versionLiveData) { handleVersion(it!!) }
        observe(viewModel.accountResultLiveData) { handleDestroyAccount(it!!) }
        observe(viewModel.loginResultLiveData) { handleAlterName(it!!) }
        observe(viewModel.sexResultLiveData) { handleAlterSex(it!!) }
        observe(viewModel.rightsResultLiveData) { handleNoLoginChatCount(it) }
    }

    override fun onResume() {
        super.onResume()

        refreshUserState()

        // Fetches when nothing is cached. It fetches again when the cached version code is above
        // the installed one and marked forced: installed 10, cached 12 and forced means a check on
        // every resume.
        if (viewModel.versionInfo == null || (viewModel.versionInfo != null &&
            AppVersionHelper.getVersionCode(this) < viewModel.versionInfo!!.versionCode &&
            viewModel.versionInfo!!.forcedUpdate())
        ) {
            viewModel.checkVersion(false) { AppUpdateChecker.checkUpdate(this, viewModel.versionInfo!!, false) }
        }
    }

    private fun handleAlterName(result: HttpResult<List<String>>) {
        // On success the profile is reloaded so the new name appears through handleUserInfo.
        if (result.isSuccess) {
            viewModel.loadUserInfo(this)
            ToastHelper.show(this, "修改昵称成功")
        } else {
            ToastHelper.show(this, "修改昵称失败，${result.message}")
        }
    }

    private fun handleAlterSex(result: HttpResult<List<String>>) {
        // Success reloads the profile; failure shows the server message.
        if (result.isSuccess) {
            viewModel.loadUserInfo(this)
        } else {
            ToastHelper.show(this, result.message.toString())
        }
    }

    private fun handleCache(size: String) {
        binding.tvCache.text = size
    }

    private fun handleVersion(result: SystemVersionModel) {
    }

    private fun handleDestroyAccount(result: HttpResult<List<String>>) {
        // Success repeats the logout reset, then opens ChallengeMainActivity and closes this
        // screen.
        if (result.isSuccess) {
            UserSession.clearSession(this)
            viewModel.userInfo = null
            resetLoggedOutUi() // 重置屏幕UI
            ToastHelper.show(this, "注销账户成功")
            startActivity(Intent(this, ChallengeMainActivity::class.java))
            finish()
        } else {
            ToastHelper.show(this, "注销账户失败，${result.message}")
        }
    }

    private fun handleNoLoginChatCount(result: HttpResult<NoLoginRemainChatCountModel>) {
        if (result.isSuccess) {
            // The balance is only written while logged out, so a late rights reply cannot
            // overwrite the balance from handleUserInfo; a missing count shows as 0.
            if (!UserSession.isLoggedIn()) {
                val freeNumber = result.data?.free_chat_number ?: 0
                binding.tvVipCount.text = "免费对话余额：${freeNumber}次"
            }
        } else {
            ToastHelper.show(this, result.message.toString())
        }
    }

    private fun handleUserInfo(result: UseInfoModel) {
        // A null avatar is passed to the loader as an empty string.
        val avatar = result.user_head ?: ""
        ImageLoader.loadImage(this, avatar, binding.ivHead)

        // Undoes the hiding done by resetLoggedOutUi.
        ViewUtils.show(binding.tvId)
        ViewUtils.show(binding.tvIdCopy)
        ViewUtils.show(binding.viewVipRight)
        ViewUtils.show(binding.btnExit)
        ViewUtils.show(binding.btnDestroy)

        binding.tvName.text = result.user_name
        binding.tvId.text = "ID:${result.identification}"
        binding.tvVipCount.text = "免费对话余额：${result.free_chat_number ?: 0}次"

        /**
         * 我的 - 界面 - 会员有效
         */
        if (result.vip_status == 1) {
            // 会员有效
            binding.ivVip.setImageResource(R.mipmap.icon_has_vip)
            if (result.show_upload_vip == 1) ViewUtils.show(binding.ivUpdate) else ViewUtils.hide(binding.ivUpdate)
            binding.tvDeadline.text = "截止时间：${result.vip_exp}"
            ViewUtils.show(binding.tvDeadline)
            binding.tvDeadline.setTextColor(    // 主题色
                resources.getColor(
                    cc.dralavo.qinkey.R.color.main_orange,
                    theme
                )
            )

        } else {
            binding.ivVip.setImageResource(R.mipmap.icon_no_vip)
            ViewUtils.hide(binding.ivUpdate)
            ViewUtils.hide(binding.tvDeadline)
            binding.tvDeadline.setTextColor(
                resources.getColor(
                    cc.torveria.hzbc.base.R.color.app_color_text_666,
                    theme
                )
            )
        }

        // Ends a pull-to-refresh started by the logged-in path of refreshUserState.
        if (binding.refreshLayout.isRefreshing()) binding.refreshLayout.finishRefresh()

        // Any value other than 1 checks the woman button.
        result.user_sex.let { sex ->
            if (sex == 1) binding.btnMan.isChecked = true else binding.btnWoman.isChecked = true
        }
    }

    private fun copyId() {
        // requireLogin ensures userInfo is loaded, so the empty-string fallback only applies when
        // identification itself is null.
        requireLogin {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val id = viewModel.userInfo?.identification ?: ""
            val clip = ClipData.newPlainText(null, id)
            clipboard.setPrimaryClip(clip)
            ToastHelper.show(this, "ID已复制")
        }
    }
}
