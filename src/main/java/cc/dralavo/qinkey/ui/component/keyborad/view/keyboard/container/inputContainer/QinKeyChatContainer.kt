/*
 * Builds the chat keyboard panel: a grid of personas, a paste area that holds the user's copied
 * text, and delete, clear, reset and send keys. Tapping a persona sends the pasted text through
 * the service's chat repository. A single reply is typed into the editor one character at a time;
 * several replies are handed to the InputView so the user can pick one. pendingText records what
 * the container has written or is still writing, and confirmInput, clearState and the delete and
 * clear keys read or reset it. Each kind of request keeps its own Job field, which also works as a
 * busy flag and is cleared by the companion helpers or when processing ends.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import android.animation.ObjectAnimator
import android.content.Context
import android.content.ClipboardManager
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.animation.AccelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.persona.remote.AppPackages
import app.persona.remote.ChannelInfo
import app.persona.remote.ChatListener
import app.persona.remote.DisplayConfig
import app.persona.remote.EventTracker
import app.persona.remote.InputViewLauncher
import app.persona.remote.LoginNavigator
import app.persona.remote.PageNavigator
import app.persona.remote.PersonalFlagType
import app.persona.remote.PrefsHelper
import app.persona.remote.SkinManager
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.ViewUtils
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.LayoutKeyboardQinKeyBinding
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.ui.component.keyborad.adapter.ChatAnswerTypeAdapter
import cc.dralavo.qinkey.ui.component.keyborad.service.ImeService
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView
import app.persona.remote.KeyboardPayPopup
import app.persona.remote.PreferenceHub
import cc.dralavo.qinkey.model.ChatModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.challenge.ChallengingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 聊天键盘容器
 * 负责处理聊天键盘的 UI 交互及输入处理。
 */
class QinKeyChatContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView) {

    /**
     * Inflated without a parent; the init block attaches it to this container.
     */
    private val binding: LayoutKeyboardQinKeyBinding = LayoutKeyboardQinKeyBinding.inflate(LayoutInflater.from(context))
    
    /**
     * Shared by every editor operation here; all coroutines run in its scope and all text goes
     * through its current input connection.
     */
    private val imeService: ImeService = inputView.service

    /**
     * Created lazily in setupAdapter, so calling setupAdapter again keeps the same adapter and
     * only rebinds the click listener.
     */
    private var adapter: ChatAnswerTypeAdapter? = null
    
    /**
     * Starts null, so onRefresh uses the normal colours and the first switchFlagType call always
     * goes ahead. BRS selects the selected colours and sends isPolish = 1.
     */
    var currentPersonalFlagType: PersonalFlagType? = null

    /**
     * One handle per request kind. A non-null value means that request is running: resetPersonas
     * refuses to start while resetJob is set, and the other fetches cancel their previous job
     * first.
     */
    private var flagJob: Job? = null
    private var personaJob: Job? = null
    private var userInfoJob: Job? = null
    private var sendJob: Job? = null
    private var resetJob: Job? = null
    private var commitJob: Job? = null

    /**
     * Allows only one chat request at a time; applyItems, resetState and the end of processResult
     * clear it.
     */
    private var isSending = false
    /**
     * Also acts as the stop flag for the repeating delete: clearing it ends the loop on its next
     * tick.
     */
    private var longPressRunnable: Runnable? = null
    /**
     * The persona tapped most recently, reused by ChatEventListener.onPrompts for follow-up
     * requests.
     */
    private var currentChatModel: ChatAnswerTypeModel? = null
    private var pasteAnimator: ObjectAnimator? = null
    
    /**
     * Backs the adapter; click positions index straight into this list.
     */
    private val answerTypes = mutableListOf<ChatAnswerTypeModel>()
    /**
     * The full text this container last committed or is still typing. confirmInput compares it
     * with the editor text to decide what is still missing.
     */
    private var pendingText: String = ""
    
    // 聊天事件监听器
    private val eventListener = ChatEventListener()

    /**
     * initView has to run after addView so the bindings it touches are already attached.
     */
    init {
        addView(binding.root, RelativeLayout.LayoutParams(-1, -1))
        initView()
    }

    /**
     * Order matters: listeners first, then the adapter (which also loads the persona list), then
     * the skin colours.
     */
    fun initView() {
        bindListeners()
        setupAdapter()
        onRefresh()
    }

    /**
     * Every key except delete clears longPressRunnable first, so pressing another key stops a
     * running repeat-delete.
     */
    fun bindListeners() {
        binding.viewPasteContent.setOnClickListener { 
            longPressRunnable = null
            pasteFromClipboard() 
        }
        binding.btnReset.setOnClickListener { 
            longPressRunnable = null
            resetPersonas() 
        }
        binding.btnClear.setOnClickListener { 
            longPressRunnable = null
            clearInput() 
        }
        
        // 删除键逻辑：实现长按连续删除
        binding.btnDelete.setOnClickListener { deleteLastChar() }
        // Starts a self-reposting runnable that deletes one character every 100 ms. It stops when
        // longPressRunnable is cleared or the editor text runs out. The null check stops a second
        // long press from starting a second loop.
        binding.btnDelete.setOnLongClickListener {
            if (longPressRunnable == null) {
                longPressRunnable = Runnable {
                    if (longPressRunnable != null && imeService.editorText.isNotEmpty()) {
                        deleteLastChar()
                        binding.btnDelete.postDelayed(longPressRunnable, 100)
                    } else {
                        longPressRunnable = null
                    }
                }
                binding.btnDelete.post(longPressRunnable)
            }
            // Returning false leaves the long-click event unconsumed.
            false
        }
        
        // Any action other than DOWN or MOVE, such as UP or CANCEL, ends the repeat-delete loop.
        // Returning false lets the normal click and long-click handling continue.
        binding.btnDelete.setOnTouchListener { _, event ->
            val action = event.action
            if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
                longPressRunnable = null
            }
            false
        }

        binding.btnSend.setOnClickListener { 
            longPressRunnable = null
            confirmInput() 
        }
        binding.viewLoading.setOnClickListener { 
            longPressRunnable = null
        }

        // Each clipboard change refills the paste area automatically, the same as tapping it.
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.addPrimaryClipChangedListener { pasteFromClipboard() }
    }

    /**
     * Wires the persona grid: three columns, with a click handler that starts a chat request or
     * cancels the running one.
     */
    fun setupAdapter() {
        if (adapter == null) {
            adapter = ChatAnswerTypeAdapter()
        }
        adapter?.setOnItemClickListener { mAdapter, _, position ->
            longPressRunnable = null
            val itemViewType = mAdapter.getItemViewType(position)
            // View type 0 opens the launcher instead of sending a request.
            if (itemViewType == 0) {
                longPressRunnable = null
                InputViewLauncher.open(context, inputView)
            } else {
                // The paste icon is hidden only after pasteFromClipboard finds text, so while it
                // is visible there is nothing to send.
                if (binding.ivPasteContent.visibility == VISIBLE) {
                    ToastHelper.show(context, "请粘贴你的提示语")
                    return@setOnItemClickListener
                }
                // On a gated channel, guests are sent to the default page instead of making a
                // request.
                if (ChannelInfo.isGated() && !UserSession.isLoggedIn()) {
                    PageNavigator.openDefaultPage(context)
                    return@setOnItemClickListener
                }

                // The first tap marks that item as loading, starts the request with isExtend 0,
                // and remembers the model for follow-up prompts. While a request runs, only a tap
                // on the loading item does anything, and it cancels the request. Taps on other
                // items are ignored.
                if (!isSending) {
                    answerTypes[position].isLoading = true
                    adapter?.notifyItemChanged(position)
                    isSending = true
                    sendChatRequest(answerTypes[position], binding.tvPasteContent.text.toString(), 0)
                    currentChatModel = answerTypes[position]
                } else if (answerTypes[position].isLoading) {
                    sendJob?.cancel()
                    sendJob = null
                    isSending = false
                    answerTypes[position].isLoading = false
                    adapter?.notifyItemChanged(position)
                }
            }
        }
        binding.viewContentList.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        binding.viewContentList.adapter = adapter
        refreshPersonaList()
    }

    /**
     * A refresh also reloads the persona list, which may start a server fetch.
     */
    override fun refresh() {
        super.refresh()
        refreshPersonaList()
    }

    override fun onRefresh() {
        super.onRefresh()
        val skin = SkinManager.currentSkin
        // Two states: pressed uses skin.pressedColor and anything else uses skin.normalColor. Both
        // the clear and delete keys share this list.
        val colorStates = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(-android.R.attr.state_pressed)
            ),
            intArrayOf(skin.pressedColor, skin.normalColor)
        )
        
        binding.btnClear.backgroundTintList = colorStates
        binding.btnDelete.drawable?.setTint(skin.hintColor)
        binding.btnClear.setTextColor(skin.hintColor)
        binding.btnDelete.backgroundTintList = colorStates
        binding.btnSend.background.setTint(skin.sendBackground)
        binding.btnSend.setTextColor(skin.sendText)
        
        // BRS paints the reset key and paste area with the selected colours; every other value,
        // including null, uses the normal ones.
        if (currentPersonalFlagType == PersonalFlagType.BRS) {
            binding.btnReset.background.setTint(skin.selectedBackground)
            binding.btnReset.setTextColor(skin.selectedText)
            binding.viewPasteContent.background.setTint(skin.selectedText)
            binding.ivPasteContent.drawable?.setTint(skin.selectedBackground)
            binding.tvPasteContent.setTextColor(skin.selectedBackground)
        } else {
            binding.btnReset.background.setTint(skin.normalBackground)
            binding.btnReset.setTextColor(skin.normalText)
            binding.viewPasteContent.background.setTint(skin.normalText)
            binding.ivPasteContent.drawable?.setTint(skin.normalBackground)
            binding.tvPasteContent.setTextColor(skin.normalBackground)
        }
    }

    /**
     * Stops the running chat request and clears every loading flag, so the grid can accept a new
     * tap.
     */
    fun resetState() {
        longPressRunnable = null
        sendJob?.cancel()
                sendJob = null
        for (item in answerTypes) {
            item.isLoading = false
        }
        adapter?.notifyDataSetChanged()
        isSending = false
    }

    /**
     * Drops every piece of in-progress state: typed text, chat request, repeat-delete. It then
     * redraws the composing view.
     */
    fun clearState() {
        // Text still being typed is written into the editor in full before the state is dropped.
        if (pendingText.isNotEmpty() && commitJob?.isActive == true) commitResult(pendingText)
        pendingText = ""
        commitJob?.cancel()
        commitJob = null
        resetState()
        pasteAnimator?.cancel()
        pasteAnimator = null
        inputView.refreshComposingView()
    }

    /**
     * 粘贴剪贴板内容
     */
    fun pasteFromClipboard() {
        // Only the text of the first clip item is used; a null clip, zero items or empty text all
        // lead to the toast.
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val data = cm.getPrimaryClip()
        var pasteText: CharSequence? = null
        if (data != null && data.itemCount > 0) {
            val item = data.getItemAt(0)
            if (item != null) {
                pasteText = item.text
            }
        }

        if (!pasteText.isNullOrEmpty()) {
            // Showing text hides the placeholder icon; the item click handler and the flip
            // animation read that visibility later.
            binding.tvPasteContent.text = pasteText
            binding.tvPasteContent.setTextColor(SkinManager.currentSkin.hintColor)
            binding.ivPasteContent.visibility = GONE
        } else {
            ToastHelper.show(context, "请复制您想要的内容")
        }
    }

    /**
     * 重置人格列表
     */
    fun resetPersonas() {
        // resetJob is the in-progress guard. It is cleared by afterReset or when the fetch throws,
        // and until then further taps only show a toast.
        if (resetJob != null) {
            ToastHelper.show(context, "正在重置中......")
            return
        }
        resetJob = imeService.scope.launch {
            try {
                imeService.chatRepository.fetchPersonaBalance().collect(ResetResultCollector(this@QinKeyChatContainer))
            } catch (e: Exception) {
                resetJob = null
            }
        }
    }

    /**
     * 确认输入并处理编辑器动作 (如回车/发送)
     */
    fun confirmInput() {
        // Decides how to finish the input, based on pendingText and what the editor holds now.
        inputView.refreshComposingView()
        val packageName = imeService.targetPackageName
        // Nothing happens without an input connection, and pendingText is left as it is.
        val connection = imeService.currentInputConnection ?: return
        val editorText = imeService.editorText

        if (pendingText.isNotEmpty()) {
            // The editor already holds the whole reply, so only the editor action fires. The
            // listed packages get IME_ACTION_DONE; every other package gets IME_ACTION_SEND.
            if (pendingText == editorText) {
                if (packageName == AppPackages.wzry.packageName || packageName == AppPackages.hpjy.packageName) {
                    connection.performEditorAction(EditorInfo.IME_ACTION_DONE)
                } else {
                    connection.performEditorAction(EditorInfo.IME_ACTION_SEND)
                }
            } else {
                // If typing stopped partway, only the missing tail is committed. For example,
                // pendingText "hello" with editor "he" commits "llo". An empty editor matches too
                // and commits all of "hello". If the editor text has diverged, commitResult
                // replaces it entirely.
                if (pendingText.startsWith(editorText)) {
                    val append = pendingText.replaceFirst(editorText, "")
                    connection.commitText(append, 1)
                } else {
                    commitResult(pendingText)
                }
                
                if (packageName == AppPackages.wzry.packageName || packageName == AppPackages.hpjy.packageName) {
                    connection.performEditorAction(EditorInfo.IME_ACTION_DONE)
                } else {
                    connection.performEditorAction(EditorInfo.IME_ACTION_SEND)
                }
            }
        } else if (editorText.isNotEmpty()) {
            if (packageName == AppPackages.wzry.packageName || packageName == AppPackages.hpjy.packageName) {
                connection.performEditorAction(EditorInfo.IME_ACTION_DONE)
            } else {
                connection.performEditorAction(EditorInfo.IME_ACTION_SEND)
            }
        } else {
            // With nothing pending and an empty editor, the send key hides the keyboard.
            imeService.requestHideSelf(0)
        }
        // The running typing job is cancelled after the tail was committed, so it cannot append
        // characters again.
        pendingText = ""
        commitJob?.cancel()
        commitJob = null
    }

    /**
     * 切换人格类型 (BNH/BRS) 并触发动画
     */
    fun switchFlagType(type: PersonalFlagType) {
        longPressRunnable = null
        if (currentPersonalFlagType == type) return
        
        currentPersonalFlagType = type
        // A width of 0 means the paste view has not been laid out yet, so the animation waits 100
        // ms for a measured size.
        if (binding.viewPasteContent.width == 0) {
            binding.viewPasteContent.postDelayed({ setAnimationPasteAnimation(type) }, 100)
        } else {
            setAnimationPasteAnimation(type)
        }
        refreshPersonaList()
    }

    // --- 网络请求 ---
    private fun getFlagListFromServer() {
        if (UserSession.isSexOne(context)) {
            getManFlagListFromServer()
        } else {
            getWomanFlagListFromServer()
        }
    }

    private fun getManFlagListFromServer() {
        flagJob?.cancel()
        flagJob = null
        flagJob = imeService.scope.launch {
            imeService.chatRepository.searchPersonas("1", "DESC", "").collect(PersonaListCollector(this@QinKeyChatContainer))
        }
    }

    private fun getWomanFlagListFromServer() {
        flagJob?.cancel()
        flagJob = null
        flagJob = imeService.scope.launch {
            imeService.chatRepository.searchPersonas("2", "DESC", "").collect(PersonaListCollector(this@QinKeyChatContainer))
        }
    }

    /**
     * Cancels any earlier fetch of the user's base info before starting a new one.
     */
    private fun getUserInfoFromServer() {
        userInfoJob?.cancel()
        userInfoJob = null
        userInfoJob = imeService.scope.launch {
            imeService.loginRepository.fetchBaseInfo().collect(UseInfoCollector(this@QinKeyChatContainer))
        }
    }

    /**
     * 执行粘贴区域的翻转动画
     */
    private fun setAnimationPasteAnimation(type: PersonalFlagType) {
        // 520 ms into the flip, the child views and colours switch to match. In the flipped state
        // the text and reset key are turned 180° themselves, so they face the right way once the
        // parent is upside down. The branch reads currentPersonalFlagType at that moment, not the
        // type argument.
        binding.viewPasteContent.postDelayed({
            if (currentPersonalFlagType == PersonalFlagType.BRS) {
                binding.tvPasteContent.rotationX = 0f
                binding.btnReset.rotationX = 0f
                binding.btnReset.background.setTint(SkinManager.currentSkin.selectedBackground)
                binding.btnReset.setTextColor(SkinManager.currentSkin.selectedText)
                binding.viewPasteContent.background.setTint(SkinManager.currentSkin.selectedText)
                binding.ivPasteContent.drawable?.setTint(SkinManager.currentSkin.selectedBackground)
                if (binding.ivPasteContent.visibility == VISIBLE) {
                    binding.tvPasteContent.setTextColor(SkinManager.currentSkin.selectedBackground)
                } else {
                    binding.tvPasteContent.setTextColor(SkinManager.currentSkin.hintColor)
                }
            } else {
                binding.tvPasteContent.rotationX = 180f
                binding.btnReset.rotationX = 180f
                binding.btnReset.background.setTint(SkinManager.currentSkin.normalBackground)
                binding.btnReset.setTextColor(SkinManager.currentSkin.normalText)
                binding.viewPasteContent.background.setTint(SkinManager.currentSkin.normalText)
                binding.ivPasteContent.drawable?.setTint(SkinManager.currentSkin.normalBackground)
                if (binding.ivPasteContent.visibility == VISIBLE) {
                    binding.tvPasteContent.setTextColor(SkinManager.currentSkin.normalBackground)
                } else {
                    binding.tvPasteContent.setTextColor(SkinManager.currentSkin.hintColor)
                }
            }
        }, 520)

        // Before layout the pivot is estimated from the screen. For example, a 1080 px wide screen
        // with 24 px padding gives (1080 − 48) / 2 = 516. Integer division happens before the
        // value is turned into a float.
        if (binding.viewPaste.width == 0) {
             val screenWidth = DisplayConfig.instance.screenInfo().width
             binding.viewPaste.pivotX = ((screenWidth - context.resources.getDimensionPixelSize(R.dimen.keyboard_btn_padding) * 2) / 2).toFloat()
        } else {
            binding.viewPaste.pivotX = (binding.viewPaste.width / 2).toFloat()
        }

        // The same fallback for height: a 2400 px screen gives a pivot of 600.
        if (binding.viewPaste.height == 0) {
            binding.viewPaste.pivotY = (DisplayConfig.instance.screenInfo().height / 4).toFloat()
        } else {
            binding.viewPaste.pivotY = (binding.viewPaste.height / 2).toFloat()
        }

        if (type == PersonalFlagType.BNH) {
            ObjectAnimator.ofFloat(binding.viewPaste, "rotationX", 0f, 180f).apply {
                duration = 1000
                interpolator = AccelerateInterpolator()
                start()
            }
        } else {
            ObjectAnimator.ofFloat(binding.viewPaste, "rotationX", 180f, 0f).apply {
                duration = 1000
                interpolator = AccelerateInterpolator()
                start()
            }
        }
    }

    /**
     * 发送聊天请求
     */
    fun sendChatRequest(chatModel: ChatAnswerTypeModel, userContent: String, isExtend: Int) {
        sendChat(userContent, chatModel, isExtend)
    }

    /**
     * 清空输入框
     */
    fun clearInput() {
        // Clears pendingText and stops any typing, so confirmInput will not put the text back. It
        // then deletes everything on both sides of the cursor.
        pendingText = ""
        commitJob?.cancel()
        commitJob = null
        imeService.currentInputConnection?.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
    }

    /**
     * 提交结果文本
     */
    fun commitResult(resultText: String) {
        commitJob?.cancel()
        commitJob = null
        pendingText = resultText
        
        val connection = imeService.currentInputConnection
        connection?.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)

        val styledText = SpannableString(resultText)
        // For the wzry package the text gets a TextAppearanceSpan with a 45 px size.
        if (imeService.targetPackageName == AppPackages.wzry.packageName) {
            styledText.setSpan(TextAppearanceSpan(null, Typeface.NORMAL, 45, null, null), 0, styledText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        connection?.commitText(styledText, 1)
    }

    /**
     * 清空输入框后在协程中提交结果文本
     */
    fun commitWithCoroutine(resultText: String) {
        pendingText = ""
        commitJob?.cancel()
        commitJob = null
        val connection = imeService.currentInputConnection
        connection?.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
        pendingText = resultText
        commitJob = imeService.scope.launch(Dispatchers.Main) { CommitTextCoroutine(resultText).commit() }
    }

    /**
     * 删除最后一个字符
     */
    fun deleteLastChar() {
        // A manual delete means the editor no longer matches the reply, so pending text is dropped
        // and typing stops.
        pendingText = ""
        commitJob?.cancel()
        commitJob = null
        
        if (imeService.editorText.isNotEmpty()) {
            // Deletes one character before the cursor; nothing happens when the editor is already
            // empty.
            imeService.currentInputConnection?.deleteSurroundingText(1, 0)
        }
    }

    /**
     * 应用用户信息数据
     */
    fun applyUserInfo(userInfo: UseInfoModel) {
        userInfoJob?.cancel()
                userInfoJob = null

        val remoteList = mutableListOf<ChatAnswerTypeModel>()
        userInfo.persona_list_new?.let { remoteList.addAll(it) }

        applyItems {
            answerTypes.addAll(remoteList)
        }
    }

    /**
     * 刷新并显示人格列表
     */
    fun refreshPersonaList() {
        // Logged-in users get the persona list from cached user info; guests get it from the
        // stored no-login info. When neither has personas, the loading view is shown and a server
        // fetch starts.
        if (UserSession.isLoggedIn()) {
            val userInfo = UserSession.getUseInfo()
            val newPersonas = userInfo?.persona_list_new
            if (!newPersonas.isNullOrEmpty()) {
                applyItems { answerTypes.addAll(newPersonas) }
            } else {
                getUserInfoFromServer()
                ViewUtils.show(binding.viewLoading)
            }
        } else {
            val noLoginInfo = UserSession.getNoLoginUseInfo(context)
            val newPersonas = noLoginInfo?.persona_list_new
            if (!newPersonas.isNullOrEmpty()) {
                applyItems { 
                    answerTypes.addAll(
                        noLoginInfo?.persona_list_new ?: emptyList()
                    )
                }
            } else {
                ViewUtils.show(binding.viewLoading)
                getFlagListFromServer()
            }
        }
    }

    /**
     * Replaces the grid contents: clears the list, refills it through addData, resets every
     * loading flag and the sending flag, then scrolls to the top.
     */
    fun applyItems(addData: () -> Unit) {
        answerTypes.clear()
        addData()
        for (item in answerTypes) {
            item.isLoading = false
        }
        isSending = false
        adapter?.submitList(answerTypes)
        binding.viewContentList.scrollToPosition(0)

        // The loading view is hidden only once the IS_USER_PROTOCOL_AGREEMENT preference is true;
        // otherwise it stays over the grid.
        if (PrefsHelper.getBoolean(context, "IS_USER_PROTOCOL_AGREEMENT")) {
            ViewUtils.hide(binding.viewLoading)
        } else {
            ViewUtils.show(binding.viewLoading)
        }
    }

    /**
     * Leaving the window stops the repeat-delete and flushes any text still being typed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        longPressRunnable = null
        clearState()
    }

    /**
     * 聊天事件监听器
     */
    inner class ChatEventListener : ChatListener {
        /**
         * A follow-up prompt resends with the last tapped persona and isExtend 1; nothing is sent
         * if no persona has been tapped yet.
         */
        override fun onPrompts(prompts: String) {
            val model = currentChatModel
            model?.let { sendChatRequest(it, prompts, 1) }
        }

        /**
         * Puts the chosen answer into the editor at once, without the per-character typing.
         */
        override fun onAnswer(answer: String) {
            commitResult(answer)
        }
    }

    // ==================== 发送聊天 ====================

    fun sendChat(text: String, chatModel: ChatAnswerTypeModel, isExtend: Int = 0) {
        sendJob = imeService.scope.launch {
            SendChatRequest(chatModel, text, isExtend).send()
        }
    }

    private inner class SendChatRequest(
        private val chatModel: ChatAnswerTypeModel,
        private val userContent: String,
        private val isExtend: Int
    ) {
        suspend fun send() {
            // An empty string stands in for a missing persona id, both here and in the request
            // below.
            EventTracker.trackLegacy("OLVEF7KE", mutableMapOf("id" to (chatModel.id ?: "")))
            if (UserSession.getDeviceId().isEmpty()) {
                UserSession.initDeviceId(context)
            }

            // isChallenge is 1 only when the target app is the qinkey package and
            // ChallengingActivity is in the foreground. isPolish is 1 only in BRS mode. The model
            // and multiple-reply values are read from PreferenceHub at send time.
            imeService.chatRepository.generateExtendedReplies(
                userContent = userContent,
                personaId = chatModel.id ?: "",
                sceneId = "",
                personaType = chatModel.type?.toString() ?: "0",
                isChallenge = if (imeService.targetPackageName == AppPackages.qinkey.packageName && ChallengingActivity.isForeground()) 1 else 0,
                chatModel = PreferenceHub.getInstance().chatSettings.chatModel.value,
                isPolish = if (currentPersonalFlagType == PersonalFlagType.BRS) 1 else 0,
                multipleReplies = PreferenceHub.getInstance().chatSettings.multipleReply.value,
                isExtend = isExtend
            ).collect(ChatResponseCollector(chatModel, isExtend))
        }
    }

    private inner class ChatResponseCollector(
        private val chatModel: ChatAnswerTypeModel,
        private val isExtend: Int
    ) : FlowCollector<HttpResult<ChatModel>> {
        override suspend fun emit(value: HttpResult<ChatModel>) {
            processResult(value, chatModel, isExtend)
        }
    }

    /**
     * All UI changes happen on the main thread. The cleanup at the end runs whether the request
     * succeeded or failed.
     */
    private suspend fun processResult(
        result: HttpResult<ChatModel>,
        model: ChatAnswerTypeModel,
        isExtend: Int
    ) {
        withContext(Dispatchers.Main) {
            if (result.isSuccess && !result.data?.answer.isNullOrEmpty()) {
                val answers = result.data?.answer ?: emptyList()
                val optimize = result.data?.optimize ?: emptyList()
                // Exactly one answer is typed into the editor and the lists are hidden; two or
                // more are shown for the user to choose from, with nulls turned into empty
                // strings.
                if (answers.size == 1) {
                    commitWithCoroutine(answers.first() ?: "")
                    inputView.hideChatLists()
                } else {
                    inputView.showChatResult(answers.map { it ?: "" }, optimize.map { it ?: "" }, eventListener)
                }
            } else {
                when (result.code) {
                    // Code 502 hides the lists and opens the pay popup.
                    502 -> {
                        inputView.hideChatLists()
                        KeyboardPayPopup(context, inputView) {
                            PageNavigator.openNormalPay(context)
                        }.showAtBottom()
                    }
                    // Code 503 opens the login dialog for logged-in users. For guests it clears
                    // the stored personas and fetches them again.
                    503 -> if (UserSession.isLoggedIn()) {
                        LoginNavigator.showLoginDialog(context)
                    } else {
                        UserSession.getNoLoginUseInfo(context)?.let { info ->
                            info.persona_list_new = null
                            UserSession.setNoLoginUseInfo(context, info)
                        }
                        reloadPersonaList()
                    }
                }
                // Every failure shows the server's message, including codes other than 502 and
                // 503.
                ToastHelper.show(context, result.message)
            }

            model.isLoading = false
            isSending = false
            if (isExtend == 1) inputView.stopPromptLoading()
            // The item is redrawn only if it is still in the list, because applyItems may have
            // replaced the list while the request was running.
            if (answerTypes.contains(model)) {
                adapter?.notifyItemChanged(answerTypes.indexOf(model))
            }
            sendJob = null
        }
    }

    // ==================== 人设列表刷新 ====================

    /** Fetches the guest personas again (common/getpersona) after the stored ones were dropped. */
    private fun reloadPersonaList() {
        personaJob?.cancel()
        personaJob = imeService.scope.launch {
            imeService.chatRepository.searchPersonas(if (UserSession.isSexOne(context)) "1" else "2", "DESC", "")
                .collect(GuestPersonaCollector())
        }
    }

    private inner class GuestPersonaCollector : FlowCollector<HttpResult<List<ChatAnswerTypeModel>>> {
        override suspend fun emit(value: HttpResult<List<ChatAnswerTypeModel>>) {
            processPersonaList(value)
        }
    }

    /**
     * Keeps at most the first 10 personas (14 becomes 10), stores a copy in the guest info, then
     * updates the grid on the main thread. personaJob is cleared whether or not the result was
     * usable.
     */
    private suspend fun processPersonaList(result: HttpResult<List<ChatAnswerTypeModel>>) {
        val personas = result.data
        if (result.isSuccess && !personas.isNullOrEmpty()) {
            val trimmed = if (personas.size > 10) personas.subList(0, 10) else personas
            UserSession.getNoLoginUseInfo(context)?.let { info ->
                info.persona_list_new = ArrayList(trimmed)
                UserSession.setNoLoginUseInfo(context, info)
            }
            withContext(Dispatchers.Main) {
                // Login state is checked again on the main thread before the list is
                // changed.
                if (!UserSession.isLoggedIn()) {
                    applyItems {
                        answerTypes.addAll(trimmed)
                    }
                }
            }
        }
        personaJob = null
    }

    // ==================== 提交结果文本 ====================

    private inner class CommitTextCoroutine(private val resultText: String) {
        /**
         * Commits each character as its own span, so the wzry size span applies to every
         * character. Clearing commitJob at the end means clearState will not commit the text a
         * second time; pendingText stays set so confirmInput still sees the editor as complete.
         */
        suspend fun commit() {
            resultText.toCharArray().forEach { char ->
                val span = SpannableString(char.toString())
                if (imeService.targetPackageName == AppPackages.wzry.packageName) {
                    span.setSpan(
                        TextAppearanceSpan(null, Typeface.NORMAL, 45, null, null),
                        0, span.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                imeService.currentInputConnection?.commitText(span, 1)
                delay(100)
            }
            commitJob = null
        }
    }

    /** Calls back from the request collectors (PersonaListCollector and the others). */
    companion object {
        /**
         * Clears flagJob so the next flag fetch starts fresh; the second argument is ignored.
         */
        fun afterPersonaList(container: QinKeyChatContainer, unused: Any?) {
            container.flagJob = null
        }

        /**
         * Clearing resetJob lets resetPersonas accept the next tap.
         */
        fun afterReset(container: QinKeyChatContainer, unused: Any?) {
            container.resetJob = null
        }

        /**
         * Clears userInfoJob, the same as applyUserInfo does.
         */
        fun afterUseInfo(container: QinKeyChatContainer, unused: Any?) {
            container.userInfoJob = null
        }

        /**
         * Calls applyItems directly on the calling thread; it does not switch to the main thread.
         */
        fun runOnMain(container: QinKeyChatContainer, block: () -> Unit) = container.applyItems(block)

        /**
         * Returns the list that backs the adapter, so changes made through it show up in the grid.
         */
        fun getAnswerTypeList(container: QinKeyChatContainer): MutableList<ChatAnswerTypeModel> = container.answerTypes

        /**
         * A null info leaves the grid unchanged.
         */
        fun applyUseInfo(container: QinKeyChatContainer, info: UseInfoModel?) {
            info?.let { container.applyUserInfo(it) }
        }
    }
}
