/*
 * Shows a bottom popup over the keyboard input view that lists purchasable packages in a
 * three-column grid and lets the user pick one or go to recharge. Construction inflates the
 * binding, wires the views, starts loading the package list in the input service's coroutine scope
 * and sizes the window. Load results are switched to the main thread before they touch views or
 * the shared payList. The chosen position is kept in selectedIndex and in preferences under
 * KEYBOARD_SWITCH_PACKAGE_INDEX, both after loading and on each tap.
 */
package app.persona.remote

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.dralavo.qinkey.databinding.DialogKeyboardVipBinding
import cc.dralavo.qinkey.model.PayModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.keyborad.adapter.KeyboardPayItemAdapter
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView
import cc.torveria.hzbc.base.R
import com.chad.library.adapter4.BaseQuickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KeyboardPayPopup(
    private val context: Context,
    private val inputView: InputView,
    private val onGoToRecharge: () -> Unit
) : PopupWindow(context) {

    private lateinit var binding: DialogKeyboardVipBinding
    /**
     * The adapter is handed this list, and both item taps and load results read and change it, so
     * grid positions match indexes here.
     */
    private val payList = mutableListOf<PayModel>()
    private var adapter: KeyboardPayItemAdapter? = null
    private var selectedIndex = 0 // 记录当前选中的索引

    /**
     * The binding must be inflated and set as contentView before initViews and loadPayList run,
     * because both touch binding views.
     */
    init {
        binding = DialogKeyboardVipBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root

        initViews()
        loadPayList()
        configureWindow()
    }

    private fun initViews() {
        initRecyclerView()

        // 关闭按钮
        binding.ivBack.setOnClickListener {
            onCloseClick(it)
        }

        // 充值按钮
        binding.btnRecharge.setOnClickListener {
            onRechargeClick(it)
        }

        // 应用皮肤
        binding.root.background = SkinManager.currentSkin.backgroundDrawable
    }

    private fun initRecyclerView() {
        binding.rvVipList.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        adapter = KeyboardPayItemAdapter()

        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<PayModel> {
            override fun onClick(
                adapter: BaseQuickAdapter<PayModel, *>,
                view: View,
                position: Int
            ) {
                // Ignores a position outside payList, for example a tap that arrives while the
                // list is still empty.
                val item = payList.getOrNull(position) ?: return

                // 更新选中索引
                selectedIndex = position
                // Persists the tapped position. A completed load writes 0 under the same key.
                PrefsHelper.putInt(context, "KEYBOARD_SWITCH_PACKAGE_INDEX", selectedIndex)

                // 更新提示文本
                binding.actTips.text = item.tips ?: ""

                // 更新所有项的选中状态
                payList.forEach { it.isSelect = it.id == item.id }
                // Selection is matched by id, so every item sharing the tapped id is marked
                // selected and all others are cleared before the same list is resubmitted.
                adapter.submitList(payList)
            }

        })

        binding.rvVipList.adapter = adapter
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    /**
     * Dismisses first and then runs the callback, so recharge navigation starts with the popup
     * already closed.
     */
    private fun onRechargeClick(view: View?) {
        dismiss()
        onGoToRecharge()
    }

    private fun loadPayList() {
        // Collection runs on the service scope, and nothing here cancels it when the popup is
        // dismissed, so results can still arrive afterwards.
        inputView.service.scope.launch {
            inputView.service.payRepository.fetchPayPages(ChannelInfo.channelId(), 0)
                .collect {
                    onPayListResult(it)
                }
        }

    }

    /**
     * Switches to the main thread because it writes views and payList. A null or empty list and a
     * failed result each show a toast and leave the grid unchanged.
     */
    private suspend fun onPayListResult(data: HttpResult<List<PayModel>>) {
        withContext(Dispatchers.Main) {
            if (data.isSuccess()) {
                val list = data.data
                if (list.isNullOrEmpty()) {
                    ToastHelper.show(context, "套餐列表为空")
                    return@withContext
                }

                // 默认选中第一项
                list.getOrNull(0)?.isSelect = true

                // 保存默认选中
                PrefsHelper.putInt(context, "KEYBOARD_SWITCH_PACKAGE_INDEX", 0)

                // 更新提示文本为第一项
                binding.actTips.text = list.getOrNull(0)?.tips ?: ""

                // The first item is flagged before the items are added, so the first submit
                // already shows position 0 selected, matching the stored index 0.
                payList.addAll(list)
                adapter?.submitList(payList)
            }else{
                ToastHelper.show(context, "获取套餐列表失败")
            }
        }

    }

    private fun configureWindow() {
        // 设置PopupWindow属性
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height covers the keyboard plus the extra area; for example, 800 + 120 gives 920, so
        // the popup overlays the whole keyboard region from the bottom.
        height = DisplayConfig.getInstance().keyboardHeight() + DisplayConfig.getInstance().extraHeight()
        isOutsideTouchable = false
        isClippingEnabled = false
        animationStyle = R.style.DialogInOutAnimation
        // A transparent window background leaves the skin drawable set on the root in initViews as
        // the only visible background.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun showAtBottom() {
        // inputView only anchors the window to its token. Placement is the bottom of the screen
        // with no offset.
        showAtLocation(inputView, Gravity.BOTTOM, 0, 0)
    }
}
