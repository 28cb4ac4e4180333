/*
 * Runs the home chat screen: it inflates the binding, sets up a vertical RecyclerView backed by
 * ChatAdapter, and sends button, key and list clicks to navigation, clipboard and input-method
 * helpers. Lifecycle hooks keep the marquee flipping only while the screen is visible. They also
 * re-read three flags (input method enabled, input method selected, overlay allowed) on resume and
 * on window focus, and push them into both the top views and the adapter. Two view models feed
 * LiveData handlers that fill up to three prompt rows, collect marquee items, and save the first
 * ten entries of each tag list to preferences once. Typed text goes through sendMessage, which
 * appends it to sentMessages and the adapter, then scrolls and refocuses the input in two posted
 * steps.
 */
package cc.dralavo.qinkey.ui.component.chat

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.app.MyApplication
import cc.dralavo.qinkey.databinding.ActivityChatBinding
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.model.MarqueeModel
import cc.dralavo.qinkey.model.PayModel
import cc.dralavo.qinkey.model.PromptModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.adapter.recyclerview.ChatAdapter
import cc.dralavo.qinkey.ui.component.desk.DeskWidgetActivity
import cc.dralavo.qinkey.ui.component.initStep.OpenPermissionActivity
import cc.dralavo.qinkey.ui.component.my.MyActivity
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity
import cc.torveria.android.brick.pay.BrickPayPlatform

import com.chad.library.adapter4.BaseQuickAdapter

import app.persona.remote.PageTracker
import app.persona.remote.UserSession
import app.persona.remote.TwoYearVipDialog
import app.persona.remote.LoginTarget
import app.persona.remote.JsonUtils
import app.persona.remote.LiveDataObserver
import q.i.n.k.MarqueeAdapterFactory
import app.persona.remote.LoginNavigator
import app.persona.remote.InputPermissionHelper
import app.persona.remote.NotificationPermissionChecker
import app.persona.remote.PageNavigator
import app.persona.remote.PrefsHelper
import app.persona.remote.ToastHelper
import app.persona.remote.AgreementUrls
import app.persona.remote.ViewUtils

/**
 * Every member below reads binding, so inflateBinding must have run before any of them is called.
 */
class ChatOriginalActivity : Hilt_ChatOriginalActivity() {

    /**
     * lateinit: reading this before inflateBinding assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityChatBinding

    // 当前展示的弹窗
    private var currentDialog: Dialog? = null
    // 页面名称
    private val pageTitle = "首页-界面"
    /**
     * Nullable and created only in setupRecyclerView; every caller uses ?. so calls made before
     * setup are silent no-ops.
     */
    private var chatAdapter: ChatAdapter? = null
    /**
     * viewModels() creates these lazily, scoped to this activity, on first access.
     */
    private val chatViewModel: ChatViewModel by viewModels()
    private val flagViewModel: FlagAndStartViewModel by viewModels()
    // 用户发送的消息列表
    private val sentMessages = mutableListOf<String>()
    // 跑马灯数据项
    private var marqueeItems: MutableList<MarqueeModel> = ArrayList()

    override fun inflateBinding() {
        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Closes the dialog that showPayDialog stored last; when no dialog was shown currentDialog is
     * still null and nothing happens.
     */
    fun dismissCurrentDialog() {
        currentDialog?.dismiss()
    }

    /**
     * setupRecyclerView must run before anything touches chatAdapter; showPayDialog then either
     * opens a VIP dialog or puts focus and keyboard on the input.
     */
    override fun initViews() {
        // 设置 RecyclerView
        setupRecyclerView()
        // 绑定事件监听
        bindClickListeners()
        PageTracker.track(this)
        // 弹出支付弹窗
        showPayDialog()
        // 设置跑马灯
        setupMarqueeView()
    }

    override fun bindViewModels() {
        super.bindViewModels()
        chatViewModel.bind(this)
        flagViewModel.bind(this)
    }

    /**
     * Only logged-out users reach the overlay-permission helper; for logged-in users this does
     * nothing.
     */
    fun showAdIfNeeded() {
        if (!UserSession.isLoggedIn()) {
            InputPermissionHelper.ensureOverlayPermission(this)
        }
    }

    /**
     * Each handler receives an HttpResult wrapper and checks isSuccess itself, so failed requests
     * reach the handlers too.
     */
    override fun observeLiveData() {
        super.observeLiveData()
        // 观察 Prompt 列表数据
        LiveDataObserver.observe(this, chatViewModel.promptListLiveData(), this::handlePromptList)
        // 观察活动列表数据
        LiveDataObserver.observe(this, chatViewModel.activityListLiveData(), this::handleActivityList)
        // 观察男生标签列表
        LiveDataObserver.observe(this, flagViewModel.manFlagLiveData(), this::handleManFlagList)
        // 观察女生标签列表
        LiveDataObserver.observe(this, flagViewModel.womanFlagLiveData(), this::handleWomanFlagList)
        // 观察开始列表
        LiveDataObserver.observe(this, flagViewModel.startLiveData(), this::handleStartList)
    }

    override fun onPause() {
        super.onPause()
        // Flipping is stopped here and in onStop; onStart restarts it unconditionally, while
        // refreshMarquee in onResume keeps it running only when more than one item is visible.
        binding.marqueeView.stopFlipping()
    }

    override fun onResume() {
        super.onResume()
        NotificationPermissionChecker.refreshNotificationsEnabled(this)
        refreshMarquee()
        // Permissions are re-read because the user may have changed them on the permission page or
        // in system settings while away.
        refreshPermissionState()
    }

    override fun onStart() {
        super.onStart()
        binding.marqueeView.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        binding.marqueeView.stopFlipping()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            refreshPermissionState()
            // Focus changes such as a system picker closing can happen without onResume, so
            // permission state is refreshed here as well; the keyboard is shown 300 ms later
            // rather than at once.
            binding.etAnswer.postDelayed({ focusInputWithKeyboard() }, 300)
        } else {
            ViewUtils.hideKeyboard(binding.etAnswer)
        }
    }

    /**
     * 绑定所有点击事件
     */
    override fun bindClickListeners() {
        // EditText 监听
        binding.etAnswer.setOnKeyListener { v, keyCode, event -> onEnterKey(v, keyCode, event) }
        // Both the Enter key and the IME send action go through sendMessage, clear the field and
        // return true to consume the event.
        binding.etAnswer.setOnEditorActionListener { v, actionId, event -> onEditorBackKey(v, actionId, event) }

        // Prompt 点击复制
        binding.btnCopy1.setOnClickListener { v -> copyFirstPrompt(v) }
        binding.btnCopy2.setOnClickListener { v -> copySecondPrompt(v) }
        binding.btnCopy3.setOnClickListener { v -> copyThirdPrompt(v) }

        // 功能按钮点击
        binding.viewTopList.viewOpen.setOnClickListener { v -> onOpenSettingClick(v) }
        binding.viewTopList.tvGoWeixin.setOnClickListener { v -> onWeChatClick(v) }
        binding.viewTopList.tvGoCustomer.setOnClickListener { v -> onCustomerServiceClick(v) }

        // 标签设置按钮
        binding.viewSetting.setOnClickListener { v -> onTagSettingClick(v) }
        // 打开个人中心
        binding.viewMine.setOnClickListener { v -> openMyPage(v) }

        // viewKeyboardEnable and viewFloatEnable both open the permission page, while
        // viewSwitchKeyboard goes to onFloatEnableClick, which switches the input method.
        binding.viewKeyboardEnable.setOnClickListener { v -> onPermissionClick(v) }
        binding.viewFloatEnable.setOnClickListener { v -> onFloatPermissionClick(v) }
        binding.viewSwitchKeyboard.setOnClickListener { v -> onFloatEnableClick(v) }
    }

    /**
     * 设置 RecyclerView
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        binding.rvChat.setLayoutManager(layoutManager)

        // The adapter starts with a snapshot of the three permission flags; refreshPermissionState
        // later updates them through its setters.
        chatAdapter = ChatAdapter(
            InputPermissionHelper.isImeEnabled(this),
            Settings.canDrawOverlays(this),
            InputPermissionHelper.isImeSelected(this)
        )
        // Child clicks are matched by view id inside each item, so item layouts must use these ids
        // for the taps to reach the handlers.
        chatAdapter?.addOnItemChildClickListener(R.id.tv_go_weixin) { adapter, view, position ->
            onWeChatItemClick(adapter, view, position)
        }
        chatAdapter?.addOnItemChildClickListener(R.id.tv_go_customer) { adapter, view, position ->
            onCustomerItemClick(adapter, view, position)
        }
        chatAdapter?.addOnItemChildClickListener(R.id.tv_open) { adapter, view, position ->
            onOpenItemClick(adapter, view, position)
        }
        chatAdapter?.setOnItemLongClickListener { adapter, view, position ->
            onCopyItemLongClick(adapter, view, position)
        }

        binding.rvChat.setAdapter(chatAdapter)
    }

    /**
     * 设置跑马灯点击
     */
    private fun setupMarqueeView() {
        // Any exception while configuring the marquee is printed and swallowed, so the rest of
        // initViews still runs.
        try {
            binding.marqueeView.setAnimDuration(500)
            binding.marqueeView.setOnItemClickListener { view, `object`, position ->
                onMarqueeItemClick(
                    view,
                    `object`,
                    position
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 跑马灯点击
     */
    private fun onMarqueeItemClick(view: View, `object`: Any?, position: Int) {
        // Items come from the factory data built in refreshMarquee, which holds only MarqueeModel,
        // so the cast matches that list.
        if (`object` == null) return
        val marqueeModel = `object` as MarqueeModel
        // Type 1 opens the login dialog, but only for logged-out users; type 2 opens the H5 page
        // at base URL plus vip.html; type 3 starts DeskWidgetActivity. A null type fails all three
        // checks, so the click does nothing.
        if (marqueeModel.type != 1) {
            if (marqueeModel.type != 2) {
                if (marqueeModel.type == 3) {
                    ViewUtils.hideKeyboard(binding.etAnswer)
                    startActivity(Intent(this, DeskWidgetActivity::class.java))
                }
            } else {
                ViewUtils.hideKeyboard(binding.etAnswer)
                WebViewActivity.open(this, "给个好评送VIP会员", AgreementUrls.getH5BaseUrl() + "vip.html", false)
            }
        } else if (!UserSession.isLoggedIn()) {
            ViewUtils.hideKeyboard(binding.etAnswer)
            LoginNavigator.showLoginDialog(this@ChatOriginalActivity)
        }
    }

    /**
     * 显示支付对话框
     */
    private fun showPayDialog() {
        // Users who are not VIP always get the dialog; VIP users get it only when vip_status and
        // show_upload_vip are both 1. Everyone else gets focus and keyboard instead. Either dialog
        // pays through the WeiXin platform and is kept in currentDialog.
        if (!UserSession.isVip()) {
            val dialog = TwoYearVipDialog(this) { _, buyVipModel: PayModel ->
                startPay(buyVipModel, BrickPayPlatform.WeiXin)
            }
            dialog.show()
            currentDialog = dialog
        } else if (UserSession.useInfo?.let { it.vip_status == 1 && it.show_upload_vip == 1 } == true) {
            val dialog = TwoYearVipDialog(this) { _, updatePayModel: PayModel ->
                startPay(updatePayModel, BrickPayPlatform.WeiXin)
            }
            dialog.show()
            currentDialog = dialog
        } else {
            binding.etAnswer.setFocusable(true)
            binding.etAnswer.requestFocus()
            ViewUtils.showKeyboard(binding.etAnswer)
        }
    }

    // ==================== 点击事件处理 ====================

    private fun onOpenSettingClick(v: View) {
        ViewUtils.hideKeyboard(binding.etAnswer)
        // This label must match exactly the text refreshPermissionState sets when the input method
        // is enabled and overlay is allowed but the input method is not selected. Any other label
        // opens the permission page instead.
        if (binding.viewTopList.tvOpen.getText().toString()
                .equals("切换输入法体验完整功能")
        ) {
            InputPermissionHelper.switchInputMethod(MyApplication.context)
        } else {
            openPermissionPage()
        }
    }

    private fun onWeChatClick(v: View) {
        openWeChatService()
    }

    private fun onCustomerServiceClick(v: View) {
        openCustomerService()
    }

    private fun onTagSettingClick(v: View) {
        ViewUtils.hideKeyboard(binding.etAnswer)
        LoginNavigator.navigateTo(this, LoginTarget.TagSetting)
    }

    private fun openPermissionPage() {
        ViewUtils.hideKeyboard(binding.etAnswer)
        val intent = Intent(this, OpenPermissionActivity::class.java)
        intent.putExtra("ONLY_FINISH", true)
        startActivity(intent)
    }

    private fun openWeChatService() {
        ViewUtils.hideKeyboard(binding.etAnswer)
        PageNavigator.openWeChat(this)
    }

    private fun openCustomerService() {
        ViewUtils.hideKeyboard(binding.etAnswer)
        PageNavigator.openCustomerService(this)
    }

    /**
     * 处理输入框回车键
     */
    private fun onEnterKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // The key action is not checked, so both the down and the up event land here; the up event
        // finds the field already cleared and sendMessage returns early.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            sendMessage()
            binding.etAnswer.setText("")
            return true
        }
        return false
    }

    /**
     * 处理输入框发送动作
     */
    private fun onEditorBackKey(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the send action is consumed; any other action returns false so the default editor
        // handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage()
            binding.etAnswer.setText("")
            return true
        }
        return false
    }

    private fun copyFirstPrompt(v: View) {
        copyToClipboard(binding.tvQuestion1.getText().toString())
    }

    private fun copySecondPrompt(v: View) {
        copyToClipboard(binding.tvQuestion2.getText().toString())
    }

    private fun copyThirdPrompt(v: View) {
        copyToClipboard(binding.tvQuestion3.getText().toString())
    }

    // 打开个人中心
    private fun openMyPage(v: View) {
        ViewUtils.hideKeyboard(binding.etAnswer)
        startActivity(Intent(this, MyActivity::class.java))
    }

    private fun onWeChatItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        openWeChatService()
    }

    private fun onCustomerItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        openCustomerService()
    }

    private fun onOpenItemClick(adapter: BaseQuickAdapter<*, *>, tvOpen: View, position: Int) {
        ViewUtils.hideKeyboard(binding.etAnswer)
        // The tv_open child is cast to AppCompatTextView to read its label; the same label rule as
        // onOpenSettingClick decides between switching input method and the permission page.
        val tv = tvOpen as AppCompatTextView
        if (tv.getText().toString().equals("切换输入法体验完整功能")) {
            InputPermissionHelper.switchInputMethod(MyApplication.context)
        } else {
            openPermissionPage()
        }
    }

    private fun onPermissionClick(v: View) {
        openPermissionPage()
    }

    private fun onFloatPermissionClick(v: View) {
        openPermissionPage()
    }

    private fun onFloatEnableClick(v: View) {
        ViewUtils.hideKeyboard(binding.etAnswer)
        InputPermissionHelper.switchInputMethod(MyApplication.context)
    }

    private fun onCopyItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ): Boolean {
        // Only items whose view carries a tag are copied, and the tag is cast to String. The
        // method returns true even when nothing was copied, so the long press is always consumed.
        if (view.getTag() != null) {
            copyToClipboard(view.getTag() as String)
        }
        // 返回 true 拦截单击事件
        return true
    }

    private fun copyToClipboard(content: String) {
        // An empty string only shows the "empty" toast; any non-empty text becomes a plain-text
        // clip with a null label and replaces the current clipboard content.
        if (content.length > 0) {
            val clipboard =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(null, content)
            clipboard.setPrimaryClip(clip)
            ToastHelper.show(this, "内容已复制")
        } else {
            ToastHelper.show(this, "内容为空，无法复制")
        }
    }

    private fun focusInputWithKeyboard() {
        binding.etAnswer.setFocusable(true)
        binding.etAnswer.requestFocus()
        ViewUtils.showKeyboard(binding.etAnswer)
    }

    // ==================== 权限管理 ====================

    private fun refreshPermissionState() {
        // Example: with the input method enabled, overlay allowed and the input method not
        // selected, viewKeyboardEnable stays visible, the switch, mine and setting views are
        // hidden, and the top bar shows the switch label. When all three flags are true the top
        // bar is hidden.
        val isEnable: Boolean = InputPermissionHelper.isImeEnabled(this)
        val isPermission: Boolean = Settings.canDrawOverlays(this)
        val isSelect: Boolean = InputPermissionHelper.isImeSelected(this)

        // 更新按钮可见性
        if (isEnable) {
            ViewUtils.show(binding.viewKeyboardEnable)
            if (isSelect) {
                ViewUtils.show(binding.viewSwitchKeyboard)
                ViewUtils.show(binding.viewMine)
                ViewUtils.show(binding.viewSetting)
            } else {
                ViewUtils.hide(binding.viewSwitchKeyboard)
                ViewUtils.hide(binding.viewMine)
                ViewUtils.hide(binding.viewSetting)
            }
            // A missing overlay permission takes priority over selection: the top bar then shows
            // the overlay label whether or not the input method is selected.
            if (isPermission) {
                if (isSelect) {
                    ViewUtils.hide(binding.viewTopList.viewOpen)
                } else {
                    binding.viewTopList.tvOpen.setText("切换输入法体验完整功能")
                    ViewUtils.show(binding.viewTopList.viewOpen)
                }
            } else {
                binding.viewTopList.tvOpen.setText("开启浮窗权限体验完整功能")
                ViewUtils.show(binding.viewTopList.viewOpen)
            }
        } else {
            ViewUtils.hide(binding.viewKeyboardEnable)
            ViewUtils.show(binding.viewSwitchKeyboard)
            ViewUtils.hide(binding.viewMine)
            ViewUtils.hide(binding.viewSetting)
            binding.viewTopList.tvOpen.setText("开启输入法权限体验完整功能")
            ViewUtils.show(binding.viewTopList.viewOpen)
        }
        if (isPermission) {
            ViewUtils.show(binding.viewFloatEnable)
        } else {
            ViewUtils.hide(binding.viewFloatEnable)
        }

        // 更新 RecyclerView 权限状态
        chatAdapter?.setFloatEnabled(isPermission)
        // The adapter gets the same three flags that drive the top views, so list rows and header
        // stay consistent.
        chatAdapter?.setSwitchKeyboardEnabled(isSelect)
        chatAdapter?.setKeyboardEnabled(isEnable)
        // A full rebind is needed because the flags may affect every visible item, not one
        // position.
        chatAdapter?.notifyDataSetChanged()
    }

    // ==================== 消息处理 ====================

    private fun sendMessage() {
        val messageText = binding.etAnswer.getText().toString()
        // Only a zero-length string is dropped; text made only of spaces is still sent.
        if (messageText.length == 0) {
            return
        }
        sentMessages.add(messageText)
        // The element added is the one just appended, that is messageText itself.
        chatAdapter?.add(sentMessages.get(sentMessages.size - 1))
        // 滚动到底部并重新聚焦输入框
        binding.viewScroll.post { this@ChatOriginalActivity.scrollToBottom() }
    }

    /**
     * The scroll is posted after the adapter add so the new row is laid out first; focusing is
     * posted again so it runs after the scroll.
     */
    private fun scrollToBottom() {
        binding.viewScroll.fullScroll(View.FOCUS_DOWN)
        binding.etAnswer.post { this@ChatOriginalActivity.focusInputAndClick() }
    }

    private fun focusInputAndClick() {
        binding.etAnswer.requestFocus()
        binding.etAnswer.performClick()
    }

    // ==================== ViewModel 回调 ====================

    private fun handlePromptList(listHttpResult: HttpResult<List<PromptModel>>) {
        // Failed results and null data are ignored. Longer lists are cut to three items; for
        // example, five items keep indexes 0 to 2. An empty list, or a finishing activity, returns
        // early and leaves the rows as they were.
        if (listHttpResult.isSuccess) {
            listHttpResult.data?.let { allList ->
                var list = allList
                if (list.size >= 3) {
                    list = list.subList(0, 3)
                }
                if (isFinishing || list.isEmpty()) {
                    return
                }
                // getOrNull yields null both for an index past the end and for a null element.
                // With two items, rows 1 and 2 show and row 3 is GONE. A null text falls back to
                // the built-in default line.
                if (list.getOrNull(0) == null) {
                    binding.viewQuestion1.setVisibility(View.GONE)
                } else {
                    binding.viewQuestion1.setVisibility(View.VISIBLE)
                    binding.tvQuestion1.setText(list[0].text ?: "你到底喜欢我什么呢?")
                }
                if (list.getOrNull(1) == null) {
                    binding.viewQuestion2.setVisibility(View.GONE)
                } else {
                    binding.viewQuestion2.setVisibility(View.VISIBLE)
                    binding.tvQuestion2.setText(list[1].text ?: "你真的懂我吗")
                }
                if (list.getOrNull(2) == null) {
                    binding.viewQuestion3.setVisibility(View.GONE)
                } else {
                    binding.viewQuestion3.setVisibility(View.VISIBLE)
                    binding.tvQuestion3.setText(list[2].text ?: "你变了，变得不像以前的你了。")
                }
            }
        }
    }

    /**
     * Each successful, non-empty batch is appended to marqueeItems without clearing earlier ones;
     * refreshMarquee runs even when the request failed.
     */
    private fun handleActivityList(httpResult: HttpResult<List<MarqueeModel>>) {
        if (httpResult.isSuccess) {
            val activityList = httpResult.data
            if (activityList != null && !activityList.isEmpty()) {
                marqueeItems.addAll(activityList)
            }
        }
        refreshMarquee()
    }

    private fun refreshMarquee() {
        try {
            val realList: ArrayList<MarqueeModel> = ArrayList<MarqueeModel>()
            realList.clear()
            for (item in marqueeItems) {
                // Items of type 1 are kept only for logged-out users; all other types, including
                // null, are always kept. For example, types [1, 2, 3] for a logged-in user become
                // [2, 3], and since that is two items the marquee flips.
                if (item.type == null || item.type != 1) {
                    realList.add(item)
                    continue
                }
                val isLogin: Boolean = UserSession.isLoggedIn()
                if (!isLogin) {
                    realList.add(item)
                }
            }
            // A fresh factory replaces the previous one on every refresh, so the view always shows
            // the current filtered list.
            val factory = MarqueeAdapterFactory(this)
            factory.setData(realList)
            binding.marqueeView.setMarqueeFactory(factory)
            // With one item or none, flipping stops so a single entry stays still.
            if (realList.size > 1) {
                binding.marqueeView.startFlipping()
            } else {
                binding.marqueeView.stopFlipping()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // ==================== SharedPreferences ====================

    private fun handleManFlagList(httpResult: HttpResult<List<ChatAnswerTypeModel>>) {
        // Each list type has its own preference key, and saveFlagList uses that key to decide
        // whether a save happens.
        saveFlagList(httpResult, "USE_MAN_FLAG")
    }

    private fun handleWomanFlagList(httpResult: HttpResult<List<ChatAnswerTypeModel>>) {
        saveFlagList(httpResult, "USE_WOMAN_FLAG")
    }

    private fun handleStartList(httpResult: HttpResult<List<ChatAnswerTypeModel>>) {
        saveFlagList(httpResult, "USE_START")
    }

    private fun saveFlagList(
        httpResult: HttpResult<List<ChatAnswerTypeModel>>,
        saveKey: String
    ) {
        if (httpResult.isSuccess) {
            val listAll = httpResult.data
            if (listAll != null) {
                var list: List<ChatAnswerTypeModel>
                // At most ten entries are kept; a fifteen-item list is stored as its first ten.
                if (listAll.size > 10) {
                    list = listAll.subList(0, 10)
                } else {
                    list = listAll
                }
                val save: String? = PrefsHelper.getString(this, saveKey)
                // The list is written only while the key holds null or an empty string, so once a
                // list is saved, later results never overwrite it.
                if (save == null || save.length == 0) {
                    PrefsHelper.putString(this, saveKey, JsonUtils.toJson(list))
                }
            }
        }
    }
}
