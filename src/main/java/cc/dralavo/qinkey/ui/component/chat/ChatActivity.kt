/*
 * Runs a chat screen with a first-visit guided tour. Two view models report through observers.
 * showPromptHints fills up to three prompt cards and, unless the HAS_OPEN_INTRODUCE_PAGE
 * preference is set, asks flagViewModel for answer types; showIntroList puts at most nine of them
 * into a three-column grid. The tour then moves through numbered steps: each places an overlay on
 * a target view's on-screen rect, points viewShowcase at it and bounces a hand image with the
 * shared animator, which each step cancels before starting its own. Picking an answer type puts a
 * canned reply into the input after two seconds, and the last step records the preference and
 * sends non-VIP users to the VIP page.
 */
package cc.dralavo.qinkey.ui.component.chat

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.persona.remote.EventTracker
import app.persona.remote.LiveDataObserver
import app.persona.remote.PageNavigator
import app.persona.remote.PageTracker
import app.persona.remote.PrefsHelper
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.ViewUtils
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.ActivityChatBinding
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.model.PromptModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.adapter.recyclerview.ChatAdapter
import cc.dralavo.qinkey.ui.adapter.recyclerview.IntroChatAnswerTypeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatActivity : Hilt_ChatActivity() {
    val viewModel by viewModels<ChatViewModel>()
    val flagViewModel by viewModels<FlagAndStartViewModel>()
    /**
     * Set in inflateContentView; since it is lateinit, any method reading it before then throws.
     */
    lateinit var binding: ActivityChatBinding
    /**
     * Every text sent from the input, in send order; each send hands only the newest entry to
     * chatAdapter.
     */
    private val messages = mutableListOf<String>()
    /**
     * Paired by index with replies: onAnswerTypeClick finds question 1's text here and reads the
     * same index from replies, so both lists must keep the same length and order.
     */
    private val prompts = listOf(
        "我想你了",
        "你相信命运的安排吗？",
        "你为什么不回我消息啊？",
    )
    private val replies = listOf(
        "我当真了哦，以后也要记得想我",
        "我只信过一次命。那就是命中注定遇见你",
        "与重要的人聊天，当然要字字斟酌",
    )
    /**
     * The one running hand animation of the current guide step. It repeats forever, so each step
     * cancels it before replacing it and onDestroy cancels it too.
     */
    private var animator: ObjectAnimator? = null
    private var chatAdapter: ChatAdapter? = null
    var introAdapter: IntroChatAnswerTypeAdapter? = null

    private val pageName = "首页-界面"

    override fun inflateContentView() {
        binding = ActivityChatBinding
            .inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun observeData() {
        LiveDataObserver.observe(this, viewModel.getResultLiveData(), ChatStateObserver(this))
        LiveDataObserver.observe(this, flagViewModel.getSortResult(), FlagStateObserver(this))
    }

    override fun setupViews() {
        buildChatRecyclerView()
        buildIntroAnswerRecyclerView()
        attachClickListeners()
        PageTracker.track(this)
    }

    private fun buildChatRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvChat.layoutManager = layoutManager
        chatAdapter = ChatAdapter()
        // The first in-row button runs dismissKeyboard, which also opens a PageNavigator page and
        // logs an event; the second runs hideKeyboard, which opens customer service.
        chatAdapter?.addOnItemChildClickListener(R.id.tv_go_weixin) { _, _, _ ->
            dismissKeyboard()
        }
        chatAdapter?.addOnItemChildClickListener(R.id.tv_go_customer) { _, _, _ ->
            hideKeyboard()
        }
        // Long-pressing copies the row's tag string when one is set; returning true consumes the
        // press either way.
        chatAdapter?.setOnItemLongClickListener { _, view, _ ->
            if (view.tag != null) {
                copyToClipboard(view.tag as String)
            }
            true
        }
        binding.rvChat.adapter = chatAdapter
    }

    override fun loadData() {
        super.loadData()
        viewModel.apply {
            refresh()
        }
    }

    /**
     * Empty text is not copied and a toast says so instead; the clip is made with a null label.
     */
    private fun copyToClipboard(content: String) {
        if (content.isNotEmpty()) {
            val manager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val data = ClipData.newPlainText(null, content)
            manager.setPrimaryClip(data)
            ToastHelper.show(this, "内容已复制")
        } else {
            ToastHelper.show(this, "内容为空，无法复制")
        }
    }

    private fun attachClickListeners() {
        binding.ivBack.setOnClickListener {
            ViewUtils.hideKeyboard(binding.etAnswer)
            finish()
        }
        // Enter can reach this listener more than once per press. The first send clears the field,
        // so a later call finds empty text and sendInputMessage returns early.
        binding.etAnswer.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                sendInputMessage()
                binding.etAnswer.setText("")
                true
            } else {
                false
            }
        }

        // The keyboard's Send action is handled the same way as Enter.
        binding.etAnswer.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendInputMessage()
                binding.etAnswer.setText("")
                true
            } else {
                false
            }
        }
        binding.btnCopy1.setOnClickListener {
            val text = binding.tvQuestion1.text.toString()
            copyToClipboard(text)
        }
        binding.btnCopy2.setOnClickListener {
            val text = binding.tvQuestion2.text.toString()
            copyToClipboard(text)
        }
        binding.btnCopy3.setOnClickListener {
            val text = binding.tvQuestion3.text.toString()
            copyToClipboard(text)
        }
        // These top-list buttons repeat the actions of the matching in-row buttons in the chat
        // adapter.
        binding.viewTopList.tvGoWeixin.setOnClickListener {
            dismissKeyboard()
        }
        binding.viewTopList.tvGoCustomer.setOnClickListener {
            hideKeyboard()
        }
    }

    private fun sendInputMessage() {
        val content = binding.etAnswer.text.toString()
        // Blank input is dropped, which also stops a second send after the field was just cleared.
        if (content.isEmpty()) return
        messages.add(content)
        chatAdapter?.add(messages.last())
        // Posting waits until the added row is laid out so the scroll reaches the new bottom;
        // focusing is posted again after the scroll.
        binding.viewScroll.post { scrollChatToBottom() }
    }

    private fun scrollChatToBottom() {
        binding.viewScroll.fullScroll(View.FOCUS_DOWN)
        binding.etAnswer.post { focusAnswerInput() }
    }

    private fun focusAnswerInput() {
        binding.etAnswer.requestFocus()
        binding.etAnswer.performClick()
    }

    /**
     * Ends the guide. It hides the overlay and input panels, makes the answer field focusable and
     * stores HAS_OPEN_INTRODUCE_PAGE, so showPromptHints skips the guide next time. When
     * UserSession.isVip() is false, the VIP page is opened afterwards.
     */
    fun finishIntro() {
        ViewUtils.setGone(binding.viewIntro)
        ViewUtils.setGone(binding.viewInput)
        binding.etAnswer.isFocusable = true
        binding.etAnswer.isFocusableInTouchMode = true
        binding.etAnswer.requestFocus()
        PrefsHelper.putBoolean(this, "HAS_OPEN_INTRODUCE_PAGE", true)
        if (!UserSession.isVip()) {
            PageNavigator.openVipPage(this)
        }
    }

    fun showIntroList(result: HttpResult<List<ChatAnswerTypeModel>?>) {
        // Null data counts as zero items. With none, the answer field is focused and the keyboard
        // shown; otherwise the input panel is shown for the guide.
        val count = result.data?.size ?: 0
        if (count == 0) {
            ViewUtils.setGone(binding.viewIntro)
            ViewUtils.setGone(binding.viewInput)
            binding.etAnswer.isFocusable = true
            binding.etAnswer.isFocusableInTouchMode = true
            binding.etAnswer.requestFocus()
            ViewUtils.showKeyboard(binding.etAnswer)
        } else {
            ViewUtils.setGone(binding.viewIntro)
            ViewUtils.setVisible(binding.viewInput)
        }
        val data = result.data
        data?.let {
            // At most nine answer types are shown: 12 items submit indices 0 to 8, while 5 items
            // submit all five.
            if (it.size <= 9) {
                introAdapter?.submitList(it)
            } else {
                introAdapter?.submitList(it.subList(0, 9))
            }
        }
    }

    fun showPromptHints(result: HttpResult<List<PromptModel>?>) {
        // Only a successful result fills the cards. At most three prompts are used: five prompts
        // show the first three, and two prompts show cards 1 and 2 and hide card 3.
        if (result.isSuccess) {
            var prompts = result.data
            prompts?.let {
                if (it.size >= 3) {
                    prompts = it.subList(0, 3)
                }
                // Nothing is touched once the activity is finishing. A prompt whose text is null
                // gets that card's built-in fallback line.
                if (!isFinishing && it.isNotEmpty()) {
                    if (prompts?.getOrNull(0) == null) {
                        binding.viewQuestion1.visibility = View.GONE
                    } else {
                        binding.viewQuestion1.visibility = View.VISIBLE
                        binding.tvQuestion1.text = prompts?.get(0)?.text ?: "你到底喜欢我什么呢?"
                    }
                    if (prompts?.getOrNull(1) == null) {
                        binding.viewQuestion2.visibility = View.GONE
                    } else {
                        binding.viewQuestion2.visibility = View.VISIBLE
                        binding.tvQuestion2.text = prompts?.get(1)?.text ?: "你真的懂我吗"
                    }
                    if (prompts?.getOrNull(2) == null) {
                        binding.viewQuestion3.visibility = View.GONE
                    } else {
                        binding.viewQuestion3.visibility = View.VISIBLE
                        binding.tvQuestion3.text =
                            prompts?.get(2)?.text ?: "你变了，变得不像以前的你了。"
                    }
                }
            }
        }
        // The content area follows the data size even for a failed result; null data hides it.
        if ((result.data?.size ?: 0) == 0) {
            ViewUtils.setGone(binding.viewContent)
        } else {
            ViewUtils.setVisible(binding.viewContent)
            // If the guide finished before, the panels are hidden and typing starts at once.
            // Otherwise the "sex" extra (default 1) is sent as a string to fetch answer types,
            // which leads into the guide.
            if (PrefsHelper.getBoolean(this, "HAS_OPEN_INTRODUCE_PAGE", false)) {
                ViewUtils.setGone(binding.viewInput)
                ViewUtils.setGone(binding.viewIntro)
                binding.etAnswer.isFocusable = true
                binding.etAnswer.isFocusableInTouchMode = true
                binding.etAnswer.requestFocus()
                ViewUtils.showKeyboard(binding.etAnswer)
            } else {
                val sex = intent.getIntExtra("sex", 1)
                flagViewModel.fetchBySexAndSort(sex.toString())
            }
        }
    }

    fun buildIntroAnswerRecyclerView() {
        // The callback given to the adapter starts showInputStep and so step 1. A tap on a grid
        // item requests a reply for that position.
        introAdapter = IntroChatAnswerTypeAdapter {
            showInputStep()
        }
        introAdapter?.setOnItemClickListener { _, _, position ->
            onAnswerTypeClick(position)
        }

        val layoutManager = GridLayoutManager(this, 3)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        layoutManager.reverseLayout = false
        binding.layoutKey.viewContentList.layoutManager = layoutManager
        binding.layoutKey.viewContentList.adapter = introAdapter
    }

    /**
     * Skip is wired here, so it works only once the input panel is shown, and it ends the guide at
     * once.
     */
    fun showInputStep() {
        ViewUtils.setVisible(binding.viewInput)
        binding.tvSkip.setOnClickListener {
            finishIntro()
        }
        startIntroGuide()
    }

    /**
     * Hides the keyboard, opens a page through PageNavigator and logs a legacy event.
     */
    fun dismissKeyboard() {
        ViewUtils.hideKeyboard(binding.etAnswer)
        PageNavigator.openWeChat(this)
        EventTracker.trackLegacy("pNrkRtzm")
    }

    /**
     * Hides the keyboard and opens the customer-service page through PageNavigator.
     */
    fun hideKeyboard() {
        ViewUtils.hideKeyboard(binding.etAnswer)
        PageNavigator.openCustomerService(this)
    }

    /**
     * Step 1 of the guide. The overlay box is placed on viewQuestion1's on-screen rect and measured
     * size, so it relies on the prompt view having been laid out.
     */
    fun startIntroGuide() {
        val rect = Rect()
        binding.viewQuestion1.getGlobalVisibleRect(rect)
        val params = binding.viewStep11.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = rect.top
        params.marginStart = rect.left
        params.width = binding.viewQuestion1.measuredWidth
        params.height = binding.viewQuestion1.measuredHeight
        binding.viewStep11.layoutParams = params
        // viewShowcase gets the same rect, so its highlight lines up with the overlay box.
        binding.viewShowcase.setTarget(rect)
        ViewUtils.setVisible(binding.viewIntro)
        ViewUtils.setVisible(binding.viewShowcase)
        ViewUtils.setVisible(binding.viewStep11)
        ViewUtils.setVisible(binding.ivIntroduceDes11)
        ViewUtils.setVisible(binding.ivIntroduceToward11)
        ViewUtils.setVisible(binding.ivIntroduceHand11)
        // The hand moves from 0 to 20 px down and back, 400 ms each way, until it is cancelled.
        animator = ObjectAnimator.ofFloat(binding.ivIntroduceHand11, "translationY", 0f, 20f).apply {
            interpolator = LinearInterpolator()
            duration = 400
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
        // Any of the four step-1 views moves the guide on to the copy step.
        binding.viewStep11.setOnClickListener {
            showStep1Hint()
        }
        binding.ivIntroduceHand11.setOnClickListener {
            showStep1Hint()
        }
        binding.ivIntroduceDes11.setOnClickListener {
            showStep1Hint()
        }
        binding.ivIntroduceToward11.setOnClickListener {
            showStep1Hint()
        }
    }

    /**
     * Step 2. It stops the step-1 hand, copies question 1 by clicking btnCopy1, shows that text in
     * the keyboard layout's paste area and highlights the adapter's introView. If introView is
     * null, step 1 is hidden and no step 2 appears.
     */
    fun showStep1Hint() {
        animator?.cancel()
        animator = null
        ViewUtils.setGone(binding.viewStep11)
        ViewUtils.setGone(binding.ivIntroduceDes11)
        ViewUtils.setGone(binding.ivIntroduceToward11)
        ViewUtils.setGone(binding.ivIntroduceHand11)
        val view = introAdapter?.introView
        if (view != null) {
            binding.btnCopy1.performClick()
            ViewUtils.setGone(binding.layoutKey.ivPasteContent)
            binding.layoutKey.tvPasteContent.text = binding.tvQuestion1.text.toString()
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            val params = binding.viewStep22.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = rect.top
            params.marginStart = rect.left
            params.width = view.measuredWidth
            params.height = view.measuredHeight
            binding.viewStep22.layoutParams = params
            binding.viewShowcase.setTarget(rect)
            ViewUtils.setVisible(binding.viewStep22)
            ViewUtils.setVisible(binding.ivIntroduceDes22)
            ViewUtils.setVisible(binding.ivIntroduceToward22)
            ViewUtils.setVisible(binding.ivIntroduceHand22)
            animator = ObjectAnimator.ofFloat(binding.ivIntroduceHand22, "translationX", 0f, 20f).apply {
                interpolator = LinearInterpolator()
                duration = 400
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                start()
            }
            // Tapping the step-2 overlay acts like clicking the answer type at position 2.
            binding.viewStep22.setOnClickListener {
                onAnswerTypeClick(2)
            }
            binding.ivIntroduceHand22.setOnClickListener {
                onAnswerTypeClick(2)
            }
            binding.ivIntroduceDes22.setOnClickListener {
                onAnswerTypeClick(2)
            }
            binding.ivIntroduceToward22.setOnClickListener {
                onAnswerTypeClick(2)
            }
        }
    }

    /**
     * An item that is still loading is ignored, so repeat taps do not queue a second reply. For
     * example, when question 1 shows prompts[2], replies[2] is chosen.
     */
    fun onAnswerTypeClick(position: Int) {
        val item = introAdapter?.getItem(position)
        if (item != null && item.isLoading) return
        // The canned reply matches the prompt shown first; unknown prompts get the first reply
        val index = prompts.indexOf(binding.tvQuestion1.text)
        val reply = if (index == -1) replies[0] else replies[index]
        val model = introAdapter?.getItem(position)
        // The loading flag is shown through this redraw and is cleared by sendReplyAfterDelay.
        model?.isLoading = true
        introAdapter?.notifyItemChanged(position)
        sendReplyAfterDelay(reply, position)
    }

    /**
     * Step 3. It hides step 2 and highlights viewAnswer, where sendReplyAfterDelay has just
     * written the reply. viewSh is made visible here, but its animation starts only in
     * advanceToStep4.
     */
    fun showStep2Hint() {
        animator?.cancel()
        animator = null
        ViewUtils.setGone(binding.viewStep22)
        ViewUtils.setGone(binding.ivIntroduceDes22)
        ViewUtils.setGone(binding.ivIntroduceToward22)
        ViewUtils.setGone(binding.ivIntroduceHand22)
        val rect = Rect()
        binding.viewAnswer.getGlobalVisibleRect(rect)
        val params = binding.viewStep33.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = rect.top
        params.marginStart = rect.left
        params.width = binding.viewAnswer.measuredWidth
        params.height = binding.viewAnswer.measuredHeight
        binding.viewStep33.layoutParams = params
        binding.viewShowcase.setTarget(rect)
        ViewUtils.setVisible(binding.viewStep33)
        ViewUtils.setVisible(binding.ivIntroduceDes33)
        ViewUtils.setVisible(binding.ivIntroduceToward33)
        ViewUtils.setVisible(binding.ivIntroduceHand33)
        ViewUtils.setVisible(binding.viewSh)
        animator = ObjectAnimator.ofFloat(binding.ivIntroduceHand33, "translationX", 0f, 20f).apply {
            interpolator = LinearInterpolator()
            duration = 400
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
        binding.viewStep33.setOnClickListener {
            restartIntro()
        }
        binding.ivIntroduceHand33.setOnClickListener {
            restartIntro()
        }
        binding.ivIntroduceDes33.setOnClickListener {
            restartIntro()
        }
        binding.ivIntroduceToward33.setOnClickListener {
            restartIntro()
        }
    }

    /**
     * Runs in lifecycleScope, so the two-second wait is cancelled with the activity and no view is
     * touched after that. The UI work switches back to the main thread: it clears the item's
     * loading flag, writes the reply into the input and then shows step 3.
     */
    fun sendReplyAfterDelay(resultText: String, position: Int) {
        val scope = this@ChatActivity.lifecycleScope
        scope.launch(Dispatchers.Default) {
            // Simulated thinking time before the reply is shown
            delay(2000)
            withContext(Dispatchers.Main) {
                introAdapter?.getItem(position)?.isLoading = false
                introAdapter?.notifyItemChanged(position)
                binding.etAnswer.setText(resultText)
                showStep2Hint()
            }
        }
    }

    /**
     * Step 4. It sends the reply text as a chat message and clears the field, then highlights the
     * keyboard bar's pinyin switch. Only this step passes true as setTarget's second argument, and
     * here the hand moves left to -20 px.
     */
    fun restartIntro() {
        sendInputMessage()
        binding.etAnswer.setText("")
        animator?.cancel()
        animator = null
        ViewUtils.setGone(binding.viewStep33)
        ViewUtils.setGone(binding.ivIntroduceDes33)
        ViewUtils.setGone(binding.ivIntroduceToward33)
        ViewUtils.setGone(binding.ivIntroduceHand33)
        val rect = Rect()
        binding.layoutBar.ivSwitchPinyin.getGlobalVisibleRect(rect)
        val params = binding.viewStep44.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = rect.top
        params.marginStart = rect.left
        params.width = binding.layoutBar.ivSwitchPinyin.measuredWidth
        params.height = binding.layoutBar.ivSwitchPinyin.measuredHeight
        binding.viewStep44.layoutParams = params
        binding.viewShowcase.setTarget(rect, true)
        ViewUtils.setVisible(binding.viewStep44)
        ViewUtils.setVisible(binding.ivIntroduceDes44)
        ViewUtils.setVisible(binding.ivIntroduceToward44)
        ViewUtils.setVisible(binding.ivIntroduceHand44)
        animator = ObjectAnimator.ofFloat(binding.ivIntroduceHand44, "translationX", 0f, -20f).apply {
            interpolator = LinearInterpolator()
            duration = 400
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            start()
        }
        binding.viewStep44.setOnClickListener {
            showStep4()
        }
        binding.ivIntroduceHand44.setOnClickListener {
            showStep4()
        }
        binding.ivIntroduceDes44.setOnClickListener {
            showStep4()
        }
        binding.ivIntroduceToward44.setOnClickListener {
            showStep4()
        }
    }

    /**
     * Shows ivInputPinyin and clears the highlight, then moves to the closing panel after 400 ms.
     * The hand animator keeps running until advanceToStep4 cancels it.
     */
    fun showStep4() {
        ViewUtils.setVisible(binding.ivInputPinyin)
        ViewUtils.setGone(binding.viewStep44)
        ViewUtils.setGone(binding.ivIntroduceDes44)
        ViewUtils.setGone(binding.ivIntroduceToward44)
        ViewUtils.setGone(binding.ivIntroduceHand44)
        binding.viewShowcase.clearTarget()
        binding.viewStep44.postDelayed({
            advanceToStep4()
        }, 400)
    }

    /**
     * Closing panel: hides the pinyin image, stops the hand, plays viewSh and lets the finish
     * button end the guide.
     */
    private fun advanceToStep4() {
        ViewUtils.setGone(binding.ivInputPinyin)
        animator?.cancel()
        animator = null
        ViewUtils.setVisible(binding.viewLastIntro)
        binding.viewSh.playAnimation()
        binding.btnFinishIntroduce.setOnClickListener {
            finishIntro()
        }
    }

    /**
     * Stops viewSh and the endlessly repeating hand animation before the base class's teardown.
     */
    override fun onDestroy() {
        binding.viewSh.cancelAnimation()
        animator?.cancel()
        animator = null
        super.onDestroy()
    }
}
