/*
 * Lets the user browse recommended tags grouped by flag type and add them to their own selected
 * tag list. On resume, the selected tags come from the server when logged in, or from locally
 * stored no-login info otherwise. Either path ends in loadRecommendTags. That call fetches the
 * week ranking or the chosen type's tags, and each LiveData handler marks which recommendations
 * are already selected before handing the list to the adapter. selectedFlagType, selectedTags,
 * recommendTags and pendingTag are shared between click handlers and result callbacks.
 * loadDefaultTags appends server flag types after the built-in week ranking entry.
 */
package cc.dralavo.qinkey.ui.component.tagSetting

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.ActivityTagSettingBinding
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.model.FlagTypeModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.adapter.recyclerview.FlagTypeAdapter
import cc.dralavo.qinkey.ui.adapter.recyclerview.TagRecommendAdapter
import cc.dralavo.qinkey.ui.base.BaseActivity
import cc.dralavo.qinkey.ui.component.chat.FlagAndStartViewModel
import cc.dralavo.qinkey.ui.component.login.UserInfoViewModel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.persona.remote.AddFlagDialog
import app.persona.remote.LiveDataObserver
import app.persona.remote.LoadingDialog
import app.persona.remote.PageNavigator
import app.persona.remote.PrefsHelper
import app.persona.remote.EventTracker
import app.persona.common.util.RefreshContainer
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession

@AndroidEntryPoint
class TagSettingActivity : Hilt_TagSettingActivity() {

  private lateinit var binding: ActivityTagSettingBinding

  private var flagTypeAdapter: FlagTypeAdapter? = null
  private var recommendAdapter: TagRecommendAdapter? = null

  /**
   * Tag waiting for the save request made from week-ranking mode; handleUpdateMyTag inserts it
   * into selectedTags once saveTags succeeds.
   */
  private var pendingTag: ChatAnswerTypeModel? = null

  /**
   * Makes the keyword-tag request (the newest-recommendation popup) run only on the first
   * loadRecommendTags call of this activity instance.
   */
  private var tagsRequested = false

  private val title = "设置人设-界面"

  private val tagViewModel: TagSettingViewModel by viewModels()
  private val userInfoViewModel: UserInfoViewModel by viewModels()

  /**
   * Tags the user already owns, in the order sent to saveTags; recommendations are marked selected
   * by matching ids against its type-0 entries.
   */
  private val selectedTags = mutableListOf<ChatAnswerTypeModel>()

  // "-100" is the built-in week ranking entry
  private var selectedFlagType = FlagTypeModel("-100", "周排行榜", "").apply { isSelect = true }
  /**
   * Starts with only the week ranking entry so it sits at index 0; handleFlagTypeList appends
   * server types after it.
   */
  private val flagTypes = mutableListOf(selectedFlagType)
  private val recommendTags = mutableListOf<ChatAnswerTypeModel>()

  private val flagAndStartViewModel: FlagAndStartViewModel by viewModels()

  override fun inflateBinding() {
    binding = ActivityTagSettingBinding.inflate(layoutInflater)
    setContentView(binding.root)
  }

  /**
   * Each request's result is routed to its own handler, so the handler that runs tells which query
   * the data answers.
   */
  override fun observeViewModels() {
    LiveDataObserver.observe(this, userInfoViewModel.refreshResult, ::handleUserInfo)
    LiveDataObserver.observe(this, tagViewModel.getSavedTags(), ::handleUpdateMyTag)
    LiveDataObserver.observe(this, flagAndStartViewModel.getSortResult(), ::handleNoLoginFlagList)
    LiveDataObserver.observe(this, flagAndStartViewModel.getTypedResult(), ::handleSystemRecommend)

    LiveDataObserver.observe(this, tagViewModel.getDefaultTagList(), ::handleFlagTypeList)
    LiveDataObserver.observe(this, tagViewModel.getSexTags(), ::handleFlagWeekRankList)
    LiveDataObserver.observe(this, tagViewModel.getKeywordTags(), ::handleNewestSystemRecommendFlagLiveData)
  }

  override fun initViews() {
    initFlagTypeList()
    initRecommendList()

    binding.refreshLayout.setOnRefreshListener(::onRefresh)

    binding.ivBanner1.setOnClickListener {
      PageNavigator.openSpecialTagList(this)
    }

    binding.ivBanner2.setOnClickListener {
      PageNavigator.openLoveTagList(this)
    }

    binding.ivBack.setOnClickListener {
      finish()
    }

    binding.tvMyKeyboard.setOnClickListener {
      PageNavigator.openFlagKeyboard(this)
    }
  }

  /**
   * Runs on every return to the screen, so selected tags and recommendations reload after visiting
   * the pay, keyboard or tag-list pages.
   */
  override fun onResume() {
    super.onResume()
    if (UserSession.isLoggedIn()) {
      userInfoViewModel.refresh()
    } else {
      loadSelectedTags()
    }
  }

  /**
   * Pushes user info back for logged-in users when the screen is left.
   */
  override fun onStop() {
    if (UserSession.isLoggedIn()) {
      userInfoViewModel.syncUserInfo(true)
    }
    super.onStop()
  }

  override fun loadData() {
    super.loadData()
    tagViewModel.loadDefaultTags()
  }

  private fun initFlagTypeList() {
    binding.rvFlagType.layoutManager = FlexboxLayoutManager(this, FlexDirection.ROW)
    flagTypeAdapter = FlagTypeAdapter()
    flagTypeAdapter?.setOnItemClickListener { _, _, position ->
      flagTypes.getOrNull(position) ?: return@setOnItemClickListener
      LoadingDialog.showLoading(this)
      // Clears the old flag before moving the reference, so only one flag type shows as selected
      // at a time.
      selectedFlagType.isSelect = false
      selectedFlagType = flagTypes[position]
      selectedFlagType.isSelect = true
      flagTypeAdapter?.submitList(flagTypes)
      loadRecommendTags()
    }
    binding.rvFlagType.adapter = flagTypeAdapter
    flagTypeAdapter?.submitList(flagTypes)
  }

  private fun initRecommendList() {
    binding.rvFlag.layoutManager = LinearLayoutManager(this).apply { orientation = RecyclerView.VERTICAL }
    recommendAdapter = TagRecommendAdapter()
    recommendAdapter?.addOnItemChildClickListener(R.id.iv_action) { _, _, position ->
      if (selectedFlagType.id == "-100") {
        selectTag(position, true)
      } else {
        selectTag(position)
      }
    }
    recommendAdapter?.setOnItemClickListener { _, _, position ->
      selectTag(position)
    }
    binding.rvFlag.adapter = recommendAdapter
  }

  private fun loadSelectedTags() {
    val saved = UserSession.getNoLoginUseInfo(this)
    // No stored tags yet, so it fetches a default set by sex; handleNoLoginFlagList stores up to 9
    // of them and then loads recommendations.
    if (saved?.persona_list_new.isNullOrEmpty()) {
      flagAndStartViewModel.fetchBySexAndSort(UserSession.getUserSexText(this))
    } else {
      selectedTags.clear()
      selectedTags.addAll(saved?.persona_list_new ?: emptyList())
      loadRecommendTags()
    }
  }

  private fun loadRecommendTags() {
    // Logged-in users fall back to "1" when the stored user sex is missing; the value must parse
    // as an Int for loadSexTags.
    val sex = if (UserSession.isLoggedIn()) {
      UserSession.getUseInfo()?.user_sex?.toString() ?: "1"
    } else {
      UserSession.getUserSexText(this)
    }

    if (!tagsRequested) {
      tagsRequested = true
      tagViewModel.loadKeywordTags(sex)
    }

    LoadingDialog.showLoading(this)
    // The week ranking entry goes through loadSexTags to handleFlagWeekRankList; other types are
    // fetched sorted "ASC" by type id, ending in handleSystemRecommend.
    if (selectedFlagType.id == "-100") {
      tagViewModel.loadSexTags(sex.toInt())
    } else {
      flagAndStartViewModel.fetchBySexSortType(sex, "ASC", selectedFlagType.id ?: "0")
    }
  }

  // Pull-to-refresh moves on to the next flag type, wrapping around to the first
  private fun onRefresh(refreshlayout: RefreshContainer) {
    selectedFlagType.isSelect = false
    // Cycles to the next flag type. With [week, A, B] and B selected, index 2 equals size - 1, so
    // the choice wraps to week; a reference not in the list (-1) also resets to index 0.
    val index = flagTypes.indexOf(selectedFlagType)
    selectedFlagType = when (index) {
      -1 -> flagTypes[0]
      flagTypes.size - 1 -> flagTypes[0]
      else -> flagTypes[index + 1]
    }
    selectedFlagType.isSelect = true
    loadRecommendTags()
    flagTypeAdapter?.notifyDataSetChanged()
  }

  /**
   * Caches the fresh user info only on success with data; selectedTags are rebuilt from any
   * non-null data, even when isSuccess is false.
   */
  private fun handleUserInfo(result: HttpResult<UseInfoModel>) {
    if (result.isSuccess() && result.data != null) {
      UserSession.setUseInfo(this, result.data!!)
    }

    if (result.data == null) {
      ToastHelper.show(this, result.message)
    } else {
      selectedTags.clear()
      selectedTags.addAll(result.data?.persona_list_new ?: emptyList())
      loadRecommendTags()
    }
  }

  /**
   * Answers the saveTags call from selectTag; the pending tag goes to the front, matching the
   * order of the list that was sent.
   */
  private fun handleUpdateMyTag(result: HttpResult<List<String>>) {
    if (result.isSuccess()) {
      pendingTag?.let {
        it.isSelect = true
        selectedTags.add(0, it)
      }
      saveSelectedTags()
      // Locates the pending tag among the current recommendations so that only its row is redrawn.
      val pos = recommendTags.indexOf(pendingTag)
      if (pos == -1) {
        return
      }
      recommendAdapter?.notifyItemChanged(pos)
    } else {
      ToastHelper.show(this, result.message)
    }

    pendingTag = null
    LoadingDialog.dismissLoading()
  }

  /**
   * selectedTags is cleared before the success check, so a failed fetch leaves it empty.
   */
  private fun handleNoLoginFlagList(result: HttpResult<List<ChatAnswerTypeModel>>) {
    selectedTags.clear()
    if (result.isSuccess()) {
      var list = result.data
      if (list != null) {
        // Keeps at most 9 default tags; a list of 12 becomes its first 9.
        if (list.size > 9) {
          list = list.subList(0, 9)
        }

        if (!UserSession.isLoggedIn()) {
          val useInfo = UserSession.getNoLoginUseInfo(this)
          if (useInfo != null) {
            // Stored tags are only overwritten when none exist yet; the info is written back
            // either way.
            if (useInfo.persona_list_new.isNullOrEmpty()) {
              useInfo.persona_list_new = list.toMutableList()
            }
            UserSession.setNoLoginUseInfo(this, useInfo)
          }

          selectedTags.addAll(list)
          loadRecommendTags()
        }
      }
    }
  }

  private fun handleSystemRecommend(result: HttpResult<List<ChatAnswerTypeModel>>) {
    // Every fetched tag gets type 0, so it compares with the type-0 entries of selectedTags by id.
    result.data?.forEach { it.type = 0 }
    recommendTags.clear()

    if (result.isSuccess()) {
      result.data?.let { recommendTags.addAll(it) }
      val selected = selectedTags.filter { it.type == 0 }.map { it.id }
      recommendTags.forEach { it.isSelect = selected.contains(it.id) }
    } else {
      ToastHelper.show(this, result.message)
    }

    recommendAdapter?.setWeekRank(false)
    recommendAdapter?.submitList(recommendTags)
    // Non-ranking types show in a two-column grid, unlike the single column used for the week
    // ranking.
    binding.rvFlag.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)

    LoadingDialog.dismissLoading()
    binding.refreshLayout.finishRefresh()
  }

  /**
   * Only no-login users keep tags locally; for logged-in users the server copy is updated through
   * saveTags and syncUserInfo.
   */
  private fun saveSelectedTags() {
    if (!UserSession.isLoggedIn()) {
      val useInfo = UserSession.getNoLoginUseInfo(this)
      if (useInfo != null) {
        useInfo.persona_list_new = selectedTags
        UserSession.setNoLoginUseInfo(this, useInfo)
      }
    }
  }

  private fun handleFlagTypeList(result: HttpResult<List<FlagTypeModel>>) {
    if (result.isSuccess()) {
      result.data?.let {
        // Server types are appended after the built-in week ranking entry, not in place of it.
        flagTypes.addAll(it)
        flagTypeAdapter?.submitList(flagTypes)
      }
    } else {
      ToastHelper.show(this, result.message)
    }
  }

  /**
   * Mirrors handleSystemRecommend but switches the adapter to week-rank mode with a single
   * vertical column.
   */
  private fun handleFlagWeekRankList(result: HttpResult<List<ChatAnswerTypeModel>>) {
    result.data?.forEach { it.type = 0 }
    recommendTags.clear()

    if (result.isSuccess()) {
      result.data?.let { recommendTags.addAll(it) }
      val selected = selectedTags.filter { it.type == 0 }.map { it.id }
      recommendTags.forEach { it.isSelect = selected.contains(it.id) }
    } else {
      ToastHelper.show(this, result.message)
    }

    recommendAdapter?.setWeekRank(true)
    recommendAdapter?.submitList(recommendTags)
    binding.rvFlag.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

    LoadingDialog.dismissLoading()
    binding.refreshLayout.finishRefresh()
  }

  /**
   * Offers the first tag of the keyword result in AddFlagDialog, unless the user already has it.
   */
  private fun handleNewestSystemRecommendFlagLiveData(result: HttpResult<List<ChatAnswerTypeModel>>) {
    result.data?.forEach { it.type = 0 }

    if (result.isSuccess() && !result.data.isNullOrEmpty()) {
      val tag = result.data!![0]

      val selected = selectedTags.filter { it.type == 0 }
      val exists = selected.any { it.id == tag.id }
      // Exits only when the user already owns this tag among their type-0 tags.
      if (selected.isNotEmpty() && exists) {
        return
      }

      // Each newest recommendation pops up only once
      val history = PrefsHelper.getString(this, "HAS_POP_NEWEST_SYSTEM_RECOMMEND_FLAG_IDS", "")
      // Ids are stored as "id_<id>_id" joined by commas, so with history ",id_15_id" tag 5 does
      // not match and is still shown, while a second visit for tag 15 is skipped.
      if (!history.contains("id_${tag.id}_id")) {
        PrefsHelper.putString(this, "HAS_POP_NEWEST_SYSTEM_RECOMMEND_FLAG_IDS", "$history,id_${tag.id}_id")

        AddFlagDialog(
          context = this,
          chatAnswerTypeModel = tag,
          myFlagList = selectedTags,
          onAddSuccess = {
            val selectedInner = selectedTags.filter { it.type == 0 }.map { it.id }
            recommendTags.forEach { it.isSelect = selectedInner.contains(it.id) }
            recommendAdapter?.notifyDataSetChanged()
          }
        ).show()
      }
    }
  }

  /**
   * isHandleInActivity is true only for the action icon in week ranking mode.
   */
  private fun selectTag(position: Int, isHandleInActivity: Boolean = false) {
    val item = recommendTags[position] ?: return
    EventTracker.trackLegacy("6dMbJTmI", mutableMapOf("id" to (pendingTag?.id ?: "")))

    if (isHandleInActivity) {
      // Already owned tags, and VIP tags for non-VIP users, stop here; the latter open the pay
      // page instead.
      if (item.isSelect) return
      if (item.is_vip == 1 && !UserSession.isVip()) {
        PageNavigator.openNormalPay(this)
        return
      }
      if (UserSession.isLoggedIn()) {
        // A logged-in user with no existing tags gets a toast instead of a save request.
        if (selectedTags.isEmpty()) {
          ToastHelper.show(this, "无法添加到键盘")
          return
        }
        LoadingDialog.showLoading(this)
        pendingTag = item
        // New tag first, then the existing ones, is the list that saveTags sends.
        val list = mutableListOf<ChatAnswerTypeModel>().apply {
          add(pendingTag!!)
          addAll(selectedTags)
        }
        tagViewModel.saveTags(list)
      } else {
        PageNavigator.openDefaultPage(this)
      }
    } else {
      // The dialog gets selectedTags itself; after a successful add, the no-login copy is saved
      // and just this row is redrawn.
      AddFlagDialog(
        context = this,
        chatAnswerTypeModel = item,
        myFlagList = selectedTags,
        onAddSuccess = {
          saveSelectedTags()
          recommendAdapter?.notifyItemChanged(position)
        }
      ).show()
    }
  }

}
