/*
 * Shows a keyboard panel with a three-column grid of starter reply types; tapping one requests a
 * generated reply and types it into the focused field one character at a time. The list comes from
 * a JSON string cached in preferences, or from the chat repository when the cache is empty or does
 * not parse, and the repository result rewrites the cache. The `loading` flag and each item's
 * `isLoading` allow one request at a time, and a second tap on the loading item cancels it.
 * `pendingText` and `pendingJob` track the reply being typed, so that send, clear and hiding the
 * window can finish or drop it.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.settingContainer

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.AppPackages
import app.persona.remote.ChannelInfo
import app.persona.remote.EventTracker
import app.persona.remote.JsonHelper
import app.persona.remote.KeyboardPayPopup
import app.persona.remote.PageNavigator
import app.persona.remote.PrefsHelper
import app.persona.remote.PreferenceHub
import app.persona.remote.SkinManager
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.ViewUtils
import cc.dralavo.qinkey.databinding.KeyboardStartContainerBinding
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.ui.component.challenge.ChallengingActivity
import cc.dralavo.qinkey.ui.component.keyborad.adapter.StartAdapter
import cc.dralavo.qinkey.ui.component.keyborad.service.ImeService
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The panel inflates its own layout and fills its parent, and it reads the input service from the
 * given InputView.
 */
class StartContainer(context: Context, inputView: InputView) : SettingBaseContainer(context, inputView) {
    private val binding = KeyboardStartContainerBinding.inflate(LayoutInflater.from(context))

    private val service: ImeService
    private var answerJob: Job? = null
    /**
     * This is the list the adapter shows; updateList clears and refills it in place instead of
     * replacing it.
     */
    private val startList: MutableList<ChatAnswerTypeModel> = ArrayList()
    private var adapter: StartAdapter? = null
    private var startListJob: Job? = null
    /**
     * Set from the tap that starts a request until that request's handler runs or the request is
     * cancelled.
     */
    private var loading = false
    /**
     * Holds the full reply being typed or last committed; an empty string means nothing is
     * pending.
     */
    private var pendingText: String = ""
    private var pendingJob: Job? = null

    init {
        addView(binding.root, RelativeLayout.LayoutParams(-1, -1))
        // The service must be assigned before initView, because loadStartList may launch a fetch
        // on service.scope.
        service = inputView.service
        initView()
    }

    fun initView() {
        setupClickListeners()
        setupList()
        applyBackground()
    }

    private fun setupList() {
        if (adapter == null) {
            // The adapter is built only once, with the keyboard root's measured height at that
            // moment; that height is 0 if the root has not yet been measured.
            adapter = StartAdapter(inputView.mSkbRoot.measuredHeight)
        }
        adapter?.setOnItemClickListener { _, _, position ->
            if (ChannelInfo.isEnabled() && !UserSession.isLoggedIn()) {
                PageNavigator.openDefaultPage(context)
                return@setOnItemClickListener
            }
            // The first tap marks the item as loading, redraws only its cell, and starts the
            // request.
            if (!loading) {
                startList[position].isLoading = true
                adapter?.notifyItemChanged(position)
                loading = true
                requestAnswer(startList[position])
            } else {
                // While a request runs, only a tap on the item that is loading does anything: it
                // cancels the request and clears the flags. Taps on other items are ignored.
                if (startList[position].isLoading) {
                    answerJob?.cancel()
                    answerJob = null
                    loading = false
                    startList[position].isLoading = false
                    adapter?.notifyItemChanged(position)
                }
            }
        }
        binding.contentListView.layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
        binding.contentListView.adapter = adapter
        // The adapter is attached before the list loads, so the submitList call in updateList
        // reaches it.
        loadStartList()
    }

    /**
     * Cancels any running request, clears every item's loading flag, and redraws the whole grid.
     */
    private fun resetAnswers() {
        answerJob?.cancel()
        answerJob?.cancelChildren()
        answerJob = null
        for (model in startList) {
            model.isLoading = false
        }
        adapter?.notifyDataSetChanged()
        loading = false
    }

    /**
     * 窗口不可见时取消所有未执行完成的任务，然后提交所有正在显示的内容
     */
    private fun cancelPending() {
        // The reply is committed only while typing is still running, so the user gets the whole
        // reply instead of a partly typed prefix.
        if (pendingText.isNotEmpty() && pendingJob?.isActive == true) {
            commitResult(pendingText)
        }
        pendingText = ""
        pendingJob?.cancel()
        pendingJob = null
        resetAnswers()
    }

    /**
     * Finishes any typed reply and then fires the editor action. For example, with pendingText
     * "hello" and the field holding "he", only "llo" is committed before the action.
     */
    private fun performSend() {
        val pn = service.targetPackageName
        // Without an input connection it returns early and leaves the pending state as it is.
        val ic = service.currentInputConnection ?: return
        val currentText = service.editorText
        if (pendingText.isNotEmpty()) {
            if (pendingText == currentText) {
                // The two listed game packages receive IME_ACTION_DONE; every other app receives
                // IME_ACTION_SEND.
                if (pn == AppPackages.wzry.packageName || pn == AppPackages.hpjy.packageName) {
                    ic.performEditorAction(EditorInfo.IME_ACTION_DONE)
                } else {
                    ic.performEditorAction(EditorInfo.IME_ACTION_SEND)
                }
            } else {
                if (pendingText.startsWith(currentText)) {
                    val stillPending = pendingText.replaceFirst(currentText, "")
                    ic.commitText(stillPending, 1)
                } else {
                    // The field no longer matches the start of the reply, so the whole field is
                    // replaced with the full reply.
                    commitResult(pendingText)
                }
                if (pn == AppPackages.wzry.packageName || pn == AppPackages.hpjy.packageName) {
                    ic.performEditorAction(EditorInfo.IME_ACTION_DONE)
                } else {
                    ic.performEditorAction(EditorInfo.IME_ACTION_SEND)
                }
            }
        } else {
            if (currentText.isNotEmpty()) {
                if (pn == AppPackages.wzry.packageName || pn == AppPackages.hpjy.packageName) {
                    ic.performEditorAction(EditorInfo.IME_ACTION_DONE)
                } else {
                    ic.performEditorAction(EditorInfo.IME_ACTION_SEND)
                }
            } else {
                // With nothing pending and an empty field, send hides the keyboard.
                service.requestHideSelf(0)
            }
        }
        pendingText = ""
        pendingJob?.cancel()
        pendingJob = null
    }

    private fun getStartListFromServer() {
        // Any earlier fetch is cancelled, so only the latest result fills the list.
        startListJob?.cancel()
        startListJob = null
        startListJob = service.scope.launch {
            service.chatRepository.fetchDefaultPersonas().collect { res ->
                if (res.isSuccess) {
                    res.data?.let {
                        if (it.isNotEmpty()) {
                            // The result is cached under the same key that loadStartList reads.
                            PrefsHelper.putString(context, "START_SCENCE", JsonHelper.toJson(it))
                            // updateList touches views, so it runs on the main thread.
                            withContext(Dispatchers.Main) {
                                updateList {
                                    startList.addAll(it)
                                }
                            }
                        }
                    }
                }
                // The job reference is cleared after each emission, whether it succeeded or
                // failed.
                startListJob = null
            }
        }
    }

    /**
     * Replaces the whole field with resultText in a single commit and records it as pending.
     * Because pendingJob is then null, cancelPending will not commit it again.
     */
    private fun commitResult(resultText: String) {
        pendingJob?.cancel()
        pendingJob = null
        pendingText = resultText
        val ic = service.currentInputConnection
        // Passing Int.MAX_VALUE on both sides deletes all text before and after the cursor.
        ic?.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
        val styledText = SpannableString(resultText)

        // 针对 wzry 的特殊行为
        if (service.targetPackageName == AppPackages.wzry.packageName) {
            // Sets a text size of 45 pixels over the whole committed text.
            styledText.setSpan(TextAppearanceSpan(null, 0, 45, null, null), 0, styledText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        ic?.commitText(styledText, 1)
    }

    private fun setupClickListeners() {
        binding.backImage.setOnClickListener {
            SettingContainerManager.instance.goBack()
        }
        binding.clearButton.setOnClickListener {
            this.clearInput()
        }
        binding.sendButton.setOnClickListener {
            this.performSend()
        }
        // The empty listener consumes taps on the loading cover, so they do not reach the grid
        // beneath it.
        binding.loadingLayout.setOnClickListener { }
    }

    /**
     * Reads the cache first and goes to the server only when the cache is empty or parses to a
     * null or empty list.
     */
    fun loadStartList() {
        val json = PrefsHelper.getString(mContext, "START_SCENCE")
        if (json.isEmpty()) {
            getStartListFromServer()
            return
        }
        val list = JsonHelper.fromJsonList(json, ChatAnswerTypeModel::class.java)
        if (!list.isNullOrEmpty()) {
            updateList {
                startList.addAll(list)
            }
            return
        }
        getStartListFromServer()
    }

    /**
     * The lambda refills the list after it has been cleared; then every item and the panel-wide
     * flag are reset to not loading.
     */
    fun updateList(addData: () -> Unit) {
        startList.clear()
        addData()
        for (chatModel in startList) {
            chatModel.isLoading = false
        }
        loading = false
        adapter?.submitList(startList)
        binding.contentListView.scrollToPosition(0)
        // As in QinKeyChatContainer.applyItems: the loading cover stays up until the protocol is agreed.
        if (PrefsHelper.getBoolean(context, "IS_USER_PROTOCOL_AGREEMENT")) {
            ViewUtils.hide(binding.loadingLayout)
        } else {
            ViewUtils.show(binding.loadingLayout)
        }
    }

    override fun applyBackground() {
        super.applyBackground()

        // 创建按钮背景颜色状态列表
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_pressed)
        )
        val colors = intArrayOf(
            SkinManager.currentSkin.pressedColor,
            SkinManager.currentSkin.normalColor
        )
        val backgroundTintList = ColorStateList(states, colors)
        binding.clearButton.backgroundTintList = backgroundTintList
        binding.clearButton.setTextColor(SkinManager.currentSkin.textColor)
        // The send button is tinted through its background drawable, not through a tint list.
        binding.sendButton.background.setTint(SkinManager.currentSkin.buttonColor)
        binding.sendButton.setTextColor(SkinManager.currentSkin.buttonTextColor)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        // Cancellation runs before super, whenever the window becomes anything other than visible.
        if (visibility != View.VISIBLE) {
            cancelPending()
        }
        super.onWindowVisibilityChanged(visibility)
    }

    fun requestAnswer(chatModel: ChatAnswerTypeModel) {
        answerJob = service.scope.launch {
            // A missing id is sent as an empty string both to the tracker and to the request.
            val id = chatModel.id ?: ""
            EventTracker.trackLegacy("QEX2E5mW", mutableMapOf("id" to id))
            // The device id is loaded before the request whenever it has not been loaded yet.
            if (UserSession.deviceId.isEmpty()) {
                UserSession.loadDeviceId(context)
            }
            val selectMemberType = (chatModel.type ?: 0).toString()

            // 判断是否是当前应用
            val isTarget = service.targetPackageName == AppPackages.qinkey.packageName

            // isCurrent is true only when the target app is this app and ChallengingActivity is in
            // the foreground; it is passed as 1 or 0.
            val isCurrent = isTarget && ChallengingActivity.isForeground()
            service.chatRepository.generateReplies("", "", id, selectMemberType, if (isCurrent) 1 else 0, PreferenceHub.instance.chatSettings.chatModel.value, 0, 0).collect { res ->
                withContext(Dispatchers.Main) {
                    val answerList = res.data
                    // Only the first reply in a successful, non-empty result is typed out.
                    if (res.isSuccess && !answerList.isNullOrEmpty()) {
                        val answerText = answerList.getOrNull(0) ?: ""
                        this@StartContainer.typeOut(answerText)
                    } else {
                        // Code 502 shows a pay popup whose action opens the pay page, code 503
                        // refetches the start list, and every failure shows the response message
                        // in a toast.
                        if (res.code == 502) {
                            KeyboardPayPopup(this@StartContainer.context, inputView) {
                                PageNavigator.openNormalPay(this@StartContainer.context)
                            }.showAtBottom()
                        } else if (res.code == 503) {
                            this@StartContainer.getStartListFromServer()
                        }
                        ToastHelper.show(context, res.message)
                    }
                    // The flags are cleared after every emission, whether it succeeded or failed.
                    chatModel.isLoading = false
                    this@StartContainer.loading = false
                    // This lookup uses the model's equality. If a refetch has since replaced the
                    // list, the item may not be found, and then no cell is redrawn.
                    if (startList.contains(chatModel)) {
                        adapter?.notifyItemChanged(startList.indexOf(chatModel))
                    }
                    this@StartContainer.answerJob = null
                    Unit
                }
            }
        }
    }

    /**
     * Drops the pending reply and deletes all text around the cursor; it does not touch a running
     * answer request.
     */
    fun clearInput() {
        pendingText = ""
        pendingJob?.cancel()
        pendingJob = null
        service.currentInputConnection?.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
    }

    /**
     * Clears the field, then commits one character every 100 ms on the main thread. For example,
     * "hi" takes two commits over about 200 ms.
     */
    fun typeOut(resultText: String) {
        pendingText = ""
        pendingJob?.cancel()
        pendingJob = null
        service.currentInputConnection?.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
        // pendingText holds the full reply before typing starts, so send and cancelPending can
        // complete it partway through.
        pendingText = resultText
        pendingJob = service.scope.launch(Dispatchers.Main) {
            for (charChar in resultText.toCharArray()) {
                val styledText = SpannableString(charChar.toString())

                //针对 wzry 的特殊行为
                if (service.targetPackageName == AppPackages.wzry.packageName) {
                    styledText.setSpan(TextAppearanceSpan(null, 0, 45, null, null), 0, styledText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                // The connection is read again for each character; when it is null, that character
                // is skipped.
                service.currentInputConnection?.commitText(styledText, 1)
                delay(100)
            }
            // Once typing ends, pendingJob is cleared, so hiding the window will not commit the
            // reply a second time.
            pendingJob?.cancel()
            pendingJob = null
        }
    }

}
