/*
 * Shows a vertical list of special flags and reloads it, together with the user's info, every time
 * the screen resumes. onResume asks both view models to fetch, and observeViewModel sends their
 * results to handleSpecialFlagList and handleUserInfo. The list result refills the specialFlags
 * buffer, which the item click handler also reads, so a tapped position maps to the entry loaded
 * at that index. Tapping a row opens the detail screen with that item's id, and the create button
 * opens the nickname screen.
 */
package cc.dralavo.qinkey.ui.component.tagSetting.specialTag

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.persona.remote.LiveDataObserver
import app.persona.remote.LoadingDialog
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import cc.dralavo.qinkey.databinding.ActivitySpecialTagListBinding
import cc.dralavo.qinkey.model.SpecialFlagModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.adapter.recyclerview.SpecialTagListAdapter
import cc.dralavo.qinkey.ui.component.login.UserInfoViewModel
import cc.dralavo.qinkey.ui.component.tagSetting.SpecialFlagViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SpecialTagListActivity : Hilt_SpecialTagListActivity() {
    private lateinit var binding: ActivitySpecialTagListBinding
    private var adapter: SpecialTagListAdapter? = null
    private val pageTitle: String = "专属人设-界面"
    /**
     * This is the one list shared by the adapter and the click lookup. It is cleared and refilled
     * in place on each successful load.
     */
    private val specialFlags = mutableListOf<SpecialFlagModel>()


    override fun inflateLayout() {
        binding = ActivitySpecialTagListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }


    private val specialFlagViewModel by viewModels<SpecialFlagViewModel>()
    private val userInfoViewModel by viewModels<UserInfoViewModel>()

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, coming back from the detail or create screens reloads
        // the list.
        specialFlagViewModel.loadRecommendedTags()
        userInfoViewModel.refresh()
    }

    override fun initView() {
        super.initView()
        bindClicks()
        setupRecyclerView()
    }

    override fun observeViewModel() {
        LiveDataObserver.observe(this, specialFlagViewModel.recommendedTags) { result ->
            handleSpecialFlagList(result)
        }
        LiveDataObserver.observe(this, userInfoViewModel.refreshResult) { result ->
            handleUserInfo(result)
        }
    }

    /**
     * 配置 RecyclerView
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvList.layoutManager = layoutManager

        val adapter = SpecialTagListAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val tag = specialFlags.getOrNull(position) ?: return@setOnItemClickListener
            val intent = Intent(this, SpecialTagDetailActivity::class.java)
            // A null id is sent as an empty string, so the "id" extra is always set.
            intent.putExtra("id", tag.id?.toString() ?: "")
            startActivity(intent)
        }
        this.adapter = adapter
        binding.rvList.adapter = this.adapter
    }

    /**
     * 初始化点击事件
     */
    private fun bindClicks() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.btnCreate.setOnClickListener { startActivity(Intent(this,SpecialTagNickNameActivity::class.java)) }
    }

    /**
     * 处理专属人设列表结果。
     */
    fun handleSpecialFlagList(result: HttpResult<List<SpecialFlagModel>>) {
        if (result.isSuccess) {
            // A success with null data keeps the previous items.
            result.data?.let { list ->
                specialFlags.clear()
                specialFlags.addAll(list)
                adapter?.submitList(specialFlags)
            }
        } else {
            ToastHelper.show(this, result.message)
        }
        // Runs on both the success and failure paths.
        LoadingDialog.dismissLoading()
    }

    /**
     * 处理最新用户信息结果。
     */
    private fun handleUserInfo(result: HttpResult<UseInfoModel>) {
        // When data is null, nothing is stored; otherwise the session is written only on success.
        val info = result.data ?: return
        if (result.isSuccess) {
            UserSession.setUseInfo(this, info)
        }
    }

}
