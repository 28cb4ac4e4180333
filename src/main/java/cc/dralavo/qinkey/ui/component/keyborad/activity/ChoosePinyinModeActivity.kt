/*
 * Lets the user choose between T9 pinyin and full pinyin, with the stored choice preselected. On
 * confirm it writes the pinyin mode and rewrites any keyboard mode code that belongs to the other
 * scheme. It then sets a preference flag, opens the chat screen and closes itself.
 */
package cc.dralavo.qinkey.ui.component.keyborad.activity

import android.content.Intent
import cc.dralavo.qinkey.databinding.ActivityChoosePinyinModeBinding
import cc.dralavo.qinkey.ui.base.BaseActivity
import cc.dralavo.qinkey.ui.component.chat.ChatActivity
import app.persona.remote.PreferenceHub
import app.persona.remote.PrefsHelper

// 选择输入模式的页面
class ChoosePinyinModeActivity : BaseActivity() {

    private lateinit var binding: ActivityChoosePinyinModeBinding

    // 处理返回按钮的点击事件
    private fun onBackClick() {
        finish()
    }

    // 处理确认按钮的点击事件
    private fun onConfirmClick() {
        // Only the exact codes 0x1011 and 0x2011 are swapped, on both the primary and the
        // secondary keyboard mode, and any other stored mode is left as it is. For example, a
        // primary mode of 0x1011 becomes 0x2011 when T9 is chosen.
        if (binding.btnT9.isChecked) {
            // 选择 T9 拼音模式
            PreferenceHub.getInstance().inputSettings.pinyinMode.value = "t9_pinyin"
            if (PreferenceHub.getInstance().inputSettings.keyboardMode.value == 0x1011) {
                PreferenceHub.getInstance().inputSettings.keyboardMode.value = 0x2011
            }
            if (PreferenceHub.getInstance().inputSettings.secondaryKeyboardMode.value == 0x1011) {
                PreferenceHub.getInstance().inputSettings.secondaryKeyboardMode.value = 0x2011
            }
        } else {
            // 选择全拼模式
            PreferenceHub.getInstance().inputSettings.pinyinMode.value = "pinyin"
            if (PreferenceHub.getInstance().inputSettings.keyboardMode.value == 0x2011) {
                PreferenceHub.getInstance().inputSettings.keyboardMode.value = 0x1011
            }
            if (PreferenceHub.getInstance().inputSettings.secondaryKeyboardMode.value == 0x2011) {
                PreferenceHub.getInstance().inputSettings.secondaryKeyboardMode.value = 0x1011
            }
        }
        // Set to true on every confirm, whichever option was checked.
        PrefsHelper.putBoolean(this, "IS_SETTING_PINYIN_MODE_IN_ACTIVITY", true)

        // 跳转到聊天页面
        startActivity(Intent(this, ChatActivity::class.java))
        // Finishing after starting the chat screen removes this page from the back stack.
        finish()
    }

    override fun initView() {
        // 初始化控件并设置按钮点击事件
        binding.ivBack.setOnClickListener { onBackClick() }
        binding.btnNext.setOnClickListener { onConfirmClick() }

        // 设置当前选中的输入模式
        if (PreferenceHub.getInstance().inputSettings.pinyinMode.value == "t9_pinyin") {
            binding.btnT9.isChecked = true
        } else {
            binding.btnAll.isChecked = true
        }
    }

    override fun initBinding() {
        // 初始化视图绑定
        binding = ActivityChoosePinyinModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
    }
}
