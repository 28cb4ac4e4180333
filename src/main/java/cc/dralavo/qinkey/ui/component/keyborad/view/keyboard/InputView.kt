/*
 * The root view of the soft keyboard. It builds the keyboard layout, the candidates bar, the
 * composing view and the floating view, then routes every key into CandidateManager or straight
 * into the editor's input connection. Keys arrive through handleKeyEvent, onSkbKey and
 * onKeyResult: control keys are tried first, then either the raw-character path or the composing
 * path, depending on the mode in KeyboardModeManager. Text reaches the editor through
 * commitCandidate, commitText, commitPairedText and commitRaw. After each change,
 * refreshComposingView or refreshComposingText syncs the candidates bar, the composing view and
 * KeyboardHolder's current container. It also shows the chat answer and prompt lists, shows a game
 * popup for two target packages, and refreshes user info whenever the window is shown.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.text.InputType
import android.view.Gravity
import android.view.InputDevice
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.model.OptimizeModel
import cc.dralavo.qinkey.ui.component.keyborad.adapter.KeyboardTopChatAnswerAdapter
import cc.dralavo.qinkey.ui.component.keyborad.adapter.KeyboardTopChatPromptsAdapter
import cc.dralavo.qinkey.ui.component.keyborad.data.emojicon.YuyanEmojiCompat
import cc.dralavo.qinkey.ui.component.keyborad.service.ImeService
import cc.dralavo.qinkey.ui.component.keyborad.view.CandidatesBar
import cc.dralavo.qinkey.ui.component.keyborad.view.ComposingView
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.CandidatesContainer
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.InputViewParent
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.QinKeyChatContainer
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.SymbolContainer
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.T9TextContainer
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.settingContainer.SettingContainerManager
import cc.dralavo.qinkey.ui.component.keyborad.view.widget.LifecycleRelativeLayout
import com.chad.library.adapter4.BaseQuickAdapter
import com.yuyan.inputmethod.core.CandidateListItem
import app.persona.remote.AppPackages
import app.persona.remote.CandidateManager
import app.persona.remote.CandidatesBarListener
import app.persona.remote.ChatListener
import app.persona.remote.DensityUtil
import app.persona.remote.DisplayConfig
import app.persona.remote.FloatingViewHolder
import app.persona.remote.GameKeyboardPopup
import app.persona.remote.KeyInput
import app.persona.remote.KeyResultType
import app.persona.remote.KeyboardModeManager
import app.persona.remote.PageNavigator
import app.persona.remote.PairedSymbols
import app.persona.remote.PreferenceHub
import app.persona.remote.SkbMenuMode
import app.persona.remote.SkinManager
import app.persona.remote.TextChecker
import app.persona.remote.UserSession
import app.persona.remote.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("ViewConstructor")
class InputView(context: Context, var service: ImeService) : LifecycleRelativeLayout(context) {
    /**
     * Assigned once, inside initViews. The isInitialized checks in the popup methods guard against
     * use before that.
     */
    lateinit var mSkbRoot: RelativeLayout
    lateinit var mSkbCandidatesBarView: CandidatesBar
    private lateinit var mComposingView: ComposingView

    lateinit var mSkbAnswersRecyclerView: RecyclerView
    lateinit var mSkbPromptsRecyclerView: RecyclerView

    /**
     * Both adapters are created lazily in setupAnswerLists and kept for the life of the view, so
     * later calls only rebind their listeners.
     */
    private var answerAdapter: KeyboardTopChatAnswerAdapter? = null
    private var promptsAdapter: KeyboardTopChatPromptsAdapter? = null
    private lateinit var mAnswerListener: ChatListener
    /**
     * True while one prompt request is outstanding. Only one request can start at a time. It is
     * cleared by stopPromptLoading or by clicking the loading item again.
     */
    private var promptLoading = false
    /**
     * Index into promptModels of the last valid prompt click. stopPromptLoading uses it to find
     * which item's loading flag to clear.
     */
    private var selectedPromptIndex = 0
    private var popupWindow: GameKeyboardPopup? = null
    private var userInfoJob: Job? = null

    /**
     * Reloaded from preferences in onWindowShown, so a change to the setting takes effect the next
     * time the keyboard shows.
     */
    private var selectionCandidateEnabled = true
    private val menuListener = MenuListener()
    /**
     * Backing list for the answer adapter. Click positions index into it directly, so it must stay
     * in the same order as the submitted list.
     */
    private val answers: MutableList<String> = ArrayList()
    /**
     * Backing list for the prompt adapter. Each entry carries its own isLoading flag, which the
     * adapter redraws through notifyItemChanged.
     */
    private val promptModels: MutableList<OptimizeModel> = ArrayList()
    /**
     * Snapshot of the skin preference taken at construction. onStartInput compares the live value
     * against it to detect that the skin has changed.
     */
    private var skinIndex: Int = PreferenceHub.getInstance().chatSettings.skinIndex.value

    init {
        setupWindow(service)
        initViews(context)
        // Runs on the IO dispatcher inside the service scope. Emitted values are not used here.
        service.scope.launch(Dispatchers.IO) {
            service.configRepository.requestBySource(2).collect { }
        }
    }

    /**
     * When logged in, fetches base info and, on success only, stores it and refreshes the heart
     * text and the chat container's persona list on the main thread. When logged out, the same UI
     * refresh runs at once from the stored session, with no request.
     */
    private fun getUserInfoFromServer() {
        if (UserSession.isLoggedIn()) {
            // Cancels any earlier fetch, so repeated window shows leave at most one collector
            // running.
            userInfoJob?.cancel()
            userInfoJob = null
            userInfoJob = service.scope.launch {
                service.loginRepository.fetchBaseInfo().collect { result ->
                    if (result.isSuccess() && result.data != null) {
                        // Collection may run off the main thread, and the steps below touch views,
                        // so they are moved to Dispatchers.Main.
                        withContext(Dispatchers.Main) {
                            UserSession.setUseInfo(context, result.data)
                            mSkbCandidatesBarView.updateHeartText()
                            val skbContainer = KeyboardHolder.instance.currentContainer
                            if (skbContainer is QinKeyChatContainer) {
                                skbContainer.refreshPersonaList()
                            }
                        }
                    }
                }
            }
        } else {
            mSkbCandidatesBarView.updateHeartText()
            val skbContainer = KeyboardHolder.instance.currentContainer
            if (skbContainer is QinKeyChatContainer) {
                skbContainer.refreshPersonaList()
            }
        }
    }

    /**
     * Bridges the candidates bar callbacks back into this view. It is installed by initViews
     * through mSkbCandidatesBarView.setup.
     */
    inner class MenuListener : CandidatesBarListener {
        override fun onComposingReset() {
            refreshComposingView()
            KeyboardHolder.instance.switchLayout(KeyboardModeManager.skbLayout)
        }

        /**
         * An argument of 0 opens the CandidatesMore menu. Any other value returns to the current
         * keyboard layout and, if that container is T9, redraws it.
         */
        override fun onMoreClick(i: Int) {
            if (i == 0) {
                showMenu(SkbMenuMode.CandidatesMore)
            } else {
                KeyboardHolder.instance.switchLayout(KeyboardModeManager.skbLayout)
                val skbContainer = KeyboardHolder.instance.currentContainer
                if (skbContainer is T9TextContainer) {
                    skbContainer.refresh()
                }
            }
        }

        override fun onCandidateClick(i: Int) {
            commitCandidate(i)
        }

        override fun onMenuClick(skbMenuMode: SkbMenuMode) {
            // These three menu modes hide both chat lists before the menu is shown, so the menu is
            // not drawn over stale answers or prompts.
            if (skbMenuMode == SkbMenuMode.SwitchQinKeyStart
                || skbMenuMode == SkbMenuMode.SwitchQinKeyFlagHeart
                || skbMenuMode == SkbMenuMode.MoreSetting
            ) {
                mSkbAnswersRecyclerView.setVisibility(View.GONE)
                mSkbPromptsRecyclerView.setVisibility(View.GONE)
            }
            showMenu(skbMenuMode)
        }
    }

    /**
     * Makes the IME window draw edge to edge with a transparent navigation bar, and disables the
     * contrast scrim on API 29 and above. The inset listener stores the navigation bar's bottom
     * inset in DisplayConfig. It returns the insets unconsumed, so child views still receive them.
     */
    private fun setupWindow(service: ImeService) {
        // The non-null assertion assumes the IME window already exists when the view is built.
        val window = service.window.window!!
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false)
        }
        ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
            val navHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            DisplayConfig.instance.setNavigationBarHeight(navHeight)
            insets
        }
    }

    /**
     * The answer list scrolls vertically and the prompt list horizontally. Click listeners are set
     * again on every call, replacing any earlier ones.
     */
    private fun setupAnswerLists() {
        if (answerAdapter == null) {
            answerAdapter = KeyboardTopChatAnswerAdapter()
        }
        answerAdapter?.setOnItemClickListener { adapter, view, position ->
            onAnswerItemClick(adapter, view, position)
        }
        mSkbAnswersRecyclerView.setLayoutManager(LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false))
        mSkbAnswersRecyclerView.setAdapter(answerAdapter)

        if (promptsAdapter == null) {
            promptsAdapter = KeyboardTopChatPromptsAdapter()
        }
        promptsAdapter?.setOnItemClickListener { adapter, view, position ->
            onPromptItemClick(adapter, view, position)
        }
        mSkbPromptsRecyclerView.setLayoutManager(LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false))
        mSkbPromptsRecyclerView.setAdapter(promptsAdapter)
    }

    /**
     * Positions outside answers, and empty entries, are ignored. A full notifyDataSetChanged is
     * used so that the previously selected row is redrawn too.
     */
    private fun onAnswerItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val answer = answers.getOrNull(position)
        if (!answer.isNullOrEmpty()) {
            answerAdapter?.setSelectedPosition(position)
            answerAdapter?.notifyDataSetChanged()
            mAnswerListener.onAnswer(answer)
        }
    }

    /**
     * Example: clicking prompt 2 while idle marks it loading, redraws it, sends its text to
     * onPrompts and sets promptLoading. Clicking prompt 2 again while it loads clears its flag
     * locally and does not notify the listener. selectedPromptIndex is updated on every valid
     * click, before the loading check.
     */
    private fun onPromptItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model = promptModels.getOrNull(position)
        // A position out of range gives a null model, whose null prompt counts as empty, so the
        // click is skipped.
        if (!model?.prompt.isNullOrEmpty()) {
            selectedPromptIndex = position
            if (!promptLoading) {
                promptModels[position].isLoading = true
                promptsAdapter?.notifyItemChanged(position)
                mAnswerListener.onPrompts(promptModels[position].prompt.toString())
                promptLoading = true
            } else if (promptModels[position].isLoading) {
                // 再次点击加载中的提示词时取消加载状态
                promptLoading = false
                promptModels[position].isLoading = false
                promptsAdapter?.notifyItemChanged(position)
            }
        }
    }

    /**
     * The view tree is built only once, guarded by mSkbRoot. Everything after the guard runs on
     * every call: the listener, the padding, the theme and the candidates observer.
     */
    private fun initViews(context: Context) {
        if (!::mSkbRoot.isInitialized) {
            // Inflated with attachToRoot set to false and then added explicitly, so the root's own
            // layout params are kept.
            mSkbRoot = LayoutInflater.from(context).inflate(R.layout.sdk_skb_container, this, false) as RelativeLayout
            addView(mSkbRoot)
            mSkbCandidatesBarView = mSkbRoot.findViewById(R.id.candidates_bar)
            mSkbAnswersRecyclerView = mSkbRoot.findViewById(R.id.rv_answers)
            mSkbPromptsRecyclerView = mSkbRoot.findViewById(R.id.rv_prompts)

            setupAnswerLists()

            val keyboardView = mSkbRoot.findViewById<InputViewParent>(R.id.skb_input_keyboard_view)
            // Hands the keyboard area to KeyboardHolder. Every later container switch and
            // currentContainer lookup depends on this attach.
            KeyboardHolder.instance.attach(keyboardView, this)
            mComposingView = ComposingView(context)
            mComposingView.setPadding(DensityUtil.dp2px(10), 0, DensityUtil.dp2px(10), 0)
            var params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // Places the composing view directly above the keyboard root, aligned to its left
            // edge. This relies on the inflated root having an id.
            params.addRule(RelativeLayout.ABOVE, mSkbRoot.getId())
            params.addRule(RelativeLayout.ALIGN_LEFT, mSkbRoot.getId())
            addView(mComposingView, params)

            val floatingView: View = FloatingViewHolder.instance.floatingView
            // Android refuses to add a view that still has a parent, so the shared floating view
            // is detached from any earlier InputView first.
            if (floatingView.getParent() != null) {
                (floatingView.getParent() as ViewGroup).removeView(floatingView)
            }
            params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // The floating view is pinned to the bottom-left corner of the keyboard root.
            params.addRule(RelativeLayout.ALIGN_BOTTOM, mSkbRoot.getId())
            params.addRule(RelativeLayout.ALIGN_LEFT, mSkbRoot.getId())
            addView(floatingView, params)

            SettingContainerManager.instance.attach(this)
        }
        mSkbCandidatesBarView.setup(menuListener)
        // These two calls zero this view's bottom padding and then its right padding, keeping left
        // and top as they were.
        setPadding(paddingLeft, paddingTop, paddingRight, 0)
        setPadding(paddingLeft, paddingTop, 0, paddingBottom)
        val disp: DisplayConfig = DisplayConfig.instance
        // Example: skbPaddingBottom 12 and bottomInset 24 give a 36 px bottom padding on the
        // keyboard root. The next line then zeroes its right padding.
        val paddingBottom: Int = disp.skbPaddingBottom + disp.bottomInset
        mSkbRoot.setPadding(mSkbRoot.getPaddingLeft(), mSkbRoot.getPaddingTop(), mSkbRoot.getPaddingRight(), paddingBottom)
        mSkbRoot.setPadding(mSkbRoot.getPaddingLeft(), mSkbRoot.getPaddingTop(), 0, mSkbRoot.getPaddingBottom())
        // applyTheme reads mSkbRoot and mComposingView, so it can only run after they exist.
        applyTheme()
        // Observed with this view as lifecycle owner. Every candidates update refreshes the bar
        // and the composing view, and the current container when it shows candidates.
        CandidateManager.candidatesLiveData.observe(this) {
            clearCandidatesView()
            val skbContainer = KeyboardHolder.instance.currentContainer
            if (skbContainer is CandidatesContainer) {
                skbContainer.refreshCandidates()
            }
        }
    }

    /**
     * Synthesizes a down and an up event that share one downTime, flagged as coming from the soft
     * keyboard in touch mode. The batch edit makes the editor treat the pair as one change.
     * commitPairedText and the arrow-key handling use this.
     */
    private fun sendKeyDownUp(keyEventCode: Int) {
        val InputConnection = service!!.currentInputConnection
        InputConnection.beginBatchEdit()
        val eventTime = SystemClock.uptimeMillis()
        InputConnection.sendKeyEvent(
            KeyEvent(
                eventTime, eventTime, KeyEvent.ACTION_DOWN, keyEventCode, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE, InputDevice.SOURCE_KEYBOARD
            )
        )
        InputConnection.sendKeyEvent(KeyEvent(
            eventTime, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, keyEventCode, 0, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
            KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE, InputDevice.SOURCE_KEYBOARD
        ))
        InputConnection.endBatchEdit()
    }

    fun showMenu(skbMenuMode: SkbMenuMode) {
        // SkbMenuHandler does the menu work. The candidates bar is refreshed afterwards so its
        // state matches the new menu.
        SkbMenuHandler.handleMenuMode(this, skbMenuMode)
        mSkbCandidatesBarView.refreshCandidateState()
    }

    /**
     * Passes the new editor info to the mode manager. If the skin preference has changed, it
     * switches the skin and drops the cached keyboard and setting containers so they are rebuilt
     * with it, then reapplies the theme. The layout is switched only while the input view is
     * visible.
     */
    fun onStartInput(editorInfo: EditorInfo) {
        KeyboardModeManager.updateEditorInfo(editorInfo)
        if (skinIndex != PreferenceHub.getInstance().chatSettings.skinIndex.value) {
            skinIndex = PreferenceHub.getInstance().chatSettings.skinIndex.value
            // The stored preference value is used directly as an index into skinList.
            SkinManager.currentSkin = SkinManager.skinList[skinIndex]
            KeyboardHolder.instance.clearContainers()
            SettingContainerManager.instance.reset()
            SettingContainerManager.instance.containers.clear()
            applyTheme()
        }
        if (service.isInputViewShown) {
            KeyboardHolder.instance.switchLayout(KeyboardModeManager.skbLayout)
        }
    }

    fun onSelectionChanged(newSelStart: Int, newSelEnd: Int) {
        // Handles selections only when the feature is enabled, the range is non-empty, and the
        // keyboard is not in QinKey mode. Convertible selected text is fed into the composition as
        // input words.
        if (selectionCandidateEnabled && newSelStart != newSelEnd && !KeyboardModeManager.isQinKeyMode()) {
            // This reads the selected text; no selection text yields an empty string.
            var selectedStr = service!!.currentInputConnection.getSelectedText(0)?.toString() ?: ""
            if (!selectedStr.isBlank() && TextChecker.isConvertible(selectedStr)) {
                // Pending commit is set before the words are fed in, so later commit paths treat
                // this input as already-committed text being reconverted.
                CandidateManager.setPendingCommit(true)
                // Only the last 10 characters are kept. For example, a 14-character selection
                // keeps characters 4 through 13.
                if (selectedStr.length > 10) {
                    selectedStr = selectedStr.substring(selectedStr.length - 10)
                }
                CandidateManager.inputWords(selectedStr)
                refreshComposingText()
                clearCandidatesView()
            }
        }
    }

    /**
     * Resets a chat container if one is current and clears the composition. The dismiss listener
     * is removed first, so dismissing here does not run the popup's own dismiss callback.
     */
    fun onFinishInput() {
        val skbContainer = KeyboardHolder.instance.currentContainer
        if (skbContainer is QinKeyChatContainer) {
            skbContainer.resetState()
        }
        refreshComposingView()
        popupWindow?.setOnDismissListener(null)
        popupWindow?.dismiss()
    }

    /**
     * Order: reload the selection setting, restore the layout, decide on the game popup, then
     * refresh user info.
     */
    fun onWindowShown() {
        selectionCandidateEnabled = PreferenceHub.getInstance().keySettings.selectionCandidate.value
        KeyboardHolder.instance.switchLayout(KeyboardModeManager.skbLayout)
        updatePopupVisibility()
        getUserInfoFromServer()
    }

    /**
     * Replaces each list only when its input is non-empty, and hides a list whose input is empty.
     * The first answer is preselected and sent to the listener at once. The listener is stored
     * first because the click handlers call it later.
     */
    fun showChatResult(answer: List<String>, prompts: List<String>, listener: ChatListener) {
        mAnswerListener = listener
        if (answer.isNotEmpty()) {
            mSkbAnswersRecyclerView.setVisibility(View.VISIBLE)
            answers.clear()
            answers.addAll(answer)
            if (answers.isNotEmpty()) {
                answerAdapter?.setSelectedPosition(0)
                mAnswerListener.onAnswer(answers.first())
            }
            // Both adapters are handed the same mutable list instances, so later clear and addAll
            // calls change what they hold.
            answerAdapter?.submitList(answers)
        } else {
            mSkbAnswersRecyclerView.setVisibility(View.GONE)
        }
        if (prompts.isNotEmpty()) {
            mSkbPromptsRecyclerView.setVisibility(View.VISIBLE)
            promptModels.clear()
            for (prompt in prompts) {
                // Each prompt is wrapped in a fresh OptimizeModel, so no loading state carries
                // over from an earlier result.
                promptModels.add(OptimizeModel(prompt))
            }
            promptsAdapter?.submitList(promptModels)
        } else {
            mSkbPromptsRecyclerView.setVisibility(View.GONE)
        }
    }

    /**
     * Clears the global flag and the flag on the item at selectedPromptIndex. This expects
     * promptModels to still contain that index.
     */
    fun stopPromptLoading() {
        promptLoading = false
        promptModels[selectedPromptIndex].isLoading = false
        promptsAdapter?.notifyItemChanged(selectedPromptIndex)
    }

    fun hideChatLists() {
        mSkbAnswersRecyclerView.setVisibility(View.GONE)
        mSkbPromptsRecyclerView.setVisibility(View.GONE)
    }

    /**
     * Clears the composition and hides the keyboard root. The popup is created lazily, only once.
     * Its first callback opens a page; its second turns the game-keyboard setting off and hides
     * the popup.
     */
    fun showGamePopup(currentProcessPackageName: String?) {
        refreshComposingView()
        if (::mSkbRoot.isInitialized) {
            ViewUtils.hide(mSkbRoot)
        }
        if (popupWindow == null) {
            // A null package name is passed on as an empty string, here and in both
            // onPackageChanged calls.
            popupWindow = GameKeyboardPopup(context, currentProcessPackageName ?: "", service, {
                PageNavigator.open(context)
            }, {
                PreferenceHub.getInstance().chatSettings.gameKeyboardEnabled.value = false
                hideGamePopup()
            })
        }
        // If the popup is already showing, only the package is updated, and the chat reset below
        // is skipped.
        if (popupWindow?.isShowing == true) {
            popupWindow?.onPackageChanged(currentProcessPackageName ?: "")
            return
        }
        // Shown at the top-left of this view's window with no gravity.
        popupWindow?.showAtLocation(this, Gravity.NO_GRAVITY, 0, 0)
        popupWindow?.onPackageChanged(currentProcessPackageName ?: "")
        val skbContainer = KeyboardHolder.instance.currentContainer
        if (skbContainer is QinKeyChatContainer) {
            skbContainer.resetState()
        }
    }

    // 仅在指定游戏中且开关打开时显示游戏键盘弹窗
    fun updatePopupVisibility() {
        val packageName = service.targetPackageName
        val enabled = PreferenceHub.getInstance().chatSettings.gameKeyboardEnabled.value
        // && binds tighter than ||, so the popup is hidden when the package matches neither
        // target, or when the setting is off. Example: a matching package with the setting off
        // still hides it.
        if (packageName != AppPackages.wzry.packageName && packageName != AppPackages.hpjy.packageName || !enabled) {
            hideGamePopup()
        } else {
            showGamePopup(packageName)
        }
    }

    /**
     * Dismisses the popup if one exists and makes the keyboard root visible again. The popup
     * instance is kept for reuse.
     */
    private fun hideGamePopup() {
        popupWindow?.dismiss()
        if (::mSkbRoot.isInitialized) {
            ViewUtils.show(mSkbRoot)
        }
    }

    /**
     * Returns true when the key is consumed. False lets handleKeyEvent try the character or
     * composing path. BACK is consumed only while the input view is shown, and DEL only in secure
     * or number mode; in every other case those keys fall through to false.
     */
    private fun handleControlKey(event: KeyEvent): Boolean {
        val keyCode: Int = event.keyCode
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> if (service.isInputViewShown) {
                refreshComposingView()
                hideSelf()
                return true
            }
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_SPACE -> {
                // Commits the active candidate when there is composition input, unless the input
                // is pending commit and the bar has no active candidate. Otherwise the key goes to
                // the editor and the composition is cleared.
                if (!CandidateManager.isIdleAndEmpty() && (!CandidateManager.isPendingCommit() || mSkbCandidatesBarView.hasActiveCandidate())) {
                    commitCandidate()
                } else {
                    sendKeyCode(keyCode)
                    refreshComposingView()
                }
                return true
            }

            KeyEvent.KEYCODE_CLEAR -> {
                refreshComposingView()
                return true
            }

            KeyEvent.KEYCODE_ENTER -> {
                val _isIdleAndEmpty: Boolean = CandidateManager.isIdleAndEmpty()
                val _isPendingCommit: Boolean = CandidateManager.isPendingCommit()
                // While composing and not pending commit, Enter commits the raw displayComment
                // text rather than a candidate. Otherwise it goes through sendKeyCode, which may
                // trigger an editor action.
                if (!_isIdleAndEmpty && !_isPendingCommit) {
                    commitText(CandidateManager.displayComment)
                } else {
                    sendKeyCode(keyCode)
                }
                refreshComposingView()
                return true
            }

            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // The flags are compared exactly. Synthetic events from onSkbKey carry only
                // FLAG_SOFT_KEYBOARD, so they skip candidate navigation, while other arrow events
                // move through a non-empty candidate list.
                if (event.flags != KeyEvent.FLAG_SOFT_KEYBOARD && !CandidateManager.isCandidateListEmpty()) {
                    mSkbCandidatesBarView.onKeyNavigate(keyCode)
                } else {
                    // A soft arrow moves the editor cursor when nothing is being composed or the
                    // input is pending commit. During active composition it commits the candidate
                    // instead.
                    if (CandidateManager.isIdleAndEmpty() || CandidateManager.isPendingCommit()) {
                        sendKeyDownUp(keyCode)
                    } else {
                        commitCandidate()
                    }
                }
                return true
            }

            KeyEvent.KEYCODE_DEL -> {
                if (KeyboardModeManager.isSecureInput() || KeyboardModeManager.isNumberMode()) {
                    sendKeyCode(keyCode)
                    refreshComposingView()
                    return true
                }
            }
        }

        return false
    }

    /**
     * The path for secure input and for modes other than English and Chinese. Characters go
     * straight to the editor with no composition.
     */
    private fun handleCharKey(event: KeyEvent): Boolean {
        val keyCode: Int = event.keyCode
        val ascii = event.unicodeChar
        // The text of the event's unicode character. Keys with code 0 are committed using this
        // value.
        val KeyStr = ascii.toChar().toString()
        when (keyCode) {
            KeyEvent.KEYCODE_DEL -> {
                sendKeyCode(keyCode)
                refreshComposingView()
                return true
            }
            in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z
                -> {
                // Letter keys are shifted to upper case unless English lower case is active, for
                // example 'a' (97) becomes 'A' (65).
                val displayAscii = if (KeyboardModeManager.isEnglishLower()) ascii else Character.toUpperCase(ascii)
                commitRaw(displayAscii.toChar().toString())
                return true
            }
            // Code 0 means the event carries only a character. A character that opens a pair goes
            // through commitPairedText so the closing half is added.
            0 -> {
                if (KeyStr.isNotEmpty()) {
                    if (PairedSymbols.pairMap.containsKey(KeyStr)) {
                        commitPairedText(KeyStr)
                    } else {
                        commitRaw(KeyStr)
                    }
                    return true
                }
                return false
            }
            else -> {
                // Every other key code is forwarded to the editor as a key event, and the
                // composition is cleared.
                sendKeyCode(keyCode)
                refreshComposingView()
                return true
            }
        }
    }

    /**
     * Branch order matters. Letters and digits, judged by their unicode char, plus apostrophe and
     * semicolon, are fed to CandidateManager before the nonzero-code branch can claim them. Other
     * keys first commit any active candidate, then go to the editor.
     */
    private fun handleComposingKey(event: KeyEvent): Boolean {
        val keyCode: Int = event.keyCode
        val ascii = event.unicodeChar
        val KeyStr = ascii.toChar().toString()
        when {
            ascii in 'A'.code..'Z'.code || ascii in 'a'.code..'z'.code || ascii in '0'.code..'9'.code || keyCode == KeyEvent.KEYCODE_APOSTROPHE || keyCode == KeyEvent.KEYCODE_SEMICOLON -> {
                CandidateManager.commit(keyCode)
                refreshComposingText()
                return true
            }
            keyCode == KeyEvent.KEYCODE_DEL -> {
                // With no composition, DEL goes to the editor. Otherwise CandidateManager.reset
                // runs and the composing text is refreshed.
                if (CandidateManager.isIdleAndEmpty()) {
                    sendKeyCode(keyCode)
                    refreshComposingView()
                } else {
                    CandidateManager.reset()
                    refreshComposingText()
                }
                return true
            }
            keyCode != 0 -> {
                if (!CandidateManager.isCandidateListEmpty() && !CandidateManager.isPendingCommit()) {
                    commitCandidate()
                }
                sendKeyCode(keyCode)
                refreshComposingView()
                return true
            }
            KeyStr.isNotEmpty() -> {
                if (!CandidateManager.isCandidateListEmpty() && !CandidateManager.isPendingCommit()) {
                    commitCandidate()
                }
                if (PairedSymbols.pairMap.containsKey(KeyStr)) {
                    commitPairedText(KeyStr)
                } else {
                    commitRaw(KeyStr)
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Control keys are tried first. The rest go to handleCharKey in secure input or outside
     * English and Chinese modes, and to handleComposingKey otherwise. For example, secure input in
     * Chinese mode still uses handleCharKey.
     */
    fun handleKeyEvent(event: KeyEvent): Boolean {
        if (handleControlKey(event)) {
            return true
        }
        return if (KeyboardModeManager.isSecureInput() || !(KeyboardModeManager.isEnglishMode() || KeyboardModeManager.isChineseMode())) {
            handleCharKey(event)
        } else {
            handleComposingKey(event)
        }
    }

    fun hideSelf() {
        service.requestHideSelf(0)
    }

    /**
     * Clears the candidate data, then redraws the bar, the composing view and a current T9
     * container.
     */
    fun resetComposingState() {
        CandidateManager.clearCandidates()
        clearCandidatesView()
        val skbContainer = KeyboardHolder.instance.currentContainer
        if (skbContainer is T9TextContainer) {
            skbContainer.refresh()
        }
    }

    /**
     * 整个拼音输入键盘按键动作-处理事件
     */
    fun onSkbKey(sKey: KeyInput) {
        // Key-code keys become synthetic ACTION_UP events, with zero times and no meta state,
        // routed through handleKeyEvent. Symbol and text keys first flush any active composition,
        // then either open the symbol container, switch mode, or commit the label.
        val code = sKey.code
        if (sKey.isKeyCode()) {
            handleKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_UP, code, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD))
        } else if (sKey.isSymbolKey() || sKey.isTextKey()) {
            val cm = CandidateManager
            // Despite its name, this is true when there are candidates and the input is not
            // pending commit, which means composition is active.
            val noCommitted = !cm.isPendingCommit() && !cm.isCandidateListEmpty()
            if (noCommitted) {
                // 拼音：如果在composing，当前文本上屏
                if (KeyboardModeManager.isChineseMode()) commitCandidate()
                else if (KeyboardModeManager.isEnglishMode()) commitText(CandidateManager.displayComment)
            }

            // The symbol-shift code is checked first, so -3 never reaches switchMode even though
            // it falls in the mode range.
            if (SkbKeyCodes.KEYCODE_SYMBOL_SHIFT == code) {
                // 切换符号键盘
                KeyboardHolder.instance.switchContainer(KeyboardHolder.ContainerType.SYMBOL)
                val skbContainer = KeyboardHolder.instance.currentContainer
                if (skbContainer is SymbolContainer) {
                    skbContainer.resetSymbols()
                }
            } else if (SkbKeyCodes.KEYCODE_MOD_START <= code && code < SkbKeyCodes.KEYCODE_MOD_END) {
                KeyboardModeManager.switchMode(code)
            } else {
                // Blank labels commit nothing, but the composition is still refreshed below.
                if (sKey.keyLabel.isNotBlank()) {
                    if (PairedSymbols.pairMap.containsKey(sKey.keyLabel)) {
                        commitPairedText(sKey.keyLabel)
                    } else {
                        commitRaw(sKey.keyLabel)
                    }
                }
            }
            refreshComposingView()
        }
    }

    /**
     * Flushes active composition the same way onSkbKey does. Only Text results commit their
     * string, and any result other than None clears the composition afterwards.
     */
    fun onKeyResult(result: Pair<KeyResultType, String>) {
        val cm = CandidateManager
        val noCommitted = !cm.isPendingCommit() && !cm.isCandidateListEmpty()
        if (noCommitted) {
            // 拼音：如果在composing，当前文本上屏
            if (KeyboardModeManager.isChineseMode()) commitCandidate()
            else if (KeyboardModeManager.isEnglishMode()) commitText(CandidateManager.displayComment)
        }

        if (KeyResultType.Text == result.first) {
            if (PairedSymbols.pairMap.containsKey(result.second)) {
                commitPairedText(result.second)
            } else {
                commitRaw(result.second)
            }
        }
        if (result.first != KeyResultType.None) refreshComposingView()
    }

    fun selectComposingCursor(position: Int) {
        // Moves the cursor inside the composition, then redraws through refreshComposingText.
        CandidateManager.setComposingCursor(position)
        refreshComposingText()
    }

    /**
     * For Enter, the stored editor info decides: a custom action label with a real action id runs
     * that id; otherwise the IME action in imeOptions runs unless it is unspecified or none;
     * otherwise a raw Enter is sent. Example: imeOptions carrying IME_ACTION_SEARCH performs
     * SEARCH. When no editor info is stored, Enter sends nothing.
     */
    fun sendKeyCode(keyCode: Int) {
        when (keyCode) {
            KeyEvent.KEYCODE_ENTER -> {
                val InputConnection = service.currentInputConnection
                val editorInfo: EditorInfo? = YuyanEmojiCompat.editorInfo
                if (editorInfo != null) {
                    // Editors with a null input class, or with the no-enter-action flag set, get a
                    // plain Enter key event instead of an action.
                    if ((editorInfo.inputType and InputType.TYPE_MASK_CLASS) != InputType.TYPE_NULL
                        && (editorInfo.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION) != EditorInfo.IME_FLAG_NO_ENTER_ACTION
                    ) {
                        if (!editorInfo.actionLabel.isNullOrEmpty() && editorInfo.actionId != EditorInfo.IME_NULL) {
                            InputConnection.performEditorAction(editorInfo.actionId)
                            return
                        }
                        // IME_MASK_ACTION isolates the action bits from the other option flags in
                        // imeOptions.
                        val action = editorInfo.imeOptions and EditorInfo.IME_MASK_ACTION
                        if (action != EditorInfo.IME_ACTION_UNSPECIFIED && action != EditorInfo.IME_ACTION_NONE) {
                            InputConnection.performEditorAction(action)
                        } else {
                            service.sendDownUpKeyEvents(keyCode)
                        }
                    } else {
                        service.sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER)
                    }
                }
            }
            else -> {
                service.sendDownUpKeyEvents(keyCode)
            }
        }
    }

    /**
     * Defaults to the bar's active candidate. A candidate whose comment equals the fixed marker
     * string has its text committed directly, bypassing pickCandidate. After a pick, a finished
     * composition is committed; a partial one stays composing; idle input is simply cleared.
     */
    fun commitCandidate(candId: Int = this.mSkbCandidatesBarView.getActiveCandNo()) {
        val itme: CandidateListItem? = CandidateManager.getCandidateItem(candId)
        if (itme?.comment == "\uD83D\uDCCB") {
            commitText(itme?.text)
            refreshComposingView()
            return
        }
        // The result may be null, which commitText ignores.
        val resultStr = CandidateManager.pickCandidate(candId)
        if (CandidateManager.isComposing() || CandidateManager.isPendingCommit()) {
            // The composition is cleared before the text goes in, so commitText finds the input
            // idle and English words get their space.
            refreshComposingView()
            commitText(resultStr)
            // Returns to the mode's keyboard layout after each completed commit, and redraws a T9
            // container if one is current.
            KeyboardHolder.instance.switchLayout(KeyboardModeManager.skbLayout)
            val skbContainer = KeyboardHolder.instance.currentContainer
            if (skbContainer is T9TextContainer) {
                skbContainer.refresh()
            }
        } else if (!CandidateManager.isIdleAndEmpty()) {
            if (KeyboardModeManager.isEnglishMode()) {
                // In English mode the partial result is written into the editor as composing text
                // from comment2.
                setComposingText(CandidateManager.comment2)
            }
            clearCandidatesView()
            val skbContainer = KeyboardHolder.instance.currentContainer
            if (skbContainer is T9TextContainer) {
                skbContainer.refresh()
            }
        } else {
            refreshComposingView()
        }
    }

    /**
     * Clears the candidate data first, then redraws the composing view, so this is the full reset
     * used after most commits.
     */
    fun refreshComposingView() {
        resetComposingState()
        mComposingView.refresh()
    }

    /**
     * Recomputes the composition, then redraws the views, or fully resets when nothing remains. In
     * English mode, displayComment is also mirrored into the editor as composing text.
     */
    fun refreshComposingText() {
        CandidateManager.updateComposing()
        if (!CandidateManager.isIdleAndEmpty()) {
            clearCandidatesView()
            val skbContainer = KeyboardHolder.instance.currentContainer
            if (skbContainer is T9TextContainer) {
                skbContainer.refresh()
            }
        } else {
            refreshComposingView()
        }
        if (KeyboardModeManager.isEnglishMode()) {
            setComposingText(CandidateManager.displayComment)
        }
    }

    fun commitText(resultText: String?) {
        // A null result is ignored. The auto space is added only when the mode is English, the
        // composition is already idle, the autoSpace setting is on and TextChecker accepts the
        // text.
        if (resultText == null) return
        val InputConnection = service.currentInputConnection
        InputConnection.commitText(resultText, 1)
        // 英文输入提交候选词之后，处理后面的空格
        if (KeyboardModeManager.isEnglishMode() && CandidateManager.isIdleAndEmpty()
            && PreferenceHub.getInstance().keySettings.autoSpace.value
            && TextChecker.shouldAppendSpace(resultText)
        ) {
            InputConnection.commitText(" ", 1)
        }
    }

    /**
     * 输入成对符号，开启自动配对时光标左移到两个符号之间
     */
    fun commitPairedText(text: String) {
        val InputConnection = service.currentInputConnection
        if (PreferenceHub.getInstance().keySettings.symbolPairing.value) {
            // The !! requires text to be a key of pairMap; every caller checks containsKey first.
            // Example: "(" commits "()" and the left arrow puts the cursor between the two.
            InputConnection?.commitText(text + PairedSymbols.pairMap[text]!!, 1)
            sendKeyDownUp(KeyEvent.KEYCODE_DPAD_LEFT)
        } else {
            InputConnection?.commitText(text, 1)
        }
    }

    /**
     * 直接提交文本
     */
    fun commitRaw(text: String) {
        val InputConnection = service.currentInputConnection
        // Commits with the cursor placed after the text. The safe call skips the commit when there
        // is no input connection.
        InputConnection?.commitText(text, 1)
    }

    /**
     * 设置输入框中的composing文本
     */
    private fun setComposingText(text: CharSequence?) {
        val InputConnection = service.currentInputConnection
        InputConnection?.setComposingText(text, 1)
    }

    /**
     * Despite its name, this clears no data. It only redraws the bar state and the composing view
     * from the current CandidateManager state.
     */
    fun clearCandidatesView() {
        mSkbCandidatesBarView.refreshCandidateState()
        mComposingView.refresh()
    }

    /**
     * The skin's background resource is set first and then replaced by the drawable the skin
     * creates. A bitmap is rescaled with filtering to the keyboard's width and height from
     * DisplayConfig; other drawable types are used as they are. The skin is then pushed to the
     * composing view, the bar and the current container.
     */
    fun applyTheme() {
        setBackgroundResource(android.R.color.transparent)
        mSkbRoot.setBackgroundResource(SkinManager.currentSkin.keyboardBackgroundResources)
        // 设置背景资源并重新设置适配的高度
        var drawable: Drawable? = SkinManager.currentSkin.createBackgroundDrawable()
        val disp: DisplayConfig = DisplayConfig.instance
        if (drawable is BitmapDrawable) {
            drawable = BitmapDrawable(context.getResources(),
                Bitmap.createScaledBitmap(
                    drawable.bitmap,
                    disp.skbWidth, disp.skbHeight, true
                )
            )
        }
        mSkbRoot.setBackground(drawable)
        mComposingView.updateSkin()
        mSkbCandidatesBarView.refreshMenuFlags()
        KeyboardHolder.instance.currentContainer?.onRefresh()
    }

    /**
     * Negative codes reserved for keys handled in onSkbKey. KEYCODE_MOD_END is exclusive, so the
     * mode range ends at -1.
     */
    private object SkbKeyCodes {
        const val KEYCODE_SYMBOL_SHIFT: Int = -3
        const val KEYCODE_MOD_START: Int = -6
        const val KEYCODE_MOD_END: Int = 0
    }
}
