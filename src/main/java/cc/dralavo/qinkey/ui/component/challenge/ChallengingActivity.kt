/*
 * Runs one challenge chat: it shows the character from the launch extras, sends each typed answer
 * through ChallengeViewModel, appends each reply to the chat list and opens a success or fail
 * dialog when the reply's is_success says so. Sharing is a chain of LiveData callbacks:
 * showShareDialog, then fetchDetail, handleShareContentResult, shareIt, loadImage,
 * handleDownloadImage, share, BrickSDK.share, fetchStatus and finally handleShareResult.
 * Restarting goes through deleteChallenge and handleStartChallenge, which opens a fresh instance
 * and finishes this one. The flags sending, finishWhenShutDown and wxSharing carry state between
 * these callbacks.
 */
package cc.dralavo.qinkey.ui.component.challenge

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.ChallengeFailDialog
import app.persona.remote.ChallengeSuccessDialog
import app.persona.remote.ChatDialogListener
import app.persona.remote.EventTracker
import app.persona.remote.ImageLoader
import app.persona.remote.InputPermissionHelper
import app.persona.remote.LiveDataObserver
import app.persona.remote.LoadingDialog
import app.persona.remote.PageNavigator
import app.persona.remote.PageTracker
import app.persona.remote.ShareChannelDialog
import app.persona.remote.ToastHelper
import app.persona.remote.ViewUtils
import cc.dralavo.qinkey.app.MyApplication
import cc.dralavo.qinkey.databinding.ActivityChallengingBinding
import cc.dralavo.qinkey.model.ShareModel
import cc.dralavo.qinkey.model.challenge.ChallengeAnswerDetailModel
import cc.dralavo.qinkey.model.challenge.ChallengeChatAnswerModel
import cc.dralavo.qinkey.model.challenge.ChallengeStartResultModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.adapter.recyclerview.ChallengeChatAdapter
import cc.dralavo.qinkey.ui.component.initStep.OpenPermissionActivity
import cc.torveria.android.brick.core.BrickError
import cc.torveria.android.brick.core.BrickSDK
import cc.torveria.android.brick.share.BrickSharePlatform
import cc.torveria.android.brick.share.ShareListener
import cc.torveria.android.brick.share.media.BrickShareImage
import cc.torveria.android.brick.share.media.BrickShareWebLink
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChallengingActivity : Hilt_ChallengingActivity() {

    /**
     * Lives in the companion, so it is one flag for the whole process. onResume sets it to true
     * and onPause sets it to false, and isForeground reads it.
     */
    companion object {
        private var foreground = false

        fun isForeground(): Boolean = foreground
    }

    private val viewModel: ChallengeViewModel by viewModels()

    private lateinit var binding: ActivityChallengingBinding
    /**
     * Backs the chat adapter. The seeded first line and server replies use viewType 1, and the
     * user's own lines use viewType 2. The same list instance is passed to submitList after each
     * change.
     */
    private val list = arrayListOf<ChallengeChatAnswerModel>()
    private var adapter: ChallengeChatAdapter? = null
    private var mShareModel: ShareModel? = null
    /**
     * Set by sendMessage and cleared only by handleChatResult, so only one answer can be waiting
     * for a reply at a time.
     */
    private var sending = false
    /**
     * True when sharing starts from a result dialog and false when it starts from the toolbar
     * icon. Every end branch of the share chain checks it, so a share from a dialog closes the
     * screen whether it succeeds, fails or is cancelled.
     */
    private var finishWhenShutDown = false

    private var mSharePlatform = BrickSharePlatform.WeiXinSession
    /**
     * True only while a WeiXinSession share is open; onResume uses it to drop a loading dialog
     * that was left showing.
     */
    private var wxSharing = false

    private val pageName = "挑战-界面"

    /**
     * Handed to both result dialogs, so the same share, close, pay and continue actions apply
     * after a win or a loss.
     */
    private val listener = object : ChatDialogListener {
        override fun onShare(dialog: Dialog) {
            EventTracker.trackLegacy("yi8QQJTa")
            finishWhenShutDown = true
            dialog.dismiss()
            showShareDialog()
        }

        override fun onClose(dialog: Dialog) {
            dialog.dismiss()
            finish()
        }

        override fun onPay(dialog: Dialog) {
            dialog.dismiss()
            PageNavigator.openNormalPay(this@ChallengingActivity)
            finish()
        }

        // Restarts when the user is VIP or has a positive challenge_num. Otherwise it opens the
        // pay page and finishes; for example, is_vip 0 with challenge_num null counts as 0 and
        // goes to pay. The restart branch leaves the dialog open because handleStartChallenge
        // finishes the activity.
        override fun onContinue(dialog: Dialog, data: ChallengeChatAnswerModel) {
            EventTracker.trackLegacy("hQsejzai")
            if (data.is_vip != 1) {
                if ((data.challenge_num ?: 0) > 0) {
                    startChallenge()
                } else {
                    dialog.dismiss()
                    PageNavigator.openNormalPay(this@ChallengingActivity)
                    finish()
                }
            } else {
                startChallenge()
            }
        }
    }

    /**
     * The reply comes back through deleteLiveData into handleStartChallenge. If the
     * challengeLevelId extra is missing, the id sent is "0".
     */
    fun startChallenge() {
        LoadingDialog.showLoading(this)
        viewModel.deleteChallenge(intent.getIntExtra("challengeLevelId", 0).toString())
    }

    /**
     * Keeps the fetched model, so later shares from showShareDialog skip fetchDetail and go
     * straight to shareIt.
     */
    private fun handleShareContentResult(result: HttpResult<ShareModel>) {
        if (result.isSuccess() && result.data != null) {
            mShareModel = result.data
            shareIt()
        } else {
            ToastHelper.show(this, result.message)
            LoadingDialog.dismissLoading()
            if (finishWhenShutDown) finish()
        }
    }

    /**
     * Puts the downloaded thumbnail on the cached model and then shares. On failure it only ends
     * loading and, for a dialog share, finishes.
     */
    private fun handleDownloadImage(result: HttpResult<Bitmap>) {
        if (result.isSuccess() && result.data != null) {
            mShareModel?.bitmap = result.data
            share()
        } else {
            LoadingDialog.dismissLoading()
            if (finishWhenShutDown) finish()
        }
    }

    /**
     * Last step of a successful share, reached through the fetchStatus call in onShareSuccess.
     * Loading ends and the finish check runs whatever the result.
     */
    private fun handleShareResult(result: HttpResult<String>) {
        LoadingDialog.dismissLoading()
        if (result.isSuccess()) {
            ToastHelper.show(this, "分享成功")
        } else {
            ToastHelper.show(this, result.message)
        }
        if (finishWhenShutDown) finish()
    }

    /**
     * Finishes in every branch. On success it relaunches this screen, copying the display extras
     * from the current intent and taking the counts, rule, VIP flag and id from the response.
     */
    private fun handleStartChallenge(result: HttpResult<ChallengeStartResultModel>) {
        LoadingDialog.dismissLoading()
        if (result.isSuccess()) {
            val data = result.data
            if (data == null) {
                ToastHelper.show(this, "开始挑战失败")
            } else {
                val intent2 = Intent(this@ChallengingActivity, ChallengingActivity::class.java)
                intent2.putExtra("title", intent.getStringExtra("title") ?: "")
                intent2.putExtra("challengeLevelId", intent.getIntExtra("challengeLevelId", 0))
                intent2.putExtra("headUrl", intent.getStringExtra("headUrl") ?: "")
                val chatNum = intent.getIntExtra("chatNum", 0)
                intent2.putExtra("chatNum", chatNum)
                val everMood = intent.getIntExtra("mood", 0)
                intent2.putExtra("mood", everMood)
                intent2.putExtra("introduction", intent.getStringExtra("introduction") ?: "")
                intent2.putExtra("firstChat", intent.getStringExtra("firstChat") ?: "")
                intent2.putExtra("challengeTotalNum", data.total_num ?: 0)
                intent2.putExtra("challengeFreeNum", data.free_num ?: 0)
                intent2.putExtra("rule", data.role ?: "")
                intent2.putExtra("isVip", data.is_vip ?: 0)
                intent2.putExtra("id", data.id ?: "")
                startActivity(intent2)
            }
        } else {
            ToastHelper.show(this, result.message)
        }
        finish()
    }

    /**
     * Stops when there is no url to share. The image is downloaded only if the cached model has no
     * bitmap yet, so repeat shares reuse the first download.
     */
    private fun shareIt() {
        if (mShareModel == null || mShareModel!!.url.isNullOrEmpty()) {
            LoadingDialog.dismissLoading()
            if (finishWhenShutDown) finish()
            return
        }
        if (mShareModel!!.bitmap == null) {
            viewModel.loadImage(this, mShareModel!!.img ?: "")
        } else {
            share()
        }
    }

    /**
     * Needs a thumbnail bitmap, and without one it ends the flow like a failure. Cancel and error
     * end loading here, while success keeps the loading dialog up until handleShareResult.
     */
    private fun share() {
        val share = mShareModel
        if (share?.bitmap == null) {
            LoadingDialog.dismissLoading()
            if (finishWhenShutDown) finish()
            return
        }

        val brickPlatform = mSharePlatform
        // Only the WeiXinSession platform marks a share as in progress for the onResume check.
        wxSharing = brickPlatform == BrickSharePlatform.WeiXinSession
        val url = mShareModel?.url ?: ""

        val webLink = BrickShareWebLink(url)
        webLink.description = mShareModel?.content ?: ""
        webLink.title = mShareModel?.title ?: ""
        mShareModel?.bitmap?.let {
            val image = BrickShareImage(it)
            webLink.thumb = image
        }

        BrickSDK.share(this, brickPlatform, webLink, object : ShareListener {
            override fun onShareCancel() {
                ToastHelper.show(this@ChallengingActivity, "分享取消")
                LoadingDialog.dismissLoading()
                wxSharing = false
                if (finishWhenShutDown) finish()
            }

            override fun onShareError(brickError: BrickError) {
                ToastHelper.show(this@ChallengingActivity, "分享失败")
                LoadingDialog.dismissLoading()
                wxSharing = false
                if (finishWhenShutDown) finish()
            }

            override fun onShareSuccess() {
                wxSharing = false
                viewModel.fetchStatus()
            }
        })
    }

    /**
     * The dialog passes a null platform when closed without a choice; this finishes only when the
     * share came from a result dialog.
     */
    fun showShareDialog() {
        wxSharing = false
        ShareChannelDialog(this) { platform ->
            if (platform != null) {
                mSharePlatform = platform
                LoadingDialog.showLoading(this)
                if (mShareModel == null) {
                    viewModel.fetchDetail(intent.getIntExtra("challengeLevelId", 0).toString())
                } else {
                    shareIt()
                }
            } else if (finishWhenShutDown) {
                finish()
            }
        }.show()
    }

    /**
     * 更新底部键盘权限提示条：
     * 1. IME 未启用 -> 立即启用
     * 2. 浮窗未授权 -> 开启浮窗
     * 3. IME 未选中 -> 切换键盘
     * 全部就绪 -> 隐藏提示条
     */
    fun refreshIMEStatus() {
        val enabled = InputPermissionHelper.isImeEnabled(this)
        val waGranted = Settings.canDrawOverlays(this)
        val selected = InputPermissionHelper.isImeSelected(this)

        if (enabled && waGranted && selected) {
            ViewUtils.hideView(binding.viewKeyboardEnable)
        } else {
            ViewUtils.showView(binding.viewKeyboardEnable)
            // The label text is also the state that the viewKeyboardEnable click handler matches
            // on, so any change to these strings must also be made there.
            binding.tvEnable.text = when {
                !enabled -> "立即启用"
                !waGranted -> "开启浮窗"
                else -> "切换键盘"
            }
        }
    }

    /**
     * initPageData must run before initRecyclerView, because the seeded first line has to be in
     * the list when it is first submitted.
     */
    override fun initView() {
        initPageData()
        initRecyclerView()
        initClickListeners()
        PageTracker.tracker.trackPage(this)
    }

    fun initPageData() {
        val title = intent.getStringExtra("title") ?: ""
        binding.tvTitle.text = title
        val headUrl = intent.getStringExtra("headUrl") ?: ""
        ImageLoader.loadImageWithScale(this, headUrl, binding.ivHead)
        val mood = intent.getIntExtra("mood", 0)
        binding.pdProgress.setCurrentProgressBar(mood)
        val chatNum = intent.getIntExtra("chatNum", 0)
        // The round count starts at 0 and later comes from has_chat_num in handleChatResult.
        binding.tvChatNumber.text = "聊天轮次：0/$chatNum"
        binding.tvMindNumber.text = "心情值：${mood}/100"
        val introduction = intent.getStringExtra("introduction") ?: ""
        binding.tvIntroduce.text = introduction

        val rule = intent.getStringExtra("rule") ?: ""
        binding.tvRules.text = rule

        // Non-VIP users see free/total, for example 2/5; VIP users do not see the counter.
        val isVip = intent.getIntExtra("isVip", 0)
        if (isVip == 1) {
            ViewUtils.hideView(binding.viewGameCount)
        } else {
            val challengeFreeNum = intent.getIntExtra("challengeFreeNum", 0)
            val challengeTotalNum = intent.getIntExtra("challengeTotalNum", 0)
            binding.tvRemindCount.text = "$challengeFreeNum/$challengeTotalNum"
        }

        val firstChat = intent.getStringExtra("firstChat") ?: ""
        // Seeds the firstChat extra as a reply-side line (viewType 1) with every other field null.
        val contactDetailModel = ChallengeAnswerDetailModel(firstChat, null, null)
        val answerModel = ChallengeChatAnswerModel(contactDetailModel, null, null, null, null, null, null, null, null)
        answerModel.viewType = 1
        list.add(answerModel)
    }

    fun initRecyclerView() {
        val linearLayoutManager1 = LinearLayoutManager(this)
        linearLayoutManager1.orientation = RecyclerView.VERTICAL
        binding.rvChat.layoutManager = linearLayoutManager1
        adapter = ChallengeChatAdapter(intent.getStringExtra("headUrl") ?: "")
        // Long-pressing a line copies its text. Lines with null or empty content do nothing, and
        // the event is consumed in every case.
        adapter?.setOnItemLongClickListener { _, _, position ->
            val data = list.getOrNull(position)?.answer?.content
            if (data != null && !data.isNullOrEmpty()) {
                val data = list.getOrNull(position)?.answer?.content ?: ""
                copyContent(data)
            }
            true
        }
        binding.rvChat.adapter = adapter
        adapter?.submitList(list)
    }

    private fun initClickListeners() {
        binding.ivBack.setOnClickListener {
            ViewUtils.hideKeyboard(binding.etAnswer)
            finish()
        }
        // Only IME_ACTION_SEND sends and consumes the event; any other action returns false so the
        // default handling runs.
        binding.etAnswer.setOnEditorActionListener { _, actionId, _ ->
            var flag = false
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    sendMessage()
                    flag = true
                }
            }
            flag
        }
        binding.btnSend.setOnClickListener { sendMessage() }
        // Both permission prompts open OpenPermissionActivity, while the switch-keyboard prompt
        // opens the input settings using the application context.
        binding.viewKeyboardEnable.setOnClickListener {
            when (binding.tvEnable.text.toString()) {
                "立即启用", "开启浮窗" -> openPermissionPage()
                else -> {
                    ViewUtils.hideKeyboard(binding.etAnswer)
                    InputPermissionHelper.openInputSettings(MyApplication.appState.context)
                }
            }
        }
        binding.ivBack.setOnClickListener {
            ViewUtils.hideKeyboard(binding.etAnswer)
            finish()
        }
        // A toolbar share keeps the screen open afterwards, unlike a share started from a result
        // dialog.
        binding.ivShare.setOnClickListener {
            finishWhenShutDown = false
            EventTracker.trackLegacy("yi8QQJTa")
            showShareDialog()
        }
    }

    /**
     * An empty string shows a toast instead of replacing the clipboard.
     */
    fun copyContent(content: String) {
        if (content.isNotEmpty()) {
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText(null, content)
            cm.setPrimaryClip(mClipData)
            ToastHelper.show(this, "内容已复制")
        } else {
            ToastHelper.show(this, "内容为空，无法复制")
        }
    }

    fun openPermissionPage() {
        ViewUtils.hideKeyboard(binding.etAnswer)
        val intent = Intent(this@ChallengingActivity, OpenPermissionActivity::class.java)
        intent.putExtra("ONLY_FINISH", true)
        startActivity(intent)
    }

    /**
     * sending is set before the empty check and cleared again when the text is empty. The field is
     * cleared in either case. The user's line is added locally before the server replies, and
     * scrolling is posted so that it runs after the new row is laid out.
     */
    fun sendMessage() {
        if (sending) {
            ToastHelper.show(this, "发送的太快，请收到回复后发送")
            return
        }
        sending = true
        val send = binding.etAnswer.text.toString()
        binding.etAnswer.setText("")
        if (send.isNullOrEmpty()) {
            sending = false
            return
        }
        val answerModelTemp = ChallengeChatAnswerModel(ChallengeAnswerDetailModel(send, null, null), null, null, null, null, null, null, null, null)
        answerModelTemp.viewType = 2
        list.add(answerModelTemp)
        adapter?.submitList(list)
        binding.viewScroll.post {
            binding.viewScroll.fullScroll(View.FOCUS_DOWN)
            binding.etAnswer.post {
                binding.etAnswer.requestFocus()
                binding.etAnswer.performClick()
            }
        }

        // The third argument is 1 when InputPermissionHelper reports the input method as selected,
        // and 0 otherwise.
        viewModel.submitChallenge(
            intent.getIntExtra("id", 0),
            send,
            if (InputPermissionHelper.isImeSelected(this)) 1 else 0
        )
    }

    /**
     * Passes activity results on to BrickSDK so its share flow receives them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        BrickSDK.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        foreground = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        foreground = true
        refreshIMEStatus()

        // Returning from a WeChat share while loading is still shown, and while appState does not
        // report the app as foreground, drops the loading dialog and clears the share flag.
        if (LoadingDialog.isLoadingShowing() && wxSharing && !MyApplication.appState.isAppForeground()) {
            LoadingDialog.dismissLoading()
            wxSharing = false
        }
    }

    /**
     * Regaining focus, for example after coming back from the settings or permission pages,
     * rechecks the keyboard prompt. The keyboard is shown after a 300 ms delay and hidden when
     * focus is lost.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            refreshIMEStatus()
        }
        if (hasFocus) {
            binding.etAnswer.postDelayed({
                binding.etAnswer.isFocusable = true
                binding.etAnswer.requestFocus()
                ViewUtils.showKeyboard(binding.etAnswer)
            }, 300)
        } else {
            ViewUtils.hideKeyboard(binding.etAnswer)
        }
    }

    /**
     * Adds the reply, updates mood, rounds and remaining count, then opens the success dialog for
     * is_success 1 or the fail dialog for -1; any other value lets the chat continue. sending is
     * cleared in every branch, including a failed request or null data.
     */
    fun handleChatResult(result: HttpResult<ChallengeChatAnswerModel>) {
        if (result.isSuccess()) {
            val data = result.data
            if (data != null) {
                data.viewType = 1
                list.add(data)
                adapter?.submitList(list)
                binding.viewScroll.post {
                    binding.viewScroll.fullScroll(View.FOCUS_DOWN)
                    binding.etAnswer.post {
                        binding.etAnswer.requestFocus()
                        binding.etAnswer.performClick()
                    }
                }
                // When the reply has no final_mood, the launch mood is used; for example, null
                // with a mood extra of 40 shows 40/100.
                val finalMood = data.final_mood ?: intent.getIntExtra("mood", 0)
                binding.pdProgress.setCurrentProgressBar(finalMood)
                binding.tvMindNumber.text = "心情值：$finalMood/100"
                binding.tvChatNumber.text = "聊天轮次：${data.has_chat_num}/${intent.getIntExtra("chatNum", 0)}"
                if (data.is_vip != 1) {
                    ViewUtils.showView(binding.viewGameCount)
                    binding.tvRemindCount.text = "${data.challenge_num}/${data.challenge_total_num}"
                } else {
                    ViewUtils.hideView(binding.viewGameCount)
                }
                when (data.is_success) {
                    1 -> {
                        ChallengeSuccessDialog(this, data, listener).show()
                    }
                    -1 -> {
                        ChallengeFailDialog(this, data, listener).show()
                    }
                }
            }
        } else {
            ToastHelper.show(this, result.message)
        }
        sending = false
    }

    /**
     * Connects each ViewModel result stream to its handler; these five handlers are the only entry
     * points for network results.
     */
    override fun observeViewModel() {
        LiveDataObserver.observe(this, viewModel.detailLiveData, ::handleShareContentResult)
        LiveDataObserver.observe(this, viewModel.statusLiveData, ::handleShareResult)
        LiveDataObserver.observe(this, viewModel.imageLiveData, ::handleDownloadImage)
        LiveDataObserver.observe(this, viewModel.submitLiveData, ::handleChatResult)
        LiveDataObserver.observe(this, viewModel.deleteLiveData, ::handleStartChallenge)
    }

    /**
     * binding is lateinit, so any code that reads it before this assignment throws.
     */
    override fun initViewBinding() {
        binding = ActivityChallengingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
