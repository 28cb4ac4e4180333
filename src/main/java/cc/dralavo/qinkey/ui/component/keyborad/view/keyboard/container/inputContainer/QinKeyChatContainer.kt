package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.AppPackages
import app.shared.core.util.EventTracker
import app.persona.remote.KeyboardPayPopup
import app.persona.remote.PageNavigator
import app.persona.remote.PersonalFlagType
import app.persona.remote.PreferenceHub
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.model.ChatModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.component.challenge.ChallengingActivity
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 聊天模式容器
 */
class QinKeyChatContainer(
    context: Context,
    private val inputView: InputView
) : FrameLayout(context) {

    private val imeService get() = inputView.imeService()
    private val chatList: MutableList<ChatAnswerTypeModel> get() = inputView.chatList()
    private val adapter: RecyclerView.Adapter<*>? get() = inputView.chatAdapter()

    private var personaJob: Job? = null
    private var sendJob: Job? = null
    private var commitJob: Job? = null
    private var isSending = false

    fun getCurrentPersonalFlagType(): PersonalFlagType = inputView.currentPersonalFlagType()

    private fun getCandidateFlags() = inputView.candidateFlags()

    private fun updateCurrentText(text: String) {
        inputView.updateCurrentText(text)
    }

    private fun showLoginDialog() {
        inputView.showLoginDialog()
    }

    /**
     * Runs the change and then redraws the whole list, so it must be called on the main thread.
     */
    private fun updateChatList(block: () -> Unit) {
        block()
        adapter?.notifyDataSetChanged()
    }

    // ==================== 发送聊天 ====================

    fun sendChat(text: String, chatModel: ChatAnswerTypeModel, isExtend: Int = 0) {
        sendJob = CoroutineScope(Dispatchers.IO).launch {
            SendChatRequest(chatModel, text, isExtend).send()
        }
    }

    private inner class SendChatRequest(
        private val chatModel: ChatAnswerTypeModel,
        private val userContent: String,
        private val isExtend: Int
    ) {
        suspend fun send() {
            EventTracker.trackLegacy("OLVEF7KE", mapOf("id" to (chatModel.id ?: "")))
            // A device id is created before the request when none exists yet.
            if (UserSession.getDeviceId().isEmpty()) {
                UserSession.initDeviceId(context)
            }

            imeService.chatRepository().sendChat(
                systemContent = userContent,
                characterId = chatModel.id ?: "",
                contextIds = "",
                circleId = chatModel.type?.toString() ?: "0",
                isChallenge = if (imeService.packageName() == AppPackages.qinkey.packageName && ChallengingActivity.isChallengeMode()) 1 else 0,
                keyMode = PreferenceHub.getInstance().getChatSettings().getKeyMode().getValue(),
                brsMode = if (getCurrentPersonalFlagType() == PersonalFlagType.BRS) 1 else 0,
                wordMode = PreferenceHub.getInstance().getChatSettings().getInputMode().getValue(),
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

    private suspend fun processResult(
        result: HttpResult<ChatModel>,
        model: ChatAnswerTypeModel,
        isExtend: Int
    ) {
        // Result handling touches views and the adapter, so it switches to the main thread
        // whatever dispatcher the flow emits on.
        withContext(Dispatchers.Main) {
            if (result.isSuccess && !result.data?.answer.isNullOrEmpty()) {
                val answers = result.data?.answer ?: emptyList()
                val optimize = result.data?.optimize ?: emptyList()
                // A single answer is written straight into the current text and ends loading; two
                // or more are offered as candidates instead.
                if (answers.size == 1) {
                    updateCurrentText(answers.first() ?: "")
                    inputView.stopLoading()
                } else {
                    inputView.showCandidates(answers, optimize, getCandidateFlags())
                }
            } else {
                when (result.code) {
                    // 502 ends loading and opens the pay popup at the bottom of the keyboard; 503
                    // follows a different path depending on login state.
                    502 -> {
                        inputView.stopLoading()
                        KeyboardPayPopup(context, inputView) {
                            PageNavigator.openNormalPay(context)
                        }.showAtBottom()
                    }
                    // When not logged in, the cached persona list is cleared and saved before a
                    // fresh fetch, so stale personas are not reused.
                    503 -> if (UserSession.isLoggedIn()) {
                        showLoginDialog()
                    } else {
                        UserSession.getNoLoginUseInfo(context)?.let { info ->
                            info.persona_list_new = null
                            UserSession.setNoLoginUseInfo(context, info)
                        }
                        refreshPersonaList()
                    }
                }
                // The toast is shown for every failure, including 502 and 503.
                ToastHelper.show(context, result.message)
            }

            // This cleanup runs after both success and failure, so the loading flag and sending
            // state are always reset once a result arrives.
            model.isLoading = false
            isSending = false
            if (isExtend == 1) inputView.finishExtend()
            // Only the first matching position is refreshed, and only if the model is still in the
            // list.
            if (chatList.contains(model)) {
                adapter?.notifyItemChanged(chatList.indexOf(model))
            }
            sendJob = null
        }
    }

    // ==================== 人设列表刷新 ====================

    private fun refreshPersonaList() {
        // Cancelling first keeps a single persona fetch in flight.
        personaJob?.cancel()
        personaJob = CoroutineScope(Dispatchers.IO).launch {
            imeService.chatRepository().getPersonaList().collect(PersonaListCollector())
        }
    }

    private inner class PersonaListCollector : FlowCollector<HttpResult<ArrayList<ChatAnswerTypeModel>>> {
        override suspend fun emit(value: HttpResult<ArrayList<ChatAnswerTypeModel>>) {
            processPersonaList(value)
        }
    }

    private suspend fun processPersonaList(result: HttpResult<ArrayList<ChatAnswerTypeModel>>) {
        val personas = result.data
        if (result.isSuccess && !personas.isNullOrEmpty()) {
            // At most ten personas are kept, e.g. 15 returned gives the first 10.
            val trimmed = if (personas.size > 10) personas.subList(0, 10) else personas
            UserSession.getNoLoginUseInfo(context)?.let { info ->
                if (UserSession.isSexOne(context)) {
                    // Stored as a new ArrayList because subList is only a view of the response
                    // list.
                    info.persona_list_new = ArrayList(trimmed)
                    UserSession.setNoLoginUseInfo(context, info)
                }
            }
            withContext(Dispatchers.Main) {
                // Login and sex state are checked again on the main thread before the list is
                // changed.
                if (!UserSession.isLoggedIn() && UserSession.isSexOne(context)) {
                    updateChatList {
                        chatList.addAll(trimmed)
                    }
                }
            }
        }
        // Cleared whether or not the fetch succeeded.
        personaJob = null
    }

    // ==================== 提交结果文本 ====================

    private inner class CommitTextCoroutine(private val resultText: String) {
        suspend fun commit() {
            // Characters are committed one at a time, 100 ms apart, so a 5-character text takes
            // about half a second.
            resultText.toCharArray().forEach { char ->
                val span = SpannableString(char.toString())
                // For the wzry package each character is given a 45 px text size.
                if (imeService.packageName() == AppPackages.wzry.packageName) {
                    span.setSpan(
                        TextAppearanceSpan(null, Typeface.NORMAL, 45, null, null),
                        0, span.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                imeService.currentInputConnection.commitText(span, 1)
                delay(100)
            }
            commitJob?.cancel()
            commitJob = null
        }
    }
}
