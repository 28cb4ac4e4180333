/*
 * Implements a keyboard top panel that sends pasted text to a chat repository and writes the
 * generated replies into the host app's text field. Clipboard text fills pasteContentText, and the
 * change button sends that text as the query with isExtend 0. Tapping a prompt chip sends the
 * chip's prompt with isExtend 1. requestChat collects the result flow on the IME scope and
 * switches to Main for each emission. On success it commits the first answer and refills the
 * answers and optimizeList lists. The loading flag, requestJob and the button/spinner visibility
 * are shared between the click handlers, the response handler and resetLoading, so all of them
 * must restore these together.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.settingContainer

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.KeyboardChatTopContainerBinding
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.model.ChatModel
import cc.dralavo.qinkey.model.OptimizeModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.challenge.ChallengingActivity
import cc.dralavo.qinkey.ui.component.keyborad.adapter.KeyboardTopChatAdapter
import cc.dralavo.qinkey.ui.component.keyborad.adapter.KeyboardTopChatPromptsAdapter
import cc.dralavo.qinkey.ui.component.keyborad.service.ImeService
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView
import app.persona.remote.AppPackages
import kotlinx.coroutines.launch
import app.persona.remote.EventTracker
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.persona.remote.ImageLoader
import kotlinx.coroutines.Job
import app.persona.remote.KeyboardPayPopup
import app.persona.remote.PageNavigator
import app.persona.remote.PreferenceHub
import app.persona.remote.SkinManager
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.ViewUtils

/**
 * Placed by SettingContainerManager, which the back button asks to go back. It fills its whole
 * area with the inflated layout.
 */
class ChatTopContainer(context: Context, inputView: InputView) :
    SettingBaseContainer(context, inputView) {

    private val binding: KeyboardChatTopContainerBinding =
        KeyboardChatTopContainerBinding.inflate(LayoutInflater.from(context))

    private var chatAdapter: KeyboardTopChatAdapter? = null
    private var promptsAdapter: KeyboardTopChatPromptsAdapter? = null

    /**
     * Holds the running request so that resetLoading can cancel it. Every path that finishes or
     * fails a request sets it back to null.
     */
    private var requestJob: Job? = null
    /**
     * Mirrors the rows shown in answersList, so a click position on chatAdapter indexes straight
     * into this list.
     */
    private val answers: MutableList<String> = mutableListOf<String>()
    /**
     * Backs the prompt chips. Each model's isLoading flag drives the spinner on that chip.
     */
    private val optimizeList: MutableList<OptimizeModel> = mutableListOf<OptimizeModel>()

    /**
     * A single flag shared by the change button and the prompt chips. While it is true, neither of
     * them starts another request.
     */
    private var loading = false

    /**
     * Nothing in this class assigns it. While it is null, the change button does nothing, and
     * requests send an empty persona id and persona type "0".
     */
    private var answerType: ChatAnswerTypeModel? = null

    private val imeService: ImeService = inputView.service

    /**
     * The layout root must be attached before initView wires listeners and adapters onto the
     * binding's views.
     */
    init {
        addView(
            binding.root,
            RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        )
        initView()
    }

    private fun bindListeners() {
        binding.backImage.setOnClickListener {
            SettingContainerManager.getInstance().goBack()
        }

        binding.sendButton.setOnClickListener {
            performSendAction()
        }

        binding.pasteContentView.setOnClickListener {
            pasteFromClipboard()
        }

        binding.changeButton.setOnClickListener {
            // While a request is running, a second tap only shows a toast. This keeps two requests
            // from overwriting answers at the same time.
            if (loading) {
                ToastHelper.show(it.context, "正在加载...")
                return@setOnClickListener
            }
            // Hides the button and shows the spinner before the request starts. The response
            // handler or the catch block reverses this.
            answerType?.let {
                loading = true
                ViewUtils.hide(binding.changeButton)
                ViewUtils.show(binding.itemLoadingImage)
                requestChat(binding.pasteContentText.text.toString(), 0)
            }
        }
    }

    private fun setupAdapters() {
        if (chatAdapter == null) chatAdapter = KeyboardTopChatAdapter()
        if (promptsAdapter == null) promptsAdapter = KeyboardTopChatPromptsAdapter()

        // Ignores positions outside answers and empty entries. Otherwise it marks the row as
        // selected and commits the answer, which replaces the field's text.
        chatAdapter?.setOnItemClickListener { adapter, view, position ->
            val answer = answers.getOrNull(position)
            if (answer.isNullOrEmpty()) return@setOnItemClickListener
            chatAdapter?.setSelectedPosition(position)
            chatAdapter?.notifyDataSetChanged()
            commitResult(answer)
        }

        // Works as a toggle. When idle, tapping chip 2 marks it loading and sends its prompt with
        // isExtend 1. Tapping chip 2 again while it loads clears its flag and the loading state.
        // Tapping any other chip during a request does nothing.
        promptsAdapter?.setOnItemClickListener { adapter, view, position ->
            val prompt = optimizeList.getOrNull(position)?.prompt
            if (prompt.isNullOrEmpty()) return@setOnItemClickListener
            if (!loading) {
                optimizeList[position].isLoading = true
                promptsAdapter?.notifyItemChanged(position)
                requestChat(optimizeList[position].prompt.toString(), 1)
                loading = true
            } else {
                if (optimizeList[position].isLoading) {
                    loading = false
                    optimizeList[position].isLoading = false
                    promptsAdapter?.notifyItemChanged(position)
                }
            }
        }

        // Answers scroll vertically, while the prompt chips scroll horizontally in one row.
        binding.answersList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.answersList.adapter = chatAdapter

        binding.promptsList.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.promptsList.adapter = promptsAdapter
    }

    /**
     * setupAdapters only creates adapters that are still null, so calling this again reuses the
     * existing adapters and just re-registers the listeners.
     */
    fun initView() {
        bindListeners()
        setupAdapters()
        // Loads the image that stands in as the spinner, which is hidden until a request runs.
        ImageLoader.loadPlaceholder(context, R.mipmap.icon_child_loading, binding.itemLoadingImage)
        applyBackground()
    }

    /**
     * Runs when the window stops being visible. It cancels any request and clears every chip
     * spinner, so the panel reopens idle.
     */
    private fun resetState() {
        resetLoading()
        clearPromptLoading()
    }

    private fun clearPromptLoading() {
        optimizeList.forEach { it.isLoading = false }
        promptsAdapter?.notifyDataSetChanged()
    }

    /**
     * Cancels the job, then restores the change button.
     */
    private fun resetLoading() {
        requestJob?.cancel()
        ViewUtils.show(binding.changeButton)
        ViewUtils.hide(binding.itemLoadingImage)
        requestJob = null
        loading = false
    }

    /**
     * Uses only the first item of the primary clip. If there is no text, a toast prompts the user
     * to copy something. Otherwise the text becomes the query for the change button, is colored
     * with the current skin's text color, and the paste icon is hidden.
     */
    private fun pasteFromClipboard() {
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val primaryClip = clipboard.primaryClip
        val clipboardText =
            if (primaryClip != null && primaryClip.itemCount > 0) primaryClip.getItemAt(0)?.text else null
        if (clipboardText.isNullOrEmpty()) {
            ToastHelper.show(context, "请复制您想要的内容")
        } else {
            binding.pasteContentText.setText(clipboardText)
            val currentSkin = SkinManager.currentSkin
            binding.pasteContentText.setTextColor(currentSkin.textColor)
            binding.pasteContentImage.visibility = GONE
        }
    }

    /**
     * Does nothing without an input connection or when editorText is empty. This keeps the panel
     * from triggering a send or done action on an empty field.
     */
    private fun performSendAction() {
        val packageName = imeService.targetPackageName
        val inputConnection = imeService.currentInputConnection ?: return

        if (imeService.editorText.isNotEmpty()) {
            /**
             * wzry 与 hpjy 使用完成键，其余应用使用发送键
             */
            if (packageName == AppPackages.wzry.packageName || packageName == AppPackages.hpjy.packageName) {
                inputConnection.performEditorAction(EditorInfo.IME_ACTION_DONE)
            } else {
                inputConnection.performEditorAction(EditorInfo.IME_ACTION_SEND)
            }
        }
    }

    /**
     * Deleting Integer.MAX_VALUE characters on both sides of the cursor clears all the text around
     * it. The new cursor position of 1 then leaves the cursor after the committed reply.
     */
    private fun commitResult(result: String) {
        val ic: InputConnection? = imeService.currentInputConnection
        ic?.deleteSurroundingText(Integer.MAX_VALUE, Integer.MAX_VALUE)
        val styledContent = SpannableString(result)
        // For wzry only, the whole reply is wrapped in a normal-style span with text size 45.
        if (imeService.targetPackageName == AppPackages.wzry.packageName) {
            styledContent.setSpan(
                TextAppearanceSpan(
                    null,
                    Typeface.NORMAL,
                    45,
                    null,
                    null,
                ), 0, styledContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        ic?.commitText(styledContent, 1)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * A reset runs for any visibility other than VISIBLE, before the superclass handles the
     * change.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        if (visibility != VISIBLE) {
            resetState()
        }
        super.onWindowVisibilityChanged(visibility)
    }

    /**
     * isExtend is 0 for the change button and 1 for the prompt chips. The coroutine runs on
     * imeService.scope, so it is not tied to this view.
     */
    fun requestChat(query: String, isExtend: Int) {
        try {
            requestJob = imeService.scope.launch {
                val answerTypeId = answerType?.id ?: ""
                EventTracker.trackLegacy("OLVEF7KE", mutableMapOf("id" to answerTypeId))

                // Loads the device id first if it is empty, which could happen before the first
                // request.
                if (UserSession.deviceId.isEmpty()) {
                    UserSession.loadDeviceId(context)
                }

                // isChallenge is 1 only when the target app is qinkey itself and
                // ChallengingActivity is in the foreground; otherwise 0.
                val flow = imeService.chatRepository.generateExtendedReplies(
                    userContent = query,
                    personaId = answerTypeId,
                    sceneId = "",
                    personaType = (answerType?.type ?: 0).toString(),
                    isChallenge = if (imeService.targetPackageName == AppPackages.qinkey.packageName && ChallengingActivity.isForeground()) 1 else 0,
                    chatModel = PreferenceHub.getInstance().chatSettings.chatModel.value,
                    isPolish = 0,
                    multipleReplies = PreferenceHub.getInstance().chatSettings.multipleReply.value,
                    isExtend = isExtend,
                )

                // Every emission is handled on Main because it updates the adapters, the views and
                // the editor.
                flow.collect(object : FlowCollector<HttpResult<ChatModel>> {
                    override suspend fun emit(value: HttpResult<ChatModel>) {
                        withContext(Dispatchers.Main) {
                            // Only a success with a non-empty answer list is treated as a result.
                            // The first answer is committed at once and pre-selected at position
                            // 0, and then both lists are replaced with the new data.
                            if (value.isSuccess && !value.data?.answer.isNullOrEmpty()) {
                                val answers = value.data?.answer ?: listOf()
                                val optimizes = value.data?.optimize ?: listOf()
                                chatAdapter?.setSelectedPosition(0)
                                commitResult(answers[0])
                                this@ChatTopContainer.answers.clear()
                                this@ChatTopContainer.answers.addAll(answers)
                                chatAdapter?.submitList(this@ChatTopContainer.answers)

                                optimizeList.clear()
                                optimizes.forEach {
                                    val model = OptimizeModel(it)
                                    optimizeList.add(model)
                                }
                                promptsAdapter?.submitList(optimizeList)
                            } else {
                                // For a failure or an empty answer: code 502 opens a pay popup
                                // that links to the pay page, code 503 shows a fixed toast, and
                                // any other code shows the server message, or an empty string if
                                // there is none.
                                if (value.code == 502) {
                                    val payPopup =
                                        KeyboardPayPopup(context, inputView) {
                                            PageNavigator.openNormalPay(context)
                                        }
                                    payPopup.showAtBottom()
                                } else if (value.code == 503) {
                                    ToastHelper.show(context, "改人设已禁用")
                                } else {
                                    ToastHelper.show(context, value.message ?: "")
                                }
                                // Chip spinners are cleared here only. On success, optimizeList is
                                // rebuilt from new OptimizeModel instances instead.
                                clearPromptLoading()
                            }
                            // Runs after both branches, so each emission ends with the panel idle
                            // and the change button shown again.
                            loading = false
                            ViewUtils.show(binding.changeButton)
                            ViewUtils.hide(binding.itemLoadingImage)
                            requestJob = null
                        }
                    }
                })
            }
        } catch (e: Exception) {
            loading = false
            ViewUtils.show(binding.changeButton)
            ViewUtils.hide(binding.itemLoadingImage)
            requestJob = null
        }
    }
}
