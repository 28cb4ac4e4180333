/*
 * Implements an input-method keyboard view that switches between tab pages, reacts when the
 * foreground app changes, and shows a floating popup over two specific apps. attachService must be
 * called first, because it binds the layout and the click listeners. Every other method reaches
 * the views through null checks, so calls made before binding leave them untouched. On a package
 * change, onForegroundPackageChanged reloads the cached session when a preference flag asks for
 * it, passes the package to both child views, decides whether the popup shows, and then refreshes
 * user info from the server. The companion-object click handlers swap icon states and turn the
 * other-function view's event registration on or off.
 */
package cc.dralavo.qinkey.ui.component.keyborad

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.LayoutKeyboardBinding
import cc.dralavo.qinkey.ui.component.my.MyActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.persona.remote.Logger
import app.persona.remote.UserSession
import app.persona.remote.LoginTarget
import app.persona.remote.AppPackages
import app.persona.remote.GameKeyboardPopup
import app.persona.remote.LoginNavigator
import app.persona.remote.PrefsHelper
import app.persona.remote.TagPageType
import app.persona.remote.ViewUtils

/**
 * 自定义键盘视图
 */
class CustomKeyboardView : BaseKeyboardView {

    /**
     * Null until attachService binds it, which is why every later access goes through ?. calls.
     */
    private var binding: LayoutKeyboardBinding? = null
    /**
     * Recomputed on each updateKeyboardVisibility call.
     */
    private var isGameApp = false
    /**
     * Created on the first showPopup call and then reused. The package name given to its
     * constructor is therefore only the first one; later packages reach it through
     * onPackageChanged.
     */
    private var popupWindow: GameKeyboardPopup? = null
    /**
     * Holds the running fetch so that a new refresh can cancel the previous one.
     */
    private var job: Job? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Only a logged-in user triggers the server call; a logged-out user just gets the
     * other-function list redrawn.
     */
    private fun getUserInfoFromServer() {
        if (UserSession.isLoggedIn()) {
            // Cancelling first keeps at most one fetch running when package changes arrive
            // quickly.
            job?.cancel()
            job = null
            job = GlobalScope.launch {
                userRepository.fetchBaseInfo().collect { result ->
                    if (result.isSuccess && result.data != null) {
                        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so
                        // the session write and the adapter refresh are moved to the main thread.
                        withContext(Dispatchers.Main) {
                            UserSession.setUseInfo(context, result.data)
                            binding?.viewOtherFunction?.root?.notifyAdapterChanged()
                        }
                    }
                }
            }
        } else {
            binding?.viewOtherFunction?.root?.notifyAdapterChanged()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.log("CustomKeyboardView", "onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        // The listener is cleared first, so dismissing here on detach fires no dismiss callback.
        popupWindow?.setOnDismissListener(null)
        popupWindow?.dismiss()
        super.onDetachedFromWindow()
        Logger.log("CustomKeyboardView", "onDetachedFromWindow")
    }

    override fun attachService(service: CustomKeyboardIME) {
        mService = service
        // bind(this) uses this view as the layout root. The child views receive the service before
        // any listener is attached.
        binding = LayoutKeyboardBinding.bind(this).apply {
            viewNormal.root.initView(service)
            viewOtherFunction.root.attachService(service)
        }
        // Must come after binding is assigned, since bindClickListeners reads it.
        bindClickListeners()
    }

    override fun refreshKeyboards() {
        binding?.let {
            it.viewNormal.root.onReset()
            it.viewOtherFunction.root.onKeyboardShown()
        }
    }

    /**
     * 前台包名发生变化时回调
     *
     * @param currentProcessPackageName 输入框所属的包名
     */
    override fun onForegroundPackageChanged(currentProcessPackageName: String) {
        // The flag works as a one-shot signal: it is read, reset to false, and the session is
        // reloaded, so the reload runs once each time something sets the flag.
        if (PrefsHelper.getBoolean(
                context,
                "USER_INFO_REFRESH"
            )
        ) {
            PrefsHelper.putBoolean(
                context,
                "USER_INFO_REFRESH", false
            )
            UserSession.loadSession(context)
            binding?.viewNormal?.root?.refreshUserInfo()
        }
        // Both child views get the new package before the popup decision and the server fetch,
        // which run last.
        binding?.viewNormal?.root?.onProcessPackageName(currentProcessPackageName)
        binding?.viewOtherFunction?.root?.onPackageChanged(currentProcessPackageName)
        updateKeyboardVisibility(currentProcessPackageName)
        getUserInfoFromServer()
    }

    fun showPopup(currentProcessPackageName: String) {
        // The keyboard view is made visible together with the popup.
        binding?.let { ViewUtils.show(it.viewKeyboard) }
        if (popupWindow == null) {
            val mContext: Context = context
            val chatRepository = this.chatRepository
            val mIME: CustomKeyboardIME? = mService
            // Both lambdas capture this view. offKeyboardSwitch lets the popup turn the game
            // keyboard off in the other-function view.
            val payAction: () -> Unit = { LoginNavigator.navigateTo(context, LoginTarget.NormalPay) }
            val offKeyboardSwitch: () -> Unit = { binding?.viewOtherFunction?.root?.disableGameKeyboard() }
            popupWindow = GameKeyboardPopup(
                mContext,
                chatRepository,
                currentProcessPackageName,
                mIME,
                payAction,
                offKeyboardSwitch
            )
        }
        // An already-visible popup only gets the new package; it is not shown a second time.
        if (popupWindow?.isShowing == true) {
            popupWindow?.onPackageChanged(currentProcessPackageName)
            return
        }
        // With NO_GRAVITY, the offsets 0,0 place the popup at the window's top-left.
        popupWindow?.showAtLocation(this, Gravity.NO_GRAVITY, 0, 0)
        popupWindow?.onPackageChanged(currentProcessPackageName)
    }

    fun updateKeyboardVisibility(currentProcessPackageName: String) {
        // When binding is null the elvis yields true, so only the package match decides. Example:
        // the package equals AppPackages.hpjy.packageName but getGameKeyboardEnable() returns
        // false, so isGameApp is false and hidePopup runs.
        isGameApp =
            (binding?.viewOtherFunction?.root?.getGameKeyboardEnable() ?: true) &&
                ((currentProcessPackageName == AppPackages.wzry.packageName) ||
                        (currentProcessPackageName == AppPackages.hpjy.packageName))

        if (isGameApp) showPopup(currentProcessPackageName) else hidePopup()
    }

    fun hidePopup() {
        binding?.let { ViewUtils.hide(it.viewKeyboard) }
        // Does nothing if the popup was never created.
        popupWindow?.dismiss()
    }

    fun bindClickListeners() {
        // Each listener passes this view and its tab to a companion handler, which reaches the
        // binding through keyboardView.
        binding?.ivOtherFunction?.let { ivOtherFunction ->
            ivOtherFunction.setOnClickListener { onKeyboardTabClick(ivOtherFunction, this, it) }
        }
        binding?.ivTalk?.let { ivTalk ->
            ivTalk.setOnClickListener { onFlagTabClick(ivTalk, this, it) }
        }
        binding?.ivStart?.let { ivStart ->
            ivStart.setOnClickListener { onStartTabClick(ivStart, this, it) }
        }
        binding?.ivSetting?.let { ivSetting ->
            ivSetting.setOnClickListener { onExtraClick(this, it) }
        }
        binding?.ivMine?.let { ivMine ->
            ivMine.setOnClickListener { onAccountClick(this, ivMine, it) }
        }
    }

    companion object {
        private fun onKeyboardTabClick(
            tab: AppCompatImageView,
            keyboardView: CustomKeyboardView,
            clicked: View
        ) {
            // The keyboard tab selects its own icon, deselects the other two, unregisters the
            // other-function view's events and hides the normal view.
            tab.setImageResource(R.mipmap.icon_keyboard_select)
            keyboardView.binding?.let {
                it.ivStart.setImageResource(R.mipmap.icon_start_unselected)
                it.ivTalk.setImageResource(R.mipmap.icon_flag_unselected)
                it.viewOtherFunction.root.unregisterEvents()
                it.viewNormal.root.onHidden()
            }
        }

        private fun onFlagTabClick(
            tab: AppCompatImageView,
            keyboardView: CustomKeyboardView,
            clicked: View
        ) {
            // Mirrors onStartTabClick: both re-register events, show the normal view and pick a
            // tag page; they differ only in icons and TagPageType.
            tab.setImageResource(R.mipmap.icon_flag_selected)
            keyboardView.binding?.let {
                it.ivStart.setImageResource(R.mipmap.icon_start_unselected)
                it.ivOtherFunction.setImageResource(R.mipmap.icon_keyboard)
                it.viewOtherFunction.root.registerEvents()
                it.viewNormal.root.onVisible()
                it.viewNormal.root.switchTagType(TagPageType.FLAG)
            }
        }

        private fun onStartTabClick(
            tab: AppCompatImageView,
            keyboardView: CustomKeyboardView,
            clicked: View
        ) {
            tab.setImageResource(R.mipmap.icon_start_selected)
            keyboardView.binding?.let {
                it.ivTalk.setImageResource(R.mipmap.icon_flag_unselected)
                it.ivOtherFunction.setImageResource(R.mipmap.icon_keyboard)
                it.viewOtherFunction.root.registerEvents()
                it.viewNormal.root.onVisible()
                it.viewNormal.root.switchTagType(TagPageType.START)
            }
        }

        private fun onExtraClick(keyboardView: CustomKeyboardView, clicked: View) {
            keyboardView.binding?.viewNormal?.root?.openSettings()
        }

        private fun onAccountClick(
            keyboardView: CustomKeyboardView,
            tab: AppCompatImageView,
            clicked: View
        ) {
            // The input method is hidden before the activity launch, which waits the 100 ms noted
            // below.
            keyboardView.mService?.requestHideSelf(0)
            GlobalScope.launch {
                // 稍等片刻，让输入法先隐藏
                delay(100)
                // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a context
                // that is not an Activity, as with a view inside an input method.
                tab.context.startActivity(Intent(tab.context, MyActivity::class.java).apply {
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
        }
    }
}
