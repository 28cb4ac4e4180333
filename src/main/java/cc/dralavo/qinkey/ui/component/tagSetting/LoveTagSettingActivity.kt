/*
 * Shows recommended tags for the user's gender and lets the user add one to their saved selection.
 * Each onResume refreshes user info. Its handler copies persona_list_new into selectedTags and
 * only then requests the gender tags, so the tag handler can mark entries already chosen. Tapping
 * an unselected tag stores it in pendingTag and saves it ahead of the current selection. The save
 * result then moves it into selectedTags and redraws its row.
 */
package cc.dralavo.qinkey.ui.component.tagSetting

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.ActivityLoveTagSettingBinding
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.adapter.recyclerview.LoveTagRecommendAdapter
import cc.dralavo.qinkey.ui.component.login.UserInfoViewModel
import app.persona.remote.EventTracker
import app.persona.remote.LoadingDialog
import app.persona.remote.PageNavigator
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.observe
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoveTagSettingActivity : Hilt_LoveTagSettingActivity() {

    private val pageTitle = "情话人设-界面"

    private lateinit var binding: ActivityLoveTagSettingBinding

    private val tagSettingViewModel: TagSettingViewModel by viewModels()
    private val userInfoViewModel: UserInfoViewModel by viewModels()

    private var recommendAdapter: LoveTagRecommendAdapter? = null
    private val selectedTags = mutableListOf<ChatAnswerTypeModel>()
    private val recommendTags = mutableListOf<ChatAnswerTypeModel>()
    /**
     * Holds the tag waiting for its save result; addTagToKeyboard sets it and handleUpdateMyTag
     * clears it.
     */
    private var pendingTag: ChatAnswerTypeModel? = null

    override fun bindLayout() {
        binding = ActivityLoveTagSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupListeners() {
        setupRecyclerView()
        binding.ivBack.setOnClickListener { finish() }
        binding.btnMy.setOnClickListener { PageNavigator.openHelp(this) }
    }

    override fun onResume() {
        super.onResume()
        userInfoViewModel.refresh()
    }

    override fun onStop() {
        if (UserSession.isLoggedIn()) userInfoViewModel.syncUserInfo(true)
        super.onStop()
    }

    override fun observeData() {
        observe(this, userInfoViewModel.refreshResult, ::handleUserInfo)
        observe(this, tagSettingViewModel.getSavedTags(), ::handleUpdateMyTag)
        observe(this, tagSettingViewModel.getGenderTags(), ::handleLoveFlagList)
    }

    private fun setupRecyclerView() {
        val lm = LinearLayoutManager(this)
        lm.orientation = LinearLayoutManager.VERTICAL
        binding.rvList.layoutManager = lm
        recommendAdapter = LoveTagRecommendAdapter().also {
            it.addOnItemChildClickListener(R.id.iv_action) { _, _, pos -> addTagToKeyboard(pos) }
        }
        binding.rvList.adapter = recommendAdapter
    }

    // region Handlers

    private fun handleUserInfo(result: HttpResult<UseInfoModel>) {
        val info = result.data
        if (result.isSuccess() && info != null) UserSession.setUseInfo(this, info)
        if (info == null) { ToastHelper.show(this, result.message); return }
        selectedTags.clear()
        info.persona_list_new?.let { selectedTags.addAll(it) }
        // Falls back to 1 when the session has no user info or no user_sex.
        tagSettingViewModel.loadGenderTags(UserSession.useInfo?.user_sex ?: 1)
    }

    private fun handleLoveFlagList(result: HttpResult<List<ChatAnswerTypeModel>>) {
        // Every fetched tag gets type 0, and the filter below compares only selected tags of type
        // 0. For example, selected type-0 ids [3, 7] mark recommended tags 3 and 7 as selected.
        result.data?.forEach { it.type = 0 }
        recommendTags.clear()
        if (result.isSuccess()) {
            result.data?.let { recommendTags.addAll(it) }
            val selectedIds = selectedTags.filter { it.type == 0 }.map { it.id }
            recommendTags.forEach { it.isSelect = selectedIds.contains(it.id) }
        } else {
            ToastHelper.show(this, result.message)
        }
        // The list is submitted even on failure, and it is then empty because recommendTags was
        // cleared above.
        recommendAdapter?.submitList(recommendTags)
        LoadingDialog.dismissLoading()
    }

    private fun handleUpdateMyTag(result: HttpResult<List<String>>) {
        if (result.isSuccess()) {
            // The new tag goes to index 0, matching the order sent to saveTags.
            pendingTag?.let { it.isSelect = true; selectedTags.add(0, it) }
            val idx = recommendTags.indexOf(pendingTag)
            if (idx == -1) return
            recommendAdapter?.notifyItemChanged(idx)
        } else {
            ToastHelper.show(this, result.message)
        }
        pendingTag = null
        LoadingDialog.dismissLoading()
    }

    private fun addTagToKeyboard(position: Int) {
        val tag = recommendTags[position] ?: return
        // Tracking fires before any check, so taps on tags that are already selected are recorded
        // too, even though they then do nothing.
        EventTracker.trackLegacy("6dMbJTmI", mutableMapOf("id" to (tag.id ?: "")))
        if (tag.isSelect) return
        // A VIP-only tag sends a non-VIP user to the payment page and saves nothing.
        if (tag.is_vip == 1 && !UserSession.isVip()) PageNavigator.openNormalPay(this)
        else {
            // Saving needs at least one tag already in the selection.
            if (selectedTags.isEmpty()) { ToastHelper.show(this, "无法添加到键盘"); return }
            LoadingDialog.showLoading(this)
            pendingTag = tag
            // The new tag comes first, followed by the existing selection; for example, new tag A
            // with selection [B, C] sends [A, B, C].
            val list = mutableListOf<ChatAnswerTypeModel>()
            list.add(pendingTag!!)
            list.addAll(selectedTags)
            tagSettingViewModel.saveTags(list)
        }
    }
    // endregion
}
