/*
 * Drives the normal keyboard panel, a paged 3×3 grid of reply types with a paste area and editing
 * keys that forward to the input method service. The panel has two tabs, and `tagType` picks which
 * list `refreshDisplayList` copies into `displayList`, the list the adapter shows. Logged-in users
 * get persona and scene lists from one user-info request; guests get a sex-specific flag list and
 * an opener list, read from a local cache or fetched from the server. Each request runs in its own
 * `Job` and hands results to a collector, which calls back through the companion accessors.
 * `initView` must run first, because it creates `binding` and every UI call before that does
 * nothing.
 */
package cc.dralavo.qinkey.ui.component.keyborad

import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.NormalKeyboardBinding
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.ui.adapter.recyclerview.ChatAnswerTypeAdapter
import cc.dralavo.qinkey.ui.component.challenge.ChallengingActivity
import com.chad.library.adapter4.BaseQuickAdapter
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import kotlinx.coroutines.GlobalScope
import app.persona.remote.UserSession
import app.persona.remote.EventTracker
import app.persona.remote.LoginTarget
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.cancelChildren
import app.persona.remote.ChannelInfo
import app.persona.remote.LoginNavigator
import app.persona.remote.PageNavigator
import q.i.n.k.PermissionHelper
import app.persona.remote.PrefsHelper
import app.persona.remote.TagPageType
import app.persona.remote.ToastHelper
import app.persona.remote.ViewUtils

class NormalKeyboardView : BaseKeyboardView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // region 私有属性
    private var adapter: ChatAnswerTypeAdapter? = null

    /**
     * Index of the page the grid is showing. It is reset to 0 whenever the dots are rebuilt, and
     * the dot in this position is drawn as selected.
     */
    private var currentPage = 0

    /**
     * One handle per kind of request. Each loader cancels its old job before starting a new one,
     * so only the latest request of that kind stays active.
     */
    private var flagListJob: Job? = null
    private var startListJob: Job? = null
    private var userInfoJob: Job? = null
    private var chatJob: Job? = null
    private var resetJob: Job? = null

    /**
     * Set while a reply request is running. `onItemClick` allows only one reply request at a time.
     */
    private var isLoading = false

    /**
     * Non-null only while delete auto-repeat is active. Setting it to null stops the repeat at the
     * next tick.
     */
    private var longPressRunnable: Runnable? = null

    /**
     * Null until `initView` binds it, so the `binding?` calls before that do nothing.
     */
    private var binding: NormalKeyboardBinding? = null
    // endregion

    // region private数据
    private val sceneList = mutableListOf<ChatAnswerTypeModel>()
    /**
     * Filled from user info for logged-in users. `ensureListsLoaded` and `refreshDisplayList` use
     * it on the FLAG tab.
     */
    private val personaList = mutableListOf<ChatAnswerTypeModel>()

    // 男方获取提示语列表
    private var manFlagList = mutableListOf<ChatAnswerTypeModel>()

    // 女方获取提示语列表
    private var womanFlagList = mutableListOf<ChatAnswerTypeModel>()

    // 获取开场白列表
    private var startList = mutableListOf<ChatAnswerTypeModel>()
    /**
     * The page dots, one per 9-cell page, rebuilt by `rebuildIndicators`.
     */
    private val indicatorViewList = mutableListOf<AppCompatImageView>()
    // endregion

    // region var

    // 当前的数据模式
    private var tagType = TagPageType.FLAG

    // 当前展示的数据
    private var displayList: MutableList<ChatAnswerTypeModel> = mutableListOf()

    // endregion

    private fun setupClickListeners() {
        // Every button except delete first clears `longPressRunnable`, so pressing any other key
        // stops delete auto-repeat.
        binding?.viewPasteContent?.setOnClickListener { v -> onPasteClick(v) }
        binding?.btnReset?.setOnClickListener { v -> onResetClick(v) }
        binding?.btnClear?.setOnClickListener { v -> onCloseClick(v) }
        binding?.btnDelete?.setOnClickListener { v -> onDeleteClick(v) }
        // Delete has three handlers: a click deletes one character, a long press starts the
        // repeat, and the touch listener ends the repeat on release.
        binding?.btnDelete?.setOnLongClickListener { v -> onLongClick(v) }
        binding?.btnDelete?.setOnTouchListener { v, event -> onTouchReset(v, event) }
        binding?.btnSend?.setOnClickListener { v -> onSwitchClick(v) }
        binding?.viewLoading?.setOnClickListener { v -> onIdleClick(v) }
    }

    /**
     * Starts the repeat only if none is running, so a second long press cannot start a second
     * loop. Returning false leaves the long press unconsumed, so the framework still delivers a
     * click when the finger lifts.
     */
    private fun onLongClick(v: View): Boolean {
        if (longPressRunnable == null) {
            longPressRunnable = Runnable { repeatKeyTick() }
            binding?.btnDelete?.post(longPressRunnable!!)
        }
        return false
    }

    /**
     * Deletes one character each tick and reposts itself every 100 ms. It stops when the field or
     * the service is gone, or when the editor is empty.
     */
    private fun repeatKeyTick() {
        // If the field was cleared after this tick was posted, the tick does nothing, which is how
        // the other handlers cancel the loop.
        val r = longPressRunnable ?: return run { longPressRunnable = null }
        val service = mService ?: return run { longPressRunnable = null }

        if (!service.isEditorEmpty) {
            service.deleteLastChar()
            binding?.btnDelete?.postDelayed(r, 100)
        } else {
            longPressRunnable = null
        }
    }

    /**
     * Touch down and move pass through. Any other action, such as up or cancel, ends the repeat.
     * It returns false so the click and long-click handlers still get the event.
     */
    private fun onTouchReset(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                return false
            }
        }
        longPressRunnable = null
        return false
    }

    private fun onSwitchClick(v: View) {
        longPressRunnable = null
        mService?.submitInput()
    }

    private fun onIdleClick(v: View) {
        longPressRunnable = null
    }

    private fun onPasteClick(v: View) {
        longPressRunnable = null
        pasteFromClipboard()
    }

    private fun onResetClick(v: View) {
        longPressRunnable = null
        resetRecords()
    }

    private fun onCloseClick(v: View) {
        longPressRunnable = null
        mService?.reset()
    }

    private fun onDeleteClick(v: View) {
        mService?.deleteLastChar()
    }

    /**
     * 依据本地性别信息获取提示语列表
     */
    private fun getFlagListFromServer() {
        // Guests whose stored sex passes `isSexOne` get the man list. Everyone else, including
        // unknown values, gets the woman list.
        if (UserSession.isSexOne(context)) {
            //男性
            getManFlagListFromServer()
        } else {
            //其他都走女性
            getWomanFlagListFromServer()
        }
    }

    /**
     * 获取男方提示语列表
     */
    private fun getManFlagListFromServer() {
        // Man and woman lists share `flagListJob`, so starting either one cancels a pending fetch
        // of the other.
        flagListJob?.cancel()
        flagListJob = null
        flagListJob = GlobalScope.launch {
            val collector = ManFlagCollector(this@NormalKeyboardView)
            // The two flag loaders differ only in passing "1" or "2" as the first argument and in
            // which collector receives the result.
            chatRepository.searchPersonas("1", "DESC", "").collect(collector)
        }
    }

    /**
     * 获取开场白列表
     */
    private fun getStartListFromServer() {
        startListJob?.cancel()
        startListJob = null
        startListJob = GlobalScope.launch {
            val collector = StartListCollector(this@NormalKeyboardView)
            chatRepository.fetchDefaultPersonas().collect(collector)
        }
    }

    /**
     * 获取用户信息列表
     */
    private fun getUserInfoFromServer() {
        userInfoJob?.cancel()
        userInfoJob = null
        userInfoJob = GlobalScope.launch {
            val collector = UseInfoCollector(this@NormalKeyboardView)
            userRepository.fetchBaseInfo().collect(collector)
        }
    }

    /**
     * 获取女方提示语
     */
    private fun getWomanFlagListFromServer() {
        flagListJob?.cancel()
        flagListJob = null
        flagListJob = GlobalScope.launch {
            val collector = WomanFlagCollector(this@NormalKeyboardView)
            chatRepository.searchPersonas("2", "DESC", "").collect(collector)
        }
    }

    /**
     * 请求回复
     */
    fun requestChatAnswer(chatModel: ChatAnswerTypeModel) {
        // Reads `tagType` when the coroutine runs. The tapped item's id is sent as the flag id on
        // the FLAG tab and as the opener id otherwise, and the other id stays empty.
        chatJob = GlobalScope.launch {
            var flagId = ""
            var startId = ""
            if (tagType == TagPageType.FLAG) {
                flagId = chatModel.id ?: ""
                EventTracker.trackLegacy("OLVEF7KE", mapOf("id" to flagId))
            } else {
                startId = chatModel.id ?: ""
                EventTracker.trackLegacy("QEX2E5mW", mapOf("id" to startId))
            }
            // Before requesting, this reloads the device id if it is empty.
            if (UserSession.getDeviceId().isEmpty()) {
                /**本地游客ID为空时重新获取*/
                UserSession.loadDeviceId(context)
            }

            // The text in the paste area is sent as the conversation. On the FLAG tab,
            // `onItemClick` blocks the request while the paste hint is still showing.
            val chatContent = binding?.tvPasteContent?.text.toString()
            // A null item type is sent as "0". For example, type 2 is sent as "2".
            val dialogFlow = (chatModel.type ?: 0).toString()
            // Sent as 1 only while `ChallengingActivity` reports it is in the foreground, and 0
            // otherwise.
            val isExp =
                if (ChallengingActivity.isForeground()) 1 else 0

            val collector = ChatResultCollector(this@NormalKeyboardView, chatModel)
            chatRepository.generateReplies(
                chatContent,
                flagId,
                startId,
                dialogFlow,
                isExp,
                0, 0, 0
            ).collect(collector)
        }
    }

    /**
     * 显示粘贴提示
     */
    fun showPasteHint() {
        // Puts the paste area back to its empty state: icon visible, hint text, main colour. The
        // visible icon is what `onItemClick` checks to block FLAG requests.
        binding?.ivPasteContent?.visibility = View.VISIBLE
        binding?.tvPasteContent?.text = context.resources.getString(R.string.keyboard_paste_hint)
        mService?.let {
            binding?.tvPasteContent?.setTextColor(
                it.resources.getColor(
                    R.color.keyboard_main,
                    it.theme
                )
            )
        }
    }

    /**
     * Asks the IME to hide, then waits 100 ms before opening the settings page for the current
     * tab. The context is captured before the coroutine starts.
     */
    fun openSettings() {
        longPressRunnable = null
        mService?.requestHideSelf(0)

        val ctx = context
        GlobalScope.launch {
            delay(100)
            if (tagType == TagPageType.START) {
                LoginNavigator.navigateTo(ctx, LoginTarget.SetChatRelative)
            } else {
                LoginNavigator.navigateTo(ctx, LoginTarget.TagSetting)
            }
        }
    }

    /**
     * 根据用户信息填充列表
     */
    fun populateLists(userInfo: UseInfoModel) {
        // Called when user info arrives, so the info request is finished and its handle is
        // dropped.
        userInfoJob?.cancel()
        userInfoJob?.cancelChildren()
        userInfoJob = null
        val list = ArrayList<ChatAnswerTypeModel>()
        // Exclusive personas are added before regular ones, so they come first in the grid.
        userInfo.exclusive_persona_list?.let { list.addAll(it) }
        userInfo.persona_list?.let { list.addAll(it) }
        val sceneListData = userInfo.scene_list
        personaList.clear()
        // Null or empty lists from the server leave the persona and scene lists empty rather than
        // keeping old data.
        if (list.isNotEmpty()) {
            personaList.addAll(list)
        }
        sceneList.clear()
        if (!sceneListData.isNullOrEmpty()) {
            sceneList.addAll(sceneListData)
        }
        refreshDisplayList()
    }

    /**
     * The adapter is created only once, but the click listener and a new layout manager are
     * attached on every call.
     */
    fun setupRecycler() {
        if (adapter == null) {
            adapter = ChatAnswerTypeAdapter()
        }
        adapter?.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
        PagerGridLayoutManager.X(false)
        // The layout manager is built as 3 rows by 3 columns, paged horizontally, so each page
        // holds 9 cells, matching the divisor in `rebuildIndicators`.
        val pagerGridLayoutManager = PagerGridLayoutManager(3, 3, RecyclerView.HORIZONTAL, false)
        pagerGridLayoutManager.Y(false)
        pagerGridLayoutManager.Z(object : PagerGridLayoutManager.d {
            override fun a(i: Int) = Unit
            // The second argument is stored as the current page and the dots are redrawn, keeping
            // the indicators in step with swipes.
            override fun b(i: Int, i1: Int) {
                this@NormalKeyboardView.currentPage = i1
                this@NormalKeyboardView.updateIndicatorState()
            }
        })
        binding?.viewContentList?.layoutManager = pagerGridLayoutManager
        binding?.viewContentList?.adapter = adapter
        // Data loading starts right after the recycler is attached, so results have an adapter to
        // land in.
        refreshUserInfo()
    }

    /**
     * View type 0 opens settings. Other items are blocked on the FLAG tab until text is pasted,
     * and for guests on a channel that requires login. Otherwise the item starts a reply request
     * or cancels its own running one.
     */
    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        longPressRunnable = null
        if (adapter.getItemViewType(position) == 0) {
            openSettings()
        } else {
            //拦截粘贴
            if (tagType == TagPageType.FLAG && binding?.ivPasteContent?.visibility == View.VISIBLE) {
                //提示语情况下需要粘贴文字信息
                ToastHelper.show(context, "请粘贴你的提示语")
                return
            }
            // On a channel that requires a login an answer needs a logged-in user, and guests are
            // sent to login instead.
            if (ChannelInfo.isEnabled() && !UserSession.isLoggedIn()) {
                PageNavigator.openDefaultPage(context)
                return
            }
            // With no request running, this marks the item as loading and starts a request.
            // Tapping a different item while one is loading does nothing.
            if (!isLoading) {
                displayList[position].isLoading = true
                this.adapter?.notifyItemChanged(position)
                isLoading = true
                requestChatAnswer(displayList[position])
            } else if (displayList[position].isLoading) {
                chatJob?.cancel()
                chatJob = null
                isLoading = false
                displayList[position].isLoading = false
                this.adapter?.notifyItemChanged(position)
            }
        }
    }

    override fun initView(service: CustomKeyboardIME) {
        this.mService = service
        binding = NormalKeyboardBinding.bind(this)
        // The recycler is set up before the listeners. Both need `binding`, which is assigned just
        // above.
        setupRecycler()
        setupClickListeners()
    }

    /**
     * 重置状态
     */
    fun resetState() {
        // Stops auto-repeat and any reply request, then clears loading flags on all five source
        // lists.
        longPressRunnable = null
        chatJob?.cancel()
        chatJob?.cancelChildren()
        chatJob = null
        // `displayList` holds the same model objects as these lists, so clearing the flags here
        // also clears the spinners on screen.
        for (chatModel in personaList) {
            chatModel.isLoading = false
        }
        for (chatModel in sceneList) {
            chatModel.isLoading = false
        }
        for (chatModel in startList) {
            chatModel.isLoading = false
        }
        for (chatModel in manFlagList) {
            chatModel.isLoading = false
        }
        for (chatModel in womanFlagList) {
            chatModel.isLoading = false
        }
        adapter?.notifyDataSetChanged()
        isLoading = false
    }

    /**
     * 键盘隐藏时
     */
    override fun onHidden() {
        longPressRunnable = null
        ViewUtils.hide(this)
    }

    /**
     * 重置状态
     */
    override fun onReset() {
        // Clears the loading state and puts the paste hint back, discarding any pasted text.
        resetState()
        showPasteHint()
    }

    override fun onProcessPackageName(currentProcessPackageName: String) {
    }

    /**
     * 显示时
     */
    override fun onVisible() {
        ViewUtils.show(this)
    }

    /**
     * Only the first clip item's text is used. An empty or missing clip shows a toast and leaves
     * the paste area unchanged.
     */
    fun pasteFromClipboard() {
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = clipboardManager.primaryClip
        var pasteContent: CharSequence? = null
        if (clipData != null && clipData.itemCount > 0) {
            val item = clipData.getItemAt(0)
            pasteContent = item?.text
        }
        if (pasteContent == null || pasteContent.isEmpty()) {
            ToastHelper.show(context, "请复制您想要的内容")
        } else {
            binding?.tvPasteContent?.text = pasteContent
            mService?.let {
                binding?.tvPasteContent?.setTextColor(
                    it.resources.getColor(
                        cc.torveria.hzbc.base.R.color.app_color_text_333,
                        it.theme
                    )
                )
            }
            // Hiding the paste icon marks content as pasted, which lets FLAG items send requests.
            binding?.ivPasteContent?.visibility = View.GONE
        }
    }

    /**
     * 刷新用户信息
     */
    fun refreshUserInfo() {
        // Logged-in users use cached user info if present, otherwise they see the loading overlay
        // and emptied lists while user info is fetched. Guests go through `loadLists`.
        if (UserSession.isLoggedIn()) {
            //登录用户
            val userInfo = mService?.let { UserSession.getUseInfo() }
            if (userInfo == null) {
                binding?.viewLoading?.visibility = View.VISIBLE
                personaList.clear()
                sceneList.clear()
                displayList.clear()
                getUserInfoFromServer()
                adapter?.notifyDataSetChanged()
            } else {
                populateLists(userInfo)
            }
        } else {
            //游客
            loadLists()
        }
    }

    /**
     * 清空会话记录
     */
    fun resetRecords() {
        // While a reset is running, further taps only show a toast. Only the exception branch here
        // clears `resetJob`. Otherwise the guard holds until the field is set to null elsewhere,
        // such as through `setResetJob`.
        if (resetJob != null) {
            ToastHelper.show(context, "正在重置中......")
            return
        }
        resetJob = GlobalScope.launch {
            try {
                val collector = ResetRecordsCollector(this@NormalKeyboardView)
                chatRepository.fetchPersonaBalance().collect(collector)
            } catch (e: Exception) {
                resetJob = null
            }
        }
    }

    /**
     * 刷新下圆点数目
     */
    fun rebuildIndicators() {
        // Page 0 is selected again because `refreshDisplayList` scrolls back to the start before
        // calling this.
        currentPage = 0
        // The dots live in the indicator row (their LinearLayoutCompat params), not in the list's parent.
        binding?.viewIndicator?.removeAllViews()
        indicatorViewList.clear()
        // Counts one cell more than `displayList` and rounds up to 9-cell pages. For example, 17
        // items give 18 cells and 2 dots, 18 items give 19 cells and 3 dots, and an empty list
        // gives 1 dot.
        val totalCount = displayList.size + 1
        var indicatorCount = totalCount / 9
        if (indicatorCount * 9 < totalCount) {
            indicatorCount++
        }
        for (i in 0 until indicatorCount) {
            val indicatorView = AppCompatImageView(context)
            indicatorViewList.add(indicatorView)
            binding?.viewIndicator?.addView(indicatorView)
        }
        updateIndicatorState()
    }

    /**
     * 列表为空时从缓存或服务器加载
     */
    fun loadListIfEmpty(tempList: MutableList<ChatAnswerTypeModel>, type: TagPageType) {
        // An empty list is filled from the local cache for `type` if possible, otherwise from the
        // server. A list that already has data is only redisplayed.
        if (tempList.isEmpty()) {
            /**列表没有数据则加载*/
            val service = mService
            // There is no cache lookup without the service, which falls through to the server
            // fetch.
            val cache = service?.let { PermissionHelper.getCachedList(it, type) }
            if (cache != null && cache.isNotEmpty()) {
                if (type == TagPageType.FLAG) {
                    // A cache hit cancels any pending fetch for the same type, so a late server
                    // result cannot replace the cached list.
                    flagListJob?.cancel()
                    flagListJob?.cancelChildren()
                    flagListJob = null
                } else {
                    startListJob?.cancel()
                    startListJob?.cancelChildren()
                    startListJob = null
                }
                tempList.clear()
                tempList.addAll(cache)
                refreshDisplayList()
            } else {
                // The loading overlay and the cleared grid are shown only if the list being
                // fetched belongs to the visible tab.
                if (tagType == type) {
                    /**只有在该界面展示加载效果*/
                    binding?.viewLoading?.visibility = View.VISIBLE
                    // 请求数据时，清空之前的数据
                    displayList.clear()
                    adapter?.notifyDataSetChanged()
                }
                if (type == TagPageType.FLAG) {
                    getFlagListFromServer()
                } else {
                    getStartListFromServer()
                }
            }
        } else {
            refreshDisplayList()
        }
    }

    /**
     * 加载列表（游客）
     */
    fun loadLists() {
        // Both guest lists are prepared at load time, the flag list for the current sex and the
        // opener list, so switching tabs can show data without waiting.
        val ctx = context
        if (UserSession.isSexOne(ctx)) {
            /**加载该性别下的提示语列表*/
            loadListIfEmpty(manFlagList, TagPageType.FLAG)
        } else {
            /**加载女方提示语*/
            loadListIfEmpty(womanFlagList, TagPageType.FLAG)
        }
        loadListIfEmpty(startList, TagPageType.START)
    }

    /**
     * 切换tab
     * 进入tab先判断 是否有数据 有则展示
     * 无则请求数据
     */
    fun switchTagType(newTagType: TagPageType) {
        longPressRunnable = null
        // The opener description is shown only on the START tab.
        if (newTagType == TagPageType.START) {
            binding?.viewStartDes?.let { ViewUtils.show(it) }
        } else {
            binding?.viewStartDes?.let { ViewUtils.hide(it) }
        }
        // `tagType` must be set before `ensureListsLoaded`, which reads it to choose the list.
        tagType = newTagType
        ensureListsLoaded()
    }

    fun updateIndicatorState() {
        // The selected dot uses the wider select width, and all other dots are square at the
        // indicator size.
        val count = indicatorViewList.size
        for (i in 0 until count) {
            val it = indicatorViewList[i]
            val layoutParams: LinearLayoutCompat.LayoutParams
            if (currentPage == i) {
                it.setImageResource(R.mipmap.icon_swiper_selected)
                layoutParams = LinearLayoutCompat.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.keyboard_indicator_width_select),
                    resources.getDimensionPixelSize(R.dimen.keyboard_indicator_size)
                )
            } else {
                it.setImageResource(R.mipmap.icon_swiper_unselected)
                layoutParams = LinearLayoutCompat.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.keyboard_indicator_size),
                    resources.getDimensionPixelSize(R.dimen.keyboard_indicator_size)
                )
            }
            it.layoutParams = layoutParams
        }
    }

    /**
     * 加载当前tab列表数据
     */
    fun ensureListsLoaded() {
        // Unlike `loadListIfEmpty`, this does not read the local cache: an empty list goes
        // straight to a server fetch. For logged-in users, both tabs are filled by the one
        // user-info request.
        if (UserSession.isLoggedIn()) {
            //拿到用户信息
            val tempList =
                if (tagType == TagPageType.FLAG) {
                    personaList
                } else {
                    sceneList
                }
            // The loading overlay is shown only when a service is attached.
            if (tempList.isEmpty()) {
                getUserInfoFromServer()
                //需要刷新用户数据
                if (mService != null) {
                    binding?.viewLoading?.let { ViewUtils.show(it) }
                }
            } else {
                refreshDisplayList()
            }
        } else {
            //未登录用户
            if (tagType == TagPageType.FLAG) {
                val ctx = context
                val tempList =
                    if (UserSession.isSexOne(ctx)) {
                        manFlagList
                    } else {
                        womanFlagList
                    }
                if (tempList.isEmpty()) {
                    //需要刷新提示语
                    if (mService != null) {
                        binding?.viewLoading?.let { ViewUtils.show(it) }
                    }
                    getFlagListFromServer()
                } else {
                    refreshDisplayList()
                }
            } else {
                if (startList.isEmpty()) {
                    //需要刷新开场白
                    if (mService != null) {
                        binding?.viewLoading?.let { ViewUtils.show(it) }
                    }
                    getStartListFromServer()
                } else {
                    refreshDisplayList()
                }
            }
        }
    }

    /**
     * 刷新数据列表
     */
    fun refreshDisplayList() {
        // Copies references from the source list that fits login state, tab and sex into
        // `displayList`, which the adapter shares. The emptied list is submitted before being
        // refilled.
        displayList.clear()
        adapter?.submitList(displayList)
        if (UserSession.isLoggedIn()) {
            if (tagType == TagPageType.FLAG) {
                displayList.addAll(personaList)
            } else {
                displayList.addAll(sceneList)
            }
        } else {
            if (tagType == TagPageType.FLAG) {
                val ctx = context
                if (UserSession.isSexOne(ctx)) {
                    displayList.addAll(manFlagList)
                } else {
                    displayList.addAll(womanFlagList)
                }
            } else {
                displayList.addAll(startList)
            }
        }
        adapter?.submitList(displayList)
        binding?.viewContentList?.scrollToPosition(0)
        // The dots are rebuilt after every refresh because the item count, and so the page count,
        // may have changed.
        rebuildIndicators()
        // The loading overlay is hidden only after the user-protocol flag is set. Until then it
        // stays over the grid, and taps on it only stop delete auto-repeat.
        if (PrefsHelper.getBoolean(context, "IS_USER_PROTOCOL_AGREEMENT")) {
            binding?.viewLoading?.let { ViewUtils.hide(it) }
        } else {
            binding?.viewLoading?.let { ViewUtils.show(it) }
        }
    }

    // The collectors of this view's requests reach its lists, jobs and refreshes through these.
    companion object {
        /**
         * Each accessor takes the view as an explicit argument and reads or sets its private state
         * directly.
         */
        fun getManFlagList(view: NormalKeyboardView): MutableList<ChatAnswerTypeModel> = view.manFlagList
        fun getWomanFlagList(view: NormalKeyboardView): MutableList<ChatAnswerTypeModel> = view.womanFlagList
        fun getStartList(view: NormalKeyboardView): MutableList<ChatAnswerTypeModel> = view.startList
        fun getDisplayList(view: NormalKeyboardView): MutableList<ChatAnswerTypeModel> = view.displayList
        fun getAdapter(view: NormalKeyboardView): ChatAnswerTypeAdapter? = view.adapter
        fun getTagType(view: NormalKeyboardView): TagPageType = view.tagType
        /**
         * `refreshDisplay` and `refreshLists` both run `refreshDisplayList`.
         */
        fun refreshDisplay(view: NormalKeyboardView) = view.refreshDisplayList()
        fun refreshLists(view: NormalKeyboardView) = view.refreshDisplayList()
        fun onUserInfoLoaded(view: NormalKeyboardView, userInfo: UseInfoModel) = view.populateLists(userInfo)
        fun reloadUserInfo(view: NormalKeyboardView) = view.getUserInfoFromServer()
        fun setChatLoading(view: NormalKeyboardView, loading: Boolean) { view.isLoading = loading }
        fun setChatJob(view: NormalKeyboardView, job: Job?) { view.chatJob = job }
        fun setFlagListJob(view: NormalKeyboardView, job: Job?) { view.flagListJob = job }
        fun setStartListJob(view: NormalKeyboardView, job: Job?) { view.startListJob = job }
        fun setUserInfoJob(view: NormalKeyboardView, job: Job?) { view.userInfoJob = job }
        fun setResetJob(view: NormalKeyboardView, job: Job?) { view.resetJob = job }
    }
}
