/*
 * Serves as the entry choice between logging in and starting fresh. initView sets up ads and
 * either fetches remote data or shows the close ad, depending on ChannelInfo. It sends the
 * activation report behind a saved flag and wires the two buttons. observeViewModel sends
 * splashViewModel.resultLiveData to handleCloseConfigCSJSDK, which may show the close ad. onResume
 * sends an already logged-in user straight to HomeActivity.
 */
package cc.dralavo.qinkey.ui.component.initStep

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import app.persona.remote.ChannelInfo
import app.persona.remote.LiveDataObserver
import app.persona.remote.NetworkMonitor
import app.persona.remote.PageNavigator
import app.persona.remote.PrefsHelper
import app.persona.remote.UserSession
import cc.dralavo.qinkey.app.MyApplication
import cc.dralavo.qinkey.databinding.ActivityLoginGuideBinding
import cc.dralavo.qinkey.model.CloseCSJModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.home.HomeActivity
import cc.dralavo.qinkey.ui.component.splash.SplashViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginGuideActivity : Hilt_LoginGuideActivity() {
    private lateinit var binding: ActivityLoginGuideBinding
    private val pageTitle = "选择登录方向-界面"

    private val splashViewModel: SplashViewModel by viewModels()

    // ==================== 生命周期 ====================

    override fun inflateLayout() {
        binding = ActivityLoginGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not just the first. A user who comes back here after logging
        // in through PageNavigator is redirected home and this page is closed.
        if (UserSession.isLoggedIn()) {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    override fun initView() {
        MyApplication.getInstance().initAds()
        if (ChannelInfo.isEnabled()) {
            splashViewModel.fetchAndPublish()
        } else {
            MyApplication.getInstance().showCloseAd(this)
        }

        NetworkMonitor(this)

        // 首次启动时上报激活
        val prefs = PrefsHelper
        // The flag is written as soon as fetchConfig is called, whatever the request's result.
        // Later launches therefore skip this block even if the first report did not complete.
        if (!prefs.getBoolean(MyApplication.getInstance(), "APP_IS_ACTIVE_REPORT", false)) {
            splashViewModel.fetchConfig()
            // 标记已上报 避免重复上报
            prefs.putBoolean(MyApplication.getInstance(), "APP_IS_ACTIVE_REPORT", true)
        }
        splashViewModel.fetchBySource(1)

        binding.btnOld.setOnClickListener { onLoginClick(it) }
        binding.btnNew.setOnClickListener { openSelectSex(it) }
    }
    override fun observeViewModel() {
        LiveDataObserver.observe(this, splashViewModel.resultLiveData, ::handleCloseConfigCSJSDK)
    }

    // ==================== 接口数据回调函数 ====================

    /** 关停广告配置回调 */
    private fun handleCloseConfigCSJSDK(result: HttpResult<CloseCSJModel>) {
        if (result.isSuccess) {
            // Null data counts as 0 and leaves ads alone, while a value such as close_csj = 1
            // shows the close ad. Failed results are ignored entirely.
            if ((result.data?.close_csj ?: 0) != 0) {
                MyApplication.getInstance().showCloseAd(this)
            }
        }
    }

    // ==================== 页面跳转 ====================

    /** 登录入口点击 */
    private fun onLoginClick(view: View) {
        // This page is not finished here, so returning to it passes through onResume and its login
        // check.
        PageNavigator.openDefaultPage(this)
    }

    /** 选择性别引导 */
    private fun openSelectSex(view: View) {
        startActivity(Intent(this, SelectSexActivity::class.java))
        // Finishing removes the guide from the back stack, so back from SelectSexActivity does not
        // return here.
        finish()
    }
}
