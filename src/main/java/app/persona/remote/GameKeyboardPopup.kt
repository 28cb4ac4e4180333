/*
 * Shows a draggable popup of tabs fetched for the current app package, with up to two reply
 * buttons for the selected tab. Tapping a button fetches an answer, which then replaces the
 * focused field's text through the input connection. Host hides which input method owns the popup,
 * and the two secondary constructors adapt ImeService or CustomKeyboardIME to it. dataList,
 * selectedIndex and btnList back the adapters and are only changed on the main thread. The
 * constructor loads nothing; onPackageChanged resets the views and the requesting flag and starts
 * loading.
 */
package app.persona.remote

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import cc.dralavo.qinkey.databinding.DialogGameKeyboardBinding
import cc.dralavo.qinkey.model.GameKeyboardDataModel
import cc.dralavo.qinkey.model.GameKeyboardDataModelType
import cc.dralavo.qinkey.ui.component.keyborad.adapter.GameKeyboardBtnAdapter
import cc.dralavo.qinkey.ui.component.keyborad.adapter.GameKeyboardTabAdapter
import cc.dralavo.qinkey.ui.component.keyborad.CustomKeyboardIME
import cc.dralavo.qinkey.ui.component.keyborad.service.ImeService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 游戏键盘弹窗
 */
class GameKeyboardPopup(
    private val context: Context,
    currentProcessPackageName: String,
    private var mService: Host,
    private val onGoToRecharge: () -> Unit,
    private val onCloseGameKeyboardCallBack: () -> Unit
) : PopupWindow(context) {

    /** What the popup uses of the input method that shows it: ImeService, or the old CustomKeyboardIME. */
    interface Host {
        val scope: CoroutineScope
        val chatRepository: ChatRepository
        val targetPackageName: String
        val editorText: String
        val currentInputConnection: InputConnection?
        fun requestHideSelf(flags: Int)
    }

    constructor(
        context: Context,
        currentProcessPackageName: String,
        service: ImeService,
        onGoToRecharge: () -> Unit,
        onCloseGameKeyboardCallBack: () -> Unit
    ) : this(context, currentProcessPackageName, object : Host {
        // Each getter reads the service at access time, so editorText and currentInputConnection
        // are current whenever the popup uses them.
        override val scope get() = service.scope
        override val chatRepository get() = service.chatRepository
        override val targetPackageName get() = service.targetPackageName
        override val editorText get() = service.editorText
        override val currentInputConnection: InputConnection? get() = service.currentInputConnection
        override fun requestHideSelf(flags: Int) = service.requestHideSelf(flags)
    }, onGoToRecharge, onCloseGameKeyboardCallBack)

    /** The old input method's form: its view's repository, and no service before it is attached. */
    constructor(
        context: Context,
        chatRepository: ChatRepository,
        currentProcessPackageName: String,
        ime: CustomKeyboardIME?,
        onGoToRecharge: () -> Unit,
        onCloseGameKeyboardCallBack: () -> Unit
    ) : this(context, currentProcessPackageName, object : Host {
        // This form creates its own IO scope for the popup. The other members read ime on each
        // access and fall back to empty text, a null connection or a no-op while ime is null.
        override val scope = CoroutineScope(Dispatchers.IO)
        override val chatRepository = chatRepository
        override val targetPackageName get() = ime?.getEditorPackageName() ?: ""
        override val editorText get() = ime?.getEditorText() ?: ""
        override val currentInputConnection: InputConnection? get() = ime?.currentInputConnection
        override fun requestHideSelf(flags: Int) { ime?.requestHideSelf(flags) }
    }, onGoToRecharge, onCloseGameKeyboardCallBack)

    /**
     * Compared in onPackageChanged to decide whether the tab list must be reloaded.
     */
    private var currentPackageName: String = currentProcessPackageName
    private val dataList = mutableListOf<GameKeyboardDataModel>()
    private val btnList = mutableListOf<GameKeyboardDataModelType>()

    private var tabAdapter: GameKeyboardTabAdapter? = null
    private var btnAdapter: GameKeyboardBtnAdapter? = null

    /**
     * Index into dataList of the chosen tab; it is reset to 0 after each successful load, and its
     * tab's types fill btnList.
     */
    var selectedIndex = 0

    private val binding = DialogGameKeyboardBinding.inflate(LayoutInflater.from(context))
    /**
     * Runs after binding, the lists and the adapter fields are initialized, because they are
     * declared above it.
     */
    init {
        contentView = binding.root

        initViews()
        configureWindow()
    }

    private fun configureWindow() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // A touch outside the window dismisses it, which runs whichever dismiss listener is
        // current at that moment.
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Set when an answer request starts and cleared after its result is handled, or on package
     * change, recharge or onDismissed; while it is set, button taps only show a toast.
     */
    private var requesting = false

    private fun initViews() {
        binding.viewContent.enableDrag()

        setupTabList()
        setupButtonList()
        setupClickListeners()
    }

    /**
     * Restores the button list that a 505 reply hides and clears requesting. Because a PopupWindow
     * keeps only one dismiss listener, this replaces onDismissed with hideImeOnDismiss. Data
     * reloads when the package differs, or when the package is the same but nothing has loaded
     * yet, such as after an earlier failed fetch.
     */
    fun onPackageChanged(mCurrentProcessPackageName: String) {
        ViewUtils.show(binding.rvList)
        ViewUtils.hide(binding.viewCannotConversation)
        requesting = false
        setOnDismissListener {
            hideImeOnDismiss()
        }
        if (currentPackageName == mCurrentProcessPackageName) {
            if (dataList.isEmpty()) loadKeyboardList()
        } else {
            currentPackageName = mCurrentProcessPackageName
            loadKeyboardList()
        }
    }

    private fun loadKeyboardList() {
        // Results are collected on the host's scope and applied on the main thread, because they
        // change the lists behind the adapters. A failed or empty result only shows its message
        // and keeps the previous tabs.
        mService.scope.launch {
            mService.chatRepository.fetchPackageSkins(currentPackageName)
                .collect { result ->
                    withContext(Dispatchers.Main) {
                        if (result.isSuccess && !result.data.isNullOrEmpty()) {
                            dataList.clear()
                            dataList.addAll(result.data)
                            selectedIndex = 0
                            updateSelection()
                        } else {
                            ToastHelper.show(context, result.message)
                        }
                    }
                }
        }
    }

    private fun setupClickListeners() {
        // 点击关闭按钮
        binding.ivSwitch.setOnClickListener {
            onCloseClick()
        }

        // 点击确认背景
        binding.ivBg.setOnClickListener {
            onConfirmClick()
        }

        // 点击充值
        binding.btnRecharge.setOnClickListener {
            onRechargeClick()
        }

        // 关闭弹窗
        setOnDismissListener {
            onDismissed()
        }

        // 设置下划线
        binding.btnRecharge.paintFlags = Paint.UNDERLINE_TEXT_FLAG
    }

    private fun setupTabList() {
        val layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.rvTab.layoutManager = layoutManager

        tabAdapter = GameKeyboardTabAdapter()
        // Returns early for a position outside dataList; otherwise the tapped tab becomes selected
        // and the button list is rebuilt.
        tabAdapter?.setOnItemClickListener { _, _, position ->
            val item = dataList.getOrNull(position) ?: return@setOnItemClickListener
            selectedIndex = position
            updateSelection()
        }

        binding.rvTab.adapter = tabAdapter
    }

    private fun setupButtonList() {
        val layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.rvList.layoutManager = layoutManager

        btnAdapter = GameKeyboardBtnAdapter()
        // Needs both a button item and a selected tab. A null type_id is sent as -1 and a null
        // role_id as 0.
        btnAdapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as? GameKeyboardDataModelType
                ?: return@setOnItemClickListener
            val model = dataList.getOrNull(selectedIndex) ?: return@setOnItemClickListener

            // Only one request runs at a time, so a tap while a request is pending is rejected
            // with a toast.
            if (requesting) {
                ToastHelper.show(context, "")
                return@setOnItemClickListener
            }
            requestAnswer(item.type_id ?: -1, model.role_id ?: 0)
        }

        binding.rvList.adapter = btnAdapter
    }

    /**
     * Marks exactly one tab as selected, or none if selectedIndex is out of range. It then
     * rebuilds btnList from that tab's types, capped at the first two: five types give two
     * buttons, one type gives one, and null types give none.
     */
    private fun updateSelection() {
        // 更新 tab 选中状态
        dataList.forEachIndexed { index, model ->
            model.isSelect = selectedIndex == index
        }

        tabAdapter?.submitList(dataList)

        // 更新按钮列表
        btnList.clear()
        val currentModel = dataList.getOrNull(selectedIndex)
        currentModel?.type?.let { types ->
            if (types.size > 2) {
                btnList.addAll(types.subList(0, 2))
            } else {
                btnList.addAll(types)
            }
        }

        btnAdapter?.submitList(btnList)
    }


    private fun requestAnswer(typeId: Int, roleId: Int) {
        // Set before the coroutine is launched, so a second tap that arrives before the request
        // starts is already rejected.
        requesting = true
        mService.scope.launch {
            mService.chatRepository.fetchGameRoles(currentPackageName, typeId, roleId)
                .collect { result ->
                    withContext(Dispatchers.Main) {
                        val answer = result.data?.answer
                        if (result.isSuccess && !answer.isNullOrEmpty()) {
                            val inputConnection = mService.currentInputConnection
                            // Deleting Int.MAX_VALUE characters on each side of the cursor clears
                            // the whole field, so the answer replaces the text instead of being
                            // inserted into it.
                            inputConnection?.deleteSurroundingText(Int.MAX_VALUE, Int.MAX_VALUE)
                            val text: Spannable =
                                SpannableString(answer)

                            // For this one target package only, the whole answer gets a 45 px text
                            // size span.
                            if (mService.targetPackageName == AppPackages.wzry.packageName) {
                                text.setSpan(
                                    TextAppearanceSpan(null, Typeface.NORMAL, 45, null, null),
                                    0,
                                    text.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            // newCursorPosition 1 leaves the cursor just after the inserted
                            // answer.
                            inputConnection?.commitText(text, 1)
                        } else {
                            // Code 505 swaps the buttons for the cannot-conversation view until
                            // onPackageChanged restores them; any other failure shows its message.
                            if (result.code == 505) {
                                ViewUtils.hide(binding.rvList)
                                ViewUtils.show(binding.viewCannotConversation)
                            } else {
                                ToastHelper.show(context, result.message)
                            }
                        }
                        // Cleared on the main thread after every emitted result, success or
                        // failure, which lets the next tap through.
                        requesting = false
                    }

                }
        }
    }

    /**
     * Removes the dismiss listener first, so the close callback alone decides what happens next;
     * the popup is not dismissed here.
     */
    private fun onCloseClick() {
        setOnDismissListener(null)
        onCloseGameKeyboardCallBack()
    }

    private fun onConfirmClick() {
        // The done action is sent only when the field has text. dismiss then runs the current
        // dismiss listener, which hides the input method.
        if (mService.editorText.isNotEmpty()) {
            val inputConnection = mService.currentInputConnection
            inputConnection?.performEditorAction(EditorInfo.IME_ACTION_DONE)
        }
        dismiss()
    }

    private fun onRechargeClick() {
        // dismiss runs before onGoToRecharge, so the dismiss listener hides the input method
        // before the recharge callback runs.
        requesting = false
        dismiss()
        onGoToRecharge()
    }

    /**
     * Installed by setupClickListeners and replaced by hideImeOnDismiss on the first
     * onPackageChanged; unlike that listener, it also clears requesting.
     */
    private fun onDismissed() {
        requesting = false
        mService.requestHideSelf(0)
    }

    private fun hideImeOnDismiss() {
        mService.requestHideSelf(0)
    }

}
