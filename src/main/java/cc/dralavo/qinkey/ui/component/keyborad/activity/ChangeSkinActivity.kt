/*
 * Shows the skin list from SkinManager in a two-column vertical grid and saves the tapped position
 * as the chat settings skin index. The binding field is lateinit, so initBinding must run before
 * initView. initView then wires the back button, the grid layout, the adapter and its click
 * callback, and only then submits the list.
 */
package cc.dralavo.qinkey.ui.component.keyborad.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cc.dralavo.qinkey.databinding.ActivityChangeSkinBinding
import cc.dralavo.qinkey.ui.base.BaseActivity
import cc.dralavo.qinkey.ui.component.keyborad.adapter.SkinAdapter
import com.chad.library.adapter4.BaseQuickAdapter
import app.persona.remote.PreferenceHub
import app.persona.remote.SkinManager
import app.persona.remote.ToastHelper

// 更换皮肤的页面
class ChangeSkinActivity : BaseActivity() {

    /**
     * Read once when the activity is constructed. A saved skin index is a position in this list,
     * so reordering skinList changes which skin a stored index refers to.
     */
    private val skins = SkinManager.skinList
    private var skinAdapter: SkinAdapter? = null
    private lateinit var binding: ActivityChangeSkinBinding

    private fun onBackClick() {
        finish()
    }

    private fun onSkinSelected(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        PreferenceHub.getInstance().chatSettings.skinIndex.value = position // 保存选择的皮肤
        // Rebinds every item, not just the old and new selections, so each cell is drawn again
        // after the index changes.
        adapter.notifyDataSetChanged() // 更新皮肤列表的显示
        ToastHelper.show(this, "更换皮肤成功！") // 显示更换成功的提示
    }

    override fun initView() {
        binding.ivBack.setOnClickListener { onBackClick() }

        // 配置皮肤列表的布局管理器
        val layoutManager = GridLayoutManager(this, 2).apply {
            orientation = androidx.recyclerview.widget.RecyclerView.VERTICAL
        }
        binding.viewList.layoutManager = layoutManager

        // 配置皮肤列表的适配器
        skinAdapter = SkinAdapter().apply {
            setOnItemClickListener { adapter, view, position -> onSkinSelected(adapter, view, position) }
        }
        binding.viewList.adapter = skinAdapter
        skinAdapter?.submitList(skins)
    }

    override fun initBinding() {
        // 初始化视图绑定
        binding = ActivityChangeSkinBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
    }
}
