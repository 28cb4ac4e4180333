/*
 * Waits for the user to enable the app's input method, then hands off to ChatActivity. The enabled
 * state is checked by InputPermissionHelper on every resume and whenever the window regains focus.
 * Either check can call navigateToChat, which hides the soft keyboard from etAnswer before
 * starting the chat and finishing. The two buttons lead to the settings page or to the home
 * screen.
 */
package cc.dralavo.qinkey.ui.component.initStep

import android.content.Intent
import android.view.View
import app.persona.remote.GuideStep
import app.persona.remote.ImageLoader
import app.persona.remote.InputPermissionHelper
import app.persona.remote.PageNavigator
import app.persona.remote.PageTracker
import app.persona.remote.ViewUtils
import cc.dralavo.qinkey.databinding.ActivityOpenKeyboardBinding
import cc.dralavo.qinkey.ui.component.chat.ChatActivity
import cc.dralavo.qinkey.ui.component.home.HomeActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OpenKeyboardActivity : Hilt_OpenKeyboardActivity() {
    // 页面标题
    private val pageTitle: String = "打开键盘-界面"

    private lateinit var binding: ActivityOpenKeyboardBinding

    // ==================== 输入法状态检测 ====================

    /** 检查输入法是否已开启，已开启则进入聊天界面 */
    fun updateSettingsVisibility() {
        val isInputEnabled = InputPermissionHelper.isInputEnabled(this)
        if (isInputEnabled) {
            // Both views are shown just before navigateToChat finishes this activity. They are
            // visible here only while the input method is enabled.
            ViewUtils.show(binding.viewMine)
            ViewUtils.show(binding.viewSetting)
            navigateToChat()
        } else {
            ViewUtils.hide(binding.viewMine)
            ViewUtils.hide(binding.viewSetting)
        }
    }

    // ==================== 生命周期 ====================

    override fun inflateLayout() {
        binding = ActivityOpenKeyboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initView() {
        val fullUrl = PageNavigator.buildIconUrl(GuideStep.KEYBOARD)
        ImageLoader.loadImageWithScale(this, fullUrl, binding.ivIntroduce)
        // Focusing etAnswer lets the user try the keyboard in place once it is enabled.
        binding.etAnswer.requestFocus()
        bindClickListeners()
        PageTracker.track(this)
    }

    override fun observeViewModel() {}

    override fun onResume() {
        super.onResume()
        updateSettingsVisibility()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus can return without a resume, for example when a dialog over this window closes.
        // This check covers that case, and both it and onResume may call navigateToChat.
        if (hasFocus && InputPermissionHelper.isInputEnabled(this)) {
            navigateToChat()
        }
    }

    // ==================== 页面跳转 ====================

    /** 进入聊天页面并结束当前页 */
    private fun navigateToChat() {
        ViewUtils.hideKeyboard(binding.etAnswer)
        startActivity(Intent(this, ChatActivity::class.java))
        finish()
    }

    // ==================== 点击事件处理 ====================

    /** 绑定所有点击事件 */
    override fun bindClickListeners() {
        binding.viewSetting.setOnClickListener { onOpenKeyboardClick(it) }
        binding.viewMine.setOnClickListener { onHomeClick(it) }
    }

    /** 设置按钮点击 */
    private fun onOpenKeyboardClick(view: View) {
        // The keyboard is hidden first so it does not stay open over the page PageNavigator opens.
        ViewUtils.hideKeyboard(binding.etAnswer)
        PageNavigator.openPage(this)
    }

    /** 返回首页 */
    private fun onHomeClick(view: View) {
        ViewUtils.hideKeyboard(binding.etAnswer)
        // HomeActivity gets the "index" extra set to its DEFAULT page. This activity is not
        // finished, so back from home returns here.
        startActivity(Intent(this, HomeActivity::class.java).apply {
            putExtra("index", HomeActivity.pageIndexes.DEFAULT)
        })
    }
}
