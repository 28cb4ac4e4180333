/*
 * Guides the user through two system steps for this keyboard: enabling it under the available
 * virtual keyboards, then choosing it as the current input method. Each time the screen resumes or
 * regains window focus, refreshPermissionState asks InputPermissionHelper for both flags and
 * either leaves the screen or sets the step text, button states and guide image. Button one opens
 * system settings through an activity-result launcher, and button two opens the system input
 * method picker. The launcher's callback does nothing, so state changes made in settings show up
 * through onResume.
 */
package cc.dralavo.qinkey.ui.component.initStep

import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.persona.remote.GuideStep
import app.persona.remote.ImageLoader
import app.persona.remote.InputPermissionHelper
import app.persona.remote.PageNavigator
import app.persona.remote.PrefsHelper
import cc.dralavo.qinkey.databinding.ActivityOpenPermissionBinding
import cc.dralavo.qinkey.ui.component.chat.ChatActivity
import cc.dralavo.qinkey.ui.component.keyborad.activity.ChoosePinyinModeActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OpenPermissionActivity : Hilt_OpenPermissionActivity() {

    lateinit var binding: ActivityOpenPermissionBinding

    val pageName = "打开权限-界面"

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * the Activity Result API requires.
     */
    val settingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onSettingsResult(result) }

    override fun initBinding() {
        binding = ActivityOpenPermissionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { onCloseClick(it) }
        binding.btnOne.setOnClickListener { onOpenSettingsClick(it) }
        binding.btnTwo.setOnClickListener { onGuideClick(it) }
    }

    override fun initData() {}

    override fun onResume() {
        super.onResume()
        refreshPermissionState()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Window focus also comes back when a dialog such as the input method picker closes, so
        // the state is read again then; passing false keeps this refresh from scheduling another
        // picker.
        if (hasFocus) refreshPermissionState(needShowPickInputDialog = false)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 事件处理
    // ─────────────────────────────────────────────────────────────────────────

    private fun onCloseClick(v: View) {
        finish()
    }

    /**
     * 尝试进入「可用虚拟键盘」子页面，失败降级到通用输入法设置
     */
    private fun onOpenSettingsClick(v: View) {
        // The explicit SubSettings component with fragment extras opens the virtual keyboard list
        // directly; if no activity resolves it, launch throws and the catch opens the general
        // input method settings instead.
        try {
            val intent = Intent().apply {
                component = ComponentName(
                    "com.android.settings",
                    "com.android.settings.SubSettings"
                )
                putExtra(":settings:show_fragment_title", "启用亲Key键盘服务")
                putExtra(":settings:show_fragment_as_subsetting", true)
                putExtra(
                    ":settings:show_fragment",
                    "com.android.settings.inputmethod.AvailableVirtualKeyboardFragment"
                )
            }
            settingsLauncher.launch(intent)
        } catch (e: Exception) {
            settingsLauncher.launch(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
        }
    }

    /**
     * 调出系统输入法选择器
     */
    private fun onGuideClick(v: View) {
        InputPermissionHelper.showInputMethodPicker(this)
    }

    private fun onSettingsResult(result: ActivityResult) {
        // 从系统设置返回后，通过 onResume 自动刷新状态
    }

    // ─────────────────────────────────────────────────────────────────────────
    // 状态刷新
    // ─────────────────────────────────────────────────────────────────────────

    fun refreshPermissionState(needShowPickInputDialog: Boolean = true) {
        val enabled = InputPermissionHelper.isInputMethodEnabled(this)
        val default = InputPermissionHelper.isInputMethodDefault(this)
        // Branch order matters because the first case needs both flags: enabled and not default
        // goes to the second branch, default and not enabled to the third, and neither to the else
        // branch.
        when {
            enabled && default -> navigateAfterPermissions()
            enabled -> onAllPermissionsEnabled(needShowPickInputDialog)
            default -> onOnlyDefaultEnabled()
            else -> onOnlyEnabledButNotDefault()
        }
    }

    /**
     * 两个权限都开了 → 直接跳转
     */
    private fun navigateAfterPermissions() {
        // With the flag false the user goes on to ChoosePinyinModeActivity; with it true,
        // ChatActivity opens only if the launching intent asked for it, and otherwise this screen
        // just closes.
        val isSettingMode = PrefsHelper.getBoolean(
            this, "IS_SETTING_PINYIN_MODE_IN_ACTIVITY", false
        )
        if (!isSettingMode) {
            startActivity(Intent(this, ChoosePinyinModeActivity::class.java))
        } else if (intent.getBooleanExtra("NEED_GO_TO_CHAT_ACTIVITY", false)) {
            startActivity(Intent(this, ChatActivity::class.java))
        }
        // Runs on every path, so this screen closes once both flags are set, whichever target was
        // started.
        finish()
    }

    /**
     * 只开了启用，没切换输入法 → 引导切换
     */
    private fun onAllPermissionsEnabled(needShowPickInputDialog: Boolean) {
        // Enabling is done at this point, so only the switch button stays active.
        binding.btnOne.isEnabled = false
        binding.btnTwo.isEnabled = true
        binding.tv3.text = "第二步：切换亲key键盘输入法"
        ImageLoader.loadImageWithScale(
            this,
            PageNavigator.buildIconUrl(GuideStep.KEYBOARD),
            binding.ivIntroduce
        )
        if (needShowPickInputDialog) {
            // Runs on the main thread in lifecycleScope, so the delayed picker is cancelled if the
            // activity is destroyed during the 600 ms wait.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(600L)
                InputPermissionHelper.showInputMethodPicker(this@OpenPermissionActivity)
            }
        }
    }

    /**
     * 只切换了但没启用 → 引导启用
     */
    private fun onOnlyDefaultEnabled() {
        // Same UI as the neither-flag case, since enabling is the missing step in both.
        binding.btnOne.isEnabled = true
        binding.btnTwo.isEnabled = false
        binding.tv3.text = "第一步：【可用虚拟键盘】中，启用亲Key键盘输入法"
        ImageLoader.loadImageWithScale(
            this,
            PageNavigator.buildIconUrl(GuideStep.ENABLE),
            binding.ivIntroduce
        )
    }

    /**
     * 都没开 → 引导启用
     */
    private fun onOnlyEnabledButNotDefault() {
        // Identical to onOnlyDefaultEnabled; a change to the first-step UI has to be made in both
        // methods.
        binding.btnOne.isEnabled = true
        binding.btnTwo.isEnabled = false
        binding.tv3.text = "第一步：【可用虚拟键盘】中，启用亲Key键盘输入法"
        ImageLoader.loadImageWithScale(
            this,
            PageNavigator.buildIconUrl(GuideStep.ENABLE),
            binding.ivIntroduce
        )
    }
}
