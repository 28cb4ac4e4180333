/*
 * Main settings grid of the keyboard. Construction inflates the layout, wires the back button and
 * a three-column adapter over every MoreFunctionType value, then applies the skin background. A
 * tap is mapped by position to its type and handled in onItemClick. That handler either moves
 * between pages through SettingContainerManager, opens a page via InputViewLauncher, or flips a
 * chat setting in PreferenceHub and rebinds the grid. The grid is also rebound on each attach and
 * on refresh, so item views can follow the stored state.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.settingContainer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.EventTracker
import app.persona.remote.InputViewLauncher
import app.persona.remote.MoreFunctionType
import app.persona.remote.PreferenceHub
import app.persona.remote.ToastHelper
import cc.dralavo.qinkey.databinding.LayoutKeyboardSettingBinding
import cc.dralavo.qinkey.ui.component.keyborad.adapter.SettingMoreFunctionAdapter
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView

/**
 * 设置模块容器
 *
 * 键盘"设置"标签页的主页面，以宫格形式展示可用功能项，
 * 支持切换拼音输入法类型、切换皮肤、游戏键盘等操作。
 * 继承自 [SettingBaseContainer]，统一应用皮肤背景。
 *
 * @param context Android Context
 * @param inputView 所属 InputView 引用
 */
class SettingContainer(
    context: Context,
    inputView: InputView
) : SettingBaseContainer(context, inputView) {
    private var adapter: SettingMoreFunctionAdapter? = null
    /**
     * Backs the grid; it is declared above the init block so it already exists when init() fills
     * it.
     */
    private val items = mutableListOf<MoreFunctionType>()
    private lateinit var binding: LayoutKeyboardSettingBinding

    init {
        // Inflated without a parent, so the root is added here by hand to fill this container.
        binding = LayoutKeyboardSettingBinding.inflate(LayoutInflater.from(context))
        this.addView(binding.root, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        init()
        applyBackground()
    }

    /**
     * Clearing before adding keeps repeated calls from duplicating entries; the adapter is created
     * once and reused.
     */
    private fun setupAdapter() {
        items.clear()
        items.addAll(MoreFunctionType.values())
        if (adapter == null) {
            adapter = SettingMoreFunctionAdapter()
        }
        // Position is looked up with getOrNull, so an out-of-range index gives null and the click
        // is ignored.
        adapter?.setOnItemClickListener { _, view, position ->
            onItemClick(items.getOrNull(position), view)
        }
        // Three columns: for example, seven entries would lay out as rows of 3, 3 and 1.
        binding.viewFunctionList.layoutManager =
            GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        binding.viewFunctionList.adapter = adapter
        adapter?.submitList(items)
    }

    override fun refresh() {
        adapter?.notifyDataSetChanged()
    }

    fun setupListeners() {
        binding.ivBack.setOnClickListener {
            onCloseClick(it)
        }
    }

    fun init() {
        setupListeners()
        setupAdapter()
    }

    /**
     * Rebinds every item when the page is shown again, so changes made while it was detached show
     * up.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Closes the whole settings flow, unlike the pinyin page, whose back button returns one page.
     */
    private fun onCloseClick(view: View) {
        SettingContainerManager.instance.dismiss()
    }

    /**
     * A null type and any type not listed below do nothing.
     */
    private fun onItemClick(type: MoreFunctionType?, view: View) {
        type?.let {
            when (it) {
                MoreFunctionType.SWITCH_PINYIN_INPUT_METHOD -> {
                    SettingContainerManager.instance.show(SettingContainerManager.Page.PinYin)
                }

                MoreFunctionType.Game -> {
                    // Boolean flip: turning it on closes settings, reports an event and updates
                    // the popup visibility; turning it off leaves the page open.
                    val currentState =
                        PreferenceHub.instance.chatSettings.gameKeyboard.get()
                    val newState = !currentState
                    PreferenceHub.instance.chatSettings.gameKeyboard
                        .set(newState)

                    // Rebinds before any dismiss, so the grid already shows the new state.
                    adapter?.notifyDataSetChanged()

                    if (newState) {
                        SettingContainerManager.instance.dismiss()
                        ToastHelper.show(context, "游戏键盘已开启")
                        EventTracker.trackLegacy(
                            "AGn1mkvN"
                        )
                        inputView.updatePopupVisibility()

                    } else {
                        ToastHelper.show(context, "游戏键盘已关闭")
                        EventTracker.trackLegacy(
                            "SXDFVHbb"
                        )
                    }
                }

                // Each navigation item closes settings first, then opens its page for the same
                // inputView.
                MoreFunctionType.CHANGE_SKIN -> {
                    SettingContainerManager.instance.dismiss()
                    InputViewLauncher.openSkinPage(context, inputView)
                }

                MoreFunctionType.JUMP_MINE -> {
                    SettingContainerManager.instance.dismiss()
                    InputViewLauncher.openMinePage(context, inputView)
                }

                MoreFunctionType.Jump_PERSONAL_FLAG -> {
                    SettingContainerManager.instance.dismiss()
                    InputViewLauncher.openPersonalFlagPage(context, inputView)
                }

                MoreFunctionType.MULTIPLE_REPLY -> {
                    val currentState =
                        PreferenceHub.instance.chatSettings.multipleReply.get()
                    // Only 0 becomes 1; any other stored value, such as 1 or an unexpected 2,
                    // becomes 0.
                    val newState = if (currentState == 0) 1 else 0
                    PreferenceHub.instance.chatSettings.multipleReply
                        .set(newState)

                    if (newState == 1) {
                        ToastHelper.show(context, "多条回复已开启")
                    } else {
                        ToastHelper.show(context, "多条回复已关闭")
                    }

                    adapter?.notifyDataSetChanged()
                }

                MoreFunctionType.CHAT_MODEL_CONSIDER_MORE -> {
                    val currentState =
                        PreferenceHub.instance.chatSettings.chatModel.get()
                    val newState = if (currentState == 0) 1 else 0
                    PreferenceHub.instance.chatSettings.chatModel
                        .set(newState)

                    if (newState == 1) {
                        ToastHelper.show(context, "已开启，回答高级响应慢")
                    } else {
                        ToastHelper.show(context, "已关闭，回答精简响应快")
                    }

                    adapter?.notifyDataSetChanged()

                    // The event carries the new state as text, "1" or "0".
                    EventTracker.trackLegacy(
                        "nzZEkzk0",
                        mutableMapOf("model_type" to newState.toString())
                    )
                }

                else -> {}
            }
        }
    }
}
