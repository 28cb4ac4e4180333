/*
 * Shows the account screen and keeps it in step with the server and local storage. setupViews
 * binds taps to navigation, clipboard, cache and version actions, and bindObservers routes the
 * three ViewModels' results into the handle methods. Each time the fragment resumes, onResume
 * re-reads login state, cache size, the stored push flag and the latest version. Logged-in users
 * are refreshed through UserInfoViewModel, whose result fills userInfo and the header; logged-out
 * users get local defaults from UserSession. Push and sex changes are sent only when the view
 * itself was pressed, so the handlers' own programmatic updates never loop back to the server.
 */
package cc.dralavo.qinkey.ui.component.home.my

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import app.persona.remote.AgreementUrls
import app.persona.remote.AppUpdateChecker
import app.persona.remote.AppVersionHelper
import app.persona.remote.ConfirmDialog
import app.persona.remote.ImageLoader
import app.persona.remote.LiveDataObserver
import app.persona.remote.PageNavigator
import app.persona.remote.PrefsHelper
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.ViewUtils
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.FragmentMyBinding
import cc.dralavo.qinkey.model.SystemVersionModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.config.ConfigViewModel
import cc.dralavo.qinkey.ui.component.login.UserInfoViewModel
import cc.dralavo.qinkey.ui.component.my.PushViewModel
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * "我的" tab: account (avatar, name, ID), VIP state, sex, push switch, personas, help and
 * agreements, cache, version check and customer service.
 */
@AndroidEntryPoint
class MyFragment : Hilt_MyFragment() {

    private lateinit var binding: FragmentMyBinding
    private val userInfoViewModel: UserInfoViewModel by viewModels()
    private val pushViewModel: PushViewModel by viewModels()
    private val configViewModel: ConfigViewModel by viewModels()
    /**
     * Holds the last successful profile from handleUserInfo and is cleared when logged out; copyId
     * reads its identification.
     */
    private var userInfo: UseInfoModel? = null
    /** A tap on "version" shows the result; the quiet check in onResume only a newer version. */
    private var versionToast = false

    /**
     * binding is lateinit, so every handler below assumes this has already run.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentMyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupViews() {
        // Pull-to-refresh goes through refreshUserState, which ends the spinner itself when logged
        // out and otherwise leaves that to handleUserInfo.
        binding.refreshLayout.setOnRefreshListener { refreshUserState() }
        binding.viewHead.setOnClickListener { openAccount() }
        binding.tvName.setOnClickListener { openAccount() }
        binding.tvPersonCenter.setOnClickListener { openAccount() }
        binding.tvId.setOnClickListener { copyId() }
        binding.tvIdCopy.setOnClickListener { copyId() }
        // Each navigation tap does nothing while the fragment is detached, because context is then
        // null.
        binding.btnBuyVip.setOnClickListener { context?.let { PageNavigator.openNormalPay(it) } }
        binding.tvFlag.setOnClickListener { context?.let { PageNavigator.openTagSetting(it) } }
        binding.tvSpecialFlag.setOnClickListener { context?.let { PageNavigator.openSpecialTagList(it) } }
        binding.tvHelp.setOnClickListener { context?.let { PageNavigator.openHelp(it) } }
        binding.tvSuggestion.setOnClickListener { context?.let { PageNavigator.openSuggestion(it) } }
        binding.tvUserAgreement.setOnClickListener { openPage("用户协议", AgreementUrls.userAgreementUrl()) }
        binding.tvPrivacy.setOnClickListener { openPage("隐私协议", AgreementUrls.privacyUrl()) }
        // The base URL and about.html are joined directly, with no separator added.
        binding.tvAboutUs.setOnClickListener { openPage("关于我们", AgreementUrls.getH5BaseUrl() + "about.html") }
        binding.viewContact.setOnClickListener { activity?.let { PageNavigator.openCustomerService(it) } }
        binding.viewCleanSave.setOnClickListener { confirmClearCache() }
        binding.viewVersion.setOnClickListener {
            // Set before the request so that handleVersion treats the reply as user-requested and
            // reports it even when no newer version exists.
            versionToast = true
            configViewModel.checkVersion(true)
        }
        binding.scNotification.setOnCheckedChangeListener { button, isChecked ->
            // Only the user's own toggle is sent; setting the switch from the server is not.
            if (button.isPressed) pushViewModel.updatePushStatus(if (isChecked) 1 else 0)
        }
        binding.rg.setOnCheckedChangeListener { group, checkedId ->
            if (!group.findViewById<View>(checkedId).isPressed) return@setOnCheckedChangeListener
            // Any button other than btn_man maps to "2", which matches the user_sex == 2 test used
            // when the screen is filled.
            val sex = if (checkedId == R.id.btn_man) "1" else "2"
            // Logged-in users save sex on the server, and handleSex reloads the profile on
            // success; logged-out users store it in the local no-login info, if there is any.
            if (UserSession.isLoggedIn()) {
                userInfoViewModel.loadUserBySex(sex)
            } else {
                context?.let { ctx ->
                    UserSession.getNoLoginUseInfo(ctx)?.let {
                        // sex is only ever "1" or "2" here, so toInt cannot throw.
                        it.user_sex = sex.toInt()
                        UserSession.saveNoLoginUseInfo(ctx, it)
                    }
                }
            }
        }
        // The version label is set once here, not on every resume.
        context?.let { binding.tvVersion.text = "v${AppVersionHelper.getVersionName(it)}" }
    }

    override fun bindObservers() {
        super.bindObservers()
        // refreshResult answers every refresh() call, whether from onResume, pull-to-refresh or
        // handleSex.
        LiveDataObserver.observe(this, userInfoViewModel.refreshResult, ::handleUserInfo)
        LiveDataObserver.observe(this, userInfoViewModel.sexResult, ::handleSex)
        LiveDataObserver.observe(this, pushViewModel.getPushStatusResult(), ::handlePushStatus)
        LiveDataObserver.observe(this, configViewModel.cacheDirLiveData) { binding.tvCache.text = it }
        LiveDataObserver.observe(this, configViewModel.versionLiveData, ::handleVersion)
    }

    override fun onResume() {
        super.onResume()
        refreshUserState()
        configViewModel.loadCacheDir()
        // Restores the switch from the stored flag, which defaults to on; this assignment is not a
        // press, so no push update is sent.
        context?.let { binding.scNotification.isChecked = PrefsHelper.getBoolean(it, PUSH_STATUS, true) }
        // Cleared before the quiet check so that no leftover tap flag makes it speak.
        versionToast = false
        configViewModel.checkVersion(false)
    }

    private fun refreshUserState() {
        if (UserSession.isLoggedIn()) {
            userInfoViewModel.refresh()
        } else {
            userInfo = null
            showLoggedOut()
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun openAccount() {
        context?.let {
            if (UserSession.isLoggedIn()) PageNavigator.openMyCenter(it) else PageNavigator.openDefaultPage(it)
        }
    }

    private fun openPage(title: String, url: String) {
        context?.let { WebViewActivity.Launcher.launch(it, title, url, false) }
    }

    private fun copyId() {
        val ctx = context ?: return
        val id = userInfo?.identification
        // With no loaded ID, as when logged out, the tap opens the default page instead of
        // copying.
        if (id.isNullOrEmpty()) {
            PageNavigator.openDefaultPage(ctx)
            return
        }
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has a null label; only the ID text is copied.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, id))
        ToastHelper.show(ctx, "ID已复制")
    }

    private fun confirmClearCache() {
        val activity = activity ?: return
        ConfirmDialog.Builder(activity).apply {
            setTitle("清除缓存")
            setContent("您确定要清除缓存吗？")
            setOnSure {
                configViewModel.clearCache()
                // The size is reloaded right after clearing so that tvCache updates through
                // cacheDirLiveData.
                configViewModel.loadCacheDir()
            }
        }.build().show()
    }

    private fun handleUserInfo(result: HttpResult<UseInfoModel>) {
        // The spinner is stopped before the result is checked, so it also stops on failure.
        if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh()
        val info = result.data
        // A success flag with no data still counts as failure: the message is shown and the
        // previous screen content stays.
        if (!result.isSuccess || info == null) {
            context?.let { ToastHelper.show(it, result.message) }
            return
        }
        userInfo = info
        context?.let { ctx ->
            UserSession.setUseInfo(ctx, info)
            // A missing avatar URL is passed on as an empty string.
            ImageLoader.loadImage(ctx, info.user_head ?: "", binding.ivHead)
        }
        binding.tvName.text = info.user_name ?: ""
        binding.tvId.text = "ID:${info.identification ?: ""}"
        ViewUtils.show(binding.tvId)
        ViewUtils.show(binding.tvIdCopy)
        binding.tvVipCount.text = "免费对话余额：${info.free_chat_number ?: 0}次"
        // Only vip_status 1 counts as VIP, and the upgrade badge also needs show_upload_vip 1; any
        // other status hides both the deadline and the badge.
        if (info.vip_status == 1) {
            binding.ivVip.isSelected = true
            binding.tvDeadline.text = "截止时间：${info.vip_exp ?: ""}"
            ViewUtils.show(binding.tvDeadline)
            if (info.show_upload_vip == 1) ViewUtils.show(binding.ivUpdate) else ViewUtils.hide(binding.ivUpdate)
        } else {
            binding.ivVip.isSelected = false
            ViewUtils.hide(binding.tvDeadline)
            ViewUtils.hide(binding.ivUpdate)
        }
        // These programmatic checks are not presses, so the rg listener does not send sex again.
        if (info.user_sex == 2) binding.btnWoman.isChecked = true else binding.btnMan.isChecked = true
    }

    private fun showLoggedOut() {
        binding.tvName.text = "登录/注册"
        ViewUtils.hide(binding.tvId)
        ViewUtils.hide(binding.tvIdCopy)
        ViewUtils.hide(binding.tvDeadline)
        ViewUtils.hide(binding.ivUpdate)
        binding.ivVip.isSelected = false
        // Falls back to 1 (man) when the fragment is detached or no local info exists.
        val sex = context?.let { UserSession.getNoLoginUseInfo(it)?.user_sex } ?: 1
        if (sex == 2) binding.btnWoman.isChecked = true else binding.btnMan.isChecked = true
    }

    private fun handleSex(result: HttpResult<List<String>>) {
        // On success the whole profile is reloaded rather than patched locally, so the radio group
        // shows what the server stored.
        if (result.isSuccess) userInfoViewModel.refresh() else context?.let { ToastHelper.show(it, result.message) }
    }

    private fun handlePushStatus(result: HttpResult<List<String>>) {
        val ctx = context ?: return
        if (result.isSuccess) {
            // Success saves the switch's current state as the new stored flag.
            PrefsHelper.putBoolean(ctx, PUSH_STATUS, binding.scNotification.isChecked)
        } else {
            // The server kept the old state: the switch goes back.
            binding.scNotification.isChecked = PrefsHelper.getBoolean(ctx, PUSH_STATUS, true)
            ToastHelper.show(ctx, result.message)
        }
    }

    private fun handleVersion(version: SystemVersionModel) {
        val activity = activity as? AppCompatActivity ?: return
        val current = AppVersionHelper.getVersionCode(activity)
        // The quiet check only speaks when there is something to install.
        if (versionToast || current < version.versionCode) {
            AppUpdateChecker.checkUpdate(activity, version, versionToast)
        }
        // Reset after every reply so that a later quiet check is not treated as a tap.
        versionToast = false
    }

    companion object {
        /**
         * Preference key read in onResume and handlePushStatus and written in handlePushStatus.
         */
        const val PUSH_STATUS = "PUSH_STATUS"
    }
}
