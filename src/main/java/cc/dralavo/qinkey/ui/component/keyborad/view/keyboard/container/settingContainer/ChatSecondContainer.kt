/*
 * Shows a keyboard panel where the user pastes clipboard text, asks the chat repository for
 * generated replies to it, and commits a chosen reply into the host editor. The constructor
 * inflates the layout and wires up the buttons and the reply list. The change button sets
 * `loading`, swaps itself for a spinner and calls `requestAnswers`, which runs on the service
 * scope and handles each result on the main thread. Results fill the shared `answers` list, which
 * both the adapter and the item click handler read. When the window stops being visible, the
 * running job is cancelled and the button is restored.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.settingContainer

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.KeyboardChatSecondContainerBinding
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.ui.component.challenge.ChallengingActivity
import cc.dralavo.qinkey.ui.component.keyborad.adapter.KeyboardSecondChatAdapter
import cc.dralavo.qinkey.ui.component.keyborad.service.ImeService
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView
import app.persona.remote.AppPackages
import kotlinx.coroutines.launch
import app.persona.remote.EventTracker
import app.persona.remote.ImageLoader
import kotlinx.coroutines.Job
import app.persona.remote.KeyboardPayPopup
import app.persona.remote.PageNavigator
import app.persona.remote.PreferenceHub
import app.persona.remote.SkinManager
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.ViewUtils
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatSecondContainer(
    context: Context,
    inputView: InputView
) : SettingBaseContainer(context, inputView) {

    /**
     * Inflated without a parent; the init block attaches the root to this container with
     * match-parent size.
     */
    private val binding = KeyboardChatSecondContainerBinding.inflate(LayoutInflater.from(context))
    private var adapter: KeyboardSecondChatAdapter? = null
    /**
     * Holds the running request so `cancelRequest` can stop it. It is set back to null once a
     * result is handled, on a launch exception, or on cancel.
     */
    private var job: Job? = null
    /**
     * Backs the adapter's list. Item clicks look up replies here by position, so this list must
     * stay in step with what the adapter shows.
     */
    private val answers = mutableListOf<String>()

    /** 输入服务，所有需要「当前输入连接」的操作都走它 */
    private val imeService: ImeService = inputView.service
    private var answerType: ChatAnswerTypeModel? = null
    /**
     * Blocks a second request while one is running. The change click sets it; handling a result, a
     * launch exception or `cancelRequest` clears it.
     */
    private var loading: Boolean = false

    init {
        addView(binding.root, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT,
        ))
        // Runs after the root view is added, so the binding's views are already in the hierarchy.
        setupViews()
    }

    fun setupViews() {
        setupClickListeners()
        setupRecyclerView()

        // 加载指示器
        ImageLoader.loadPlaceholder(context, R.mipmap.icon_child_loading, binding.itemLoadingImage)

        applyBackground()
    }

    private fun setupClickListeners() {
        // 返回按钮
        binding.backImage.setOnClickListener { SettingContainerManager.getInstance().goBack() }

        // 发送按钮
        binding.sendButton.setOnClickListener {
            sendEditorAction()
        }

        // 粘贴区域
        binding.pasteContentView.setOnClickListener { pasteFromClipboard() }

        // 改人设按钮
        val changeButton = binding.changeButton
        changeButton.setOnClickListener {
            // While a request is running, a second tap only shows a toast.
            if (loading) {
                ToastHelper.show(changeButton.context, "正在加载...")
                return@setOnClickListener
            }
            // With no answer type selected, the tap does nothing, and `loading` and the button
            // stay untouched.
            answerType ?: return@setOnClickListener
            loading = true
            ViewUtils.hide(changeButton)
            ViewUtils.show(binding.itemLoadingImage)
            requestAnswers()
        }
    }

    fun pasteFromClipboard() {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData? = clipboard.primaryClip
        // Only the first clip item is read. An empty clip or empty text shows a toast and keeps
        // the previously pasted content.
        if (clip == null || clip.itemCount <= 0) {
            ToastHelper.show(context, "请复制您想要的内容")
            return
        }
        val text = clip.getItemAt(0)?.text
        if ((text == null || text.isEmpty())) {
            ToastHelper.show(context, "请复制您想要的内容")
            return
        }
        // This text becomes `userContent` for the next request. The placeholder image is hidden
        // and the skin's text colour is applied.
        binding.pasteContentText.text = text
        binding.pasteContentText.setTextColor(SkinManager.currentSkin.textColor)
        binding.pasteContentImage.visibility = View.GONE
    }

    fun sendEditorAction() {
        val targetPackageName: String = imeService.targetPackageName
        // Nothing is sent without an input connection or with an empty editor.
        val ic: InputConnection = imeService.currentInputConnection ?: return
        val length: Int = imeService.editorText.length
        if (length <= 0) return

        // For these two target packages a DONE action is sent instead of SEND.
        if ((targetPackageName == AppPackages.wzry.packageName) || (targetPackageName == AppPackages.hpjy.packageName)) {
            ic.performEditorAction(EditorInfo.IME_ACTION_DONE) // 完成
            return
        }

        ic.performEditorAction(EditorInfo.IME_ACTION_SEND) // 发送
    }

    // region 网络请求

    fun requestAnswers() {
        // This catch only covers exceptions thrown while launching. Exceptions thrown inside the
        // coroutine go to the scope, not here.
        try {
            job = imeService.scope.launch {
                // Falls back to an empty id when no answer type is set; the same id is tracked and
                // sent.
                val id = answerType?.id ?: ""
                EventTracker.trackLegacy("OLVEF7KE", mutableMapOf("id" to id))
                // Loads the device id first if it is still empty, before the repository call.
                if (UserSession.deviceId.isEmpty()) {
                    UserSession.loadDeviceId(context)
                }

                // `isChallenge` is 1 only when the target is this app's own package and the
                // challenge screen is in the foreground. Every emitted result is handled on the
                // main thread and resets the loading UI.
                imeService.chatRepository.generateReplies(
                    userContent = binding.pasteContentText.text.toString(),
                    personaId = id,
                    sceneId = "",
                    personaType = (answerType?.type ?: 0).toString(),
                    isChallenge = if (imeService.targetPackageName == AppPackages.qinkey.packageName && ChallengingActivity.isForeground()) 1 else 0,
                    chatModel = PreferenceHub.getInstance().chatSettings.chatModel.value,
                    isPolish = 0,
                    multipleReplies = PreferenceHub.getInstance().chatSettings.multipleReply.value,
                ).collect { result ->
                    withContext(Dispatchers.Main) {
                        val data = result.data
                        // Success counts only with non-empty data. The selection is reset to -1
                        // before the list is replaced.
                        if (result.isSuccess && data != null && data.isNotEmpty()) {
                            adapter?.setSelectedPosition(-1)
                            answers.clear()
                            answers.addAll(data)
                            adapter?.submitList(answers)
                        } else if (result.code == 502) {
                            KeyboardPayPopup(context, inputView) {
                                PageNavigator.openNormalPay(context)
                            }.showAtBottom()
                        } else if (result.code == 503) {
                            ToastHelper.show(context, "改人设已禁用")
                        } else {
                            ToastHelper.show(context, result.message ?: "")
                        }

                        // Runs for every outcome, so the change button becomes usable again.
                        loading = false
                        ViewUtils.show(binding.changeButton)
                        ViewUtils.hide(binding.itemLoadingImage)
                        job = null
                    }
                }
            }
        } catch (e: Exception) {
            loading = false
            ViewUtils.show(binding.changeButton)
            ViewUtils.hide(binding.itemLoadingImage)
            job = null
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        // Any non-visible state cancels the pending request, so replies do not arrive into a
        // hidden panel.
        if (visibility != View.VISIBLE) {
            onHidden()
        }
        super.onWindowVisibilityChanged(visibility)
    }

    /**
     * @param resultText 待上屏的文本
     * 功能：清除光标周围的文本后，把给定文本上屏。
     */
    fun commitAnswer(resultText: String) {
        val inputConnection = imeService.currentInputConnection

        if (inputConnection != null) {
            // Deleting up to MAX_VALUE characters on both sides of the cursor clears the field, so
            // the reply replaces the text instead of being appended.
            inputConnection.deleteSurroundingText(Int.Companion.MAX_VALUE, Int.Companion.MAX_VALUE)

            val spannableString = SpannableString(resultText)

            // For this package only, a normal-style appearance span with size 45 covers the whole
            // reply.
            if (imeService.targetPackageName == AppPackages.wzry.packageName) {
                spannableString.setSpan(TextAppearanceSpan(null, Typeface.NORMAL, 45, null, null), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // A cursor position of 1 leaves the cursor after the committed text.
            inputConnection.commitText(spannableString, 1)
        }
    }

    // endregion

    // region RecyclerView

    fun setupRecyclerView() {
        // The adapter is created once and reused if `setupViews` runs again; the click listener is
        // reassigned each time.
        if (adapter == null) {
            adapter = KeyboardSecondChatAdapter()
        }
        adapter?.setOnItemClickListener { _, _, position ->
            val answer = answers.getOrNull(position)
            // Positions outside `answers`, or empty replies, are ignored. Otherwise the selection
            // is marked and the whole list is refreshed before the commit.
            if (!answer.isNullOrEmpty()) {
                adapter?.setSelectedPosition(position)
                adapter?.notifyDataSetChanged()
                commitAnswer(answer)
            }
        }
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.contentListView.layoutManager = layoutManager
        binding.contentListView.adapter = adapter
    }

    fun cancelRequest() {
        // The job is cancelled and then its children, then the reference is dropped and `loading`
        // is cleared, so the next change tap can start a new request.
        job?.cancel()
        job?.cancelChildren()

        // 还原按钮状态
        ViewUtils.show(binding.changeButton)
        ViewUtils.hide(binding.itemLoadingImage)
        job = null
        loading = false
    }

    /**
     * Hiding the panel just cancels any running request.
     */
    fun onHidden() {
        cancelRequest()
    }
}
