/*
 * Radio page for choosing full-keyboard or nine-key pinyin. On creation and on every attach,
 * syncSelection checks the button matching the stored pinyinMode while no listener is set, so only
 * a user's choice reaches onInputMethodChanged. That handler saves the mode, returns one page,
 * clears layout state, refreshes the composing view, updates KeyboardModeManager and finally
 * switches to its skbLayout.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.settingContainer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.RelativeLayout
import app.persona.remote.KeyboardLayouts
import app.persona.remote.KeyboardModeManager
import app.persona.remote.PreferenceHub
import cc.dralavo.qinkey.databinding.KeyboardSettingPinyinInputMethodContainerBinding
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.KeyboardHolder

/**
 * 拼音输入法类型设置容器
 *
 * 提供 "全键盘" / "九键" 两种拼音输入模式的单选切换，
 * 选中后立即持久化到 [PreferenceHub] 并通知 InputView 切换键盘布局。
 * 继承自 [SettingBaseContainer]。
 *
 * @param context Android Context
 * @param inputView 所属 InputView 引用
 */
class SettingPinYinInputMethodContainer(
    context: Context,
    inputView: InputView
) : SettingBaseContainer(context, inputView) {

    private lateinit var binding: KeyboardSettingPinyinInputMethodContainerBinding

    /**
     * Kept in a field so it can be removed and set again around syncSelection.
     */
    private val checkedChangeListener = RadioGroup.OnCheckedChangeListener { _, _ -> onInputMethodChanged() }

    init {
        binding = KeyboardSettingPinyinInputMethodContainerBinding.inflate(LayoutInflater.from(context))
        this.addView(binding.root, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        setupListeners()
        applyBackground()
    }

    private fun setupListeners() {
        // Runs before the listener is set, so the initial check does not count as a change.
        syncSelection()

        binding.backImage.setOnClickListener { onCloseClick(it) }
        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener)
    }

    private fun syncSelection() {
        val currentMethod = PreferenceHub.instance.inputSettings.pinyinMode.get()
        // Any other value, including an unset or unknown one, selects the full keyboard.
        if (currentMethod == "t9_pinyin") {
            binding.t9Button.isChecked = true
        } else {
            binding.allButton.isChecked = true
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If the listener stayed set, syncing would save the mode again and go back a page.
        binding.radioGroup.setOnCheckedChangeListener(null)
        syncSelection()
        binding.radioGroup.setOnCheckedChangeListener(checkedChangeListener)
    }

    private fun onCloseClick(view: View) {
        SettingContainerManager.instance.goBack()
    }

    private fun onInputMethodChanged() {
        val method: String
        val newMode: Int
        // The stored string and the mode number are chosen together, so they always match the
        // checked button.
        if (binding.t9Button.isChecked) {
            method = "t9_pinyin"
            newMode = 8209
        } else {
            method = "pinyin"
            newMode = 4113
        }
        PreferenceHub.instance.inputSettings.pinyinMode.set(method)

        SettingContainerManager.instance.goBack()

        KeyboardLayouts.getInstance().clearCache()
        KeyboardHolder.instance.reset()

        inputView.refreshComposingView()

        // In QinKey mode the new mode is only saved as the last layout instead of being set;
        // either way, skbLayout is then read for the switch.
        if (KeyboardModeManager.isQinKeyMode()) {
            KeyboardModeManager.saveLastLayout(newMode)
        } else {
            KeyboardModeManager.setMode(newMode)
        }
        KeyboardHolder.instance.switchLayout(KeyboardModeManager.skbLayout)
    }
}
