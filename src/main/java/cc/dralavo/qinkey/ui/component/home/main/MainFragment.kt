/*
 * Drives the home screen: it inflates the layout, sets up two grids, a banner and click handlers,
 * and reacts to LiveData results from five fragment-scoped view models. Control starts in
 * setupViews and onResume, which fire loads on the view models, and bindObservers routes each
 * result to a handler that updates the shared lists, the stored activity models and view
 * visibility. Login and VIP state from UserSession decide which loads happen; for example,
 * logged-in VIP users get no order or pay requests. Three looping animations (pulse, card flip,
 * sentence fade) hold references that onDestroyView must release before the views go away.
 */
package cc.dralavo.qinkey.ui.component.home.main

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
import android.provider.Settings.EXTRA_APP_PACKAGE
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.AgeCalculator
import app.persona.remote.AgreementUrls
import app.persona.remote.EventTracker
import app.persona.remote.ImageLoader
import app.persona.remote.LiveDataObserver
import app.persona.remote.PageNavigator
import app.persona.remote.PrefsHelper
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.VipPopupDialog
import app.persona.remote.ConfirmDialog
import app.persona.remote.ViewUtils
import cc.dralavo.qinkey.databinding.FragmentMainBinding
import cc.dralavo.qinkey.model.ChatAnswerTypeModel
import cc.dralavo.qinkey.model.CreateTalkModel
import cc.dralavo.qinkey.model.HomeGoodAnswerModel
import cc.dralavo.qinkey.model.MainActivityModel
import cc.dralavo.qinkey.model.MainMoreModel
import cc.dralavo.qinkey.model.UseInfoModel
import cc.dralavo.qinkey.model.WaitPayModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.adapter.recyclerview.HomeMoreAdapter
import cc.dralavo.qinkey.ui.adapter.recyclerview.HomeTagAdapter
import cc.dralavo.qinkey.ui.adapter.recyclerview.ImageBannerAdapter
import cc.dralavo.qinkey.ui.component.chat.FlagAndStartViewModel
import cc.dralavo.qinkey.ui.component.login.UserInfoViewModel
import cc.dralavo.qinkey.ui.component.my.PushViewModel
import cc.dralavo.qinkey.ui.component.webview.ServiceChatActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 首页主 Fragment。
 * 展示 Banner 轮播、标签与更多功能列表、好评句子轮播、VIP 限时优惠与待支付活动入口，
 * 并处理通知权限引导与客服入口。
 */
@AndroidEntryPoint
class MainFragment : Hilt_MainFragment() {

    /**
     * Assigned in createView; every handler, timer tick and animation reaches views through it, so
     * none of them may run before createView.
     */
    private lateinit var binding: FragmentMainBinding

    /**
     * Last successful user info. A failed refresh leaves it in place, so applyUserInfo rebuilds
     * the tags from the earlier data instead of showing a toast.
     */
    private var useInfo: UseInfoModel? = null
    /**
     * Replaced only by a successful config result; a failed one keeps the previous sentences
     * rotating.
     */
    private val goodAnswerList: MutableList<HomeGoodAnswerModel> = ArrayList()
    /** 当前显示的好评句子在列表中的游标，用于动画 onAnimationEnd 再次被触发时切换下一个 */
    private var chatSentenceIndex = 0
    /** 首页聊天句子淡入淡出动画，用于在 ChatSentence 区域循环展示好评句子 */
    private var chatSentenceAnimator: AnimatorSet? = null
    /**
     * Once filled by updateMoreList, index 0 is the fixed keyboard-switch entry followed by server
     * entries, so adapter positions map one-to-one onto this list in onMoreItemClick.
     */
    private val moreList: MutableList<MainMoreModel> = ArrayList()
    private var moreAdapter: HomeMoreAdapter? = null
    /**
     * Holds at most nine tags: applyUserInfo, updatePersonaList and refreshPersonaList each clear
     * it and cut longer input to its first nine items before submitting it to tagAdapter.
     */
    private val personaList: MutableList<ChatAnswerTypeModel> = ArrayList()
    private var tagAdapter: HomeTagAdapter? = null

    /**
     * Kept so onDestroyView can stop the infinitely repeating pulse.
     */
    private var pulseAnimate: ObjectAnimator? = null
    /** prince 标签卡片翻转动画的 AnimatorSet */
    private var prince_anim: AnimatorSet? = null
    /** prince 当前展示的是正面还是反面 */
    var isChange = true
    /** 是否已发起过首页活动弹窗数据请求，用于避免重复拉取 */
    private var isCheckFlag = false
    /**
     * Filled by updateVipBanner and updateWaitPayBanner respectively; while a model is null, the
     * matching banner click returns without doing anything.
     */
    private var vipMainActivityModel: MainActivityModel? = null
    /**
     * Reset by both checkWaitPayOrder and updateWaitPayBanner before a result is applied, so a
     * failed lookup leaves nothing for the click to open.
     */
    private var waitPayMainActivityModel: MainActivityModel? = null
    /** 未登录时点击客服入口后置为 true，登录返回后继续发起客服会话 */
    private var ischecked = false
    /** VIP 优惠的倒计时器 */
    private var timer: CountDownTimer? = null

    /**
     * Each view model comes from viewModels(), so it is scoped to this fragment and outlives view
     * recreation while the fragment itself lives.
     */
    private val flagViewModel: FlagAndStartViewModel by viewModels()
    private val userInfoViewModel: UserInfoViewModel by viewModels()
    private val pushViewModel: PushViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()
    private val activityViewModel: ActivityViewModel by viewModels()

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentMainBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Builds the grids and the banner adapter first, so the result handlers later find tagAdapter,
     * moreAdapter and the banner adapter in place; loadConfig's result returns through configEvent
     * into updateChatSentences.
     */
    override fun setupViews() {
        setupTagList()
        setupMoreList()
        setupBanner()
        bindClickListeners()
        startPulseAnimation()
        // 启动 prince 卡片翻转动画
        startChange()
        mainViewModel.loadConfig()
        // 未开启系统通知权限时弹窗提示
        context?.let {
            if (!hasNotificationPermission(it)) {
                showSystemNoticeDialog()
            }
        }
    }

    override fun bindObservers() {
        // Chained flows run through these registrations: orderLiveData feeds updateVipBanner;
        // payEvent feeds checkWaitPayOrder, which may call loadWithdrawals, whose withdrawLiveData
        // feeds updateWaitPayBanner; and the push-settings result opens the service chat.
        super.bindObservers()
        LiveDataObserver.observe(this, userInfoViewModel.refreshResult, ::applyUserInfo)
        LiveDataObserver.observe(this, flagViewModel.getSexResult(), ::updatePersonaList)
        LiveDataObserver.observe(this, mainViewModel.bannerEvent, ::updateBanner)
        // Each result goes to the handler of its type: the link list (type 2) fills the more
        // grid, orders the VIP offer banner, and the wait-pay lookup its banner.
        LiveDataObserver.observe(this, mainViewModel.noticeEvent, ::updateMoreList)
        LiveDataObserver.observe(this, mainViewModel.configEvent, ::updateChatSentences)
        LiveDataObserver.observe(this, mainViewModel.payEvent, ::checkWaitPayOrder)
        LiveDataObserver.observe(this, activityViewModel.payLiveData, ::showActivityDialog)
        LiveDataObserver.observe(this, activityViewModel.orderLiveData, ::updateVipBanner)
        LiveDataObserver.observe(this, activityViewModel.withdrawLiveData, ::updateWaitPayBanner)
        LiveDataObserver.observe(this, pushViewModel.getPushSettings(), ::startServiceChat)
    }

    /**
     * Its result arrives in applyUserInfo, which also re-checks the wait-pay and VIP entries.
     */
    override fun refreshData() {
        userInfoViewModel.refresh()
    }

    private fun setupTagList() {
        // Three columns; with the nine-tag cap that makes at most three rows.
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.orientation = (RecyclerView.VERTICAL)
        binding.flagContainer.layoutManager = gridLayoutManager
        tagAdapter = HomeTagAdapter()
        tagAdapter?.setOnItemClickListener { _, _, position -> onTagItemClick(position) }
        binding.flagContainer.adapter = tagAdapter
    }

    /**
     * The position is not used: every tag opens the same chat entry and sends the same event as
     * the chat button.
     */
    private fun onTagItemClick(position: Int) {
        context?.let {
            PageNavigator.openChatWithPinyinCheck(it)
            EventTracker.trackEvent("jnS0Z9hg")
        }
    }

    private fun setupMoreList() {
        // Two columns of more entries.
        val gridLayoutManager = GridLayoutManager(context, 2)
        gridLayoutManager.orientation = (RecyclerView.VERTICAL)
        binding.rvMoreList.layoutManager = gridLayoutManager
        moreAdapter = HomeMoreAdapter()
        moreAdapter?.setOnItemClickListener { _, _, position ->
            onMoreItemClick(position)
        }
        binding.rvMoreList.adapter = moreAdapter
    }

    private fun onMoreItemClick(position: Int) {
        // getOrNull returns early for a position that moreList does not hold, such as a click
        // before the list is rebuilt.
        val mainMoreModel = moreList.getOrNull(position) ?: return
        context?.let { trackAndOpenMoreItem(it, mainMoreModel, "bSYEuM7U") }
    }

    private fun setupBanner() {
        // The banner starts with an empty adapter; updateBanner fills it later through setDatas.
        context?.let { ctx ->
            binding.viewBanner
                .addBannerLifecycleObserver(this)
                .setAdapter(ImageBannerAdapter(ctx, emptyList()))
            binding.viewBanner.setOnBannerListener { data, _ ->
                val mainMoreModel = (data as MainMoreModel?) ?: return@setOnBannerListener
                trackAndOpenMoreItem(ctx, mainMoreModel, "KetZHY2s")
            }
        }
    }

    private fun bindClickListeners() {
        binding.ivVipBannerClose.setOnClickListener { hideVipBanner() }
        binding.btnChat.setOnClickListener { onHomeEntryClick() }
        binding.viewHomeSpecialFlag.setOnClickListener { onServiceEntryClick() }
        binding.viewHomeAddFlag.setOnClickListener { onMoreEntryClick() }
        binding.myTag.setOnClickListener { onPromoEntryClick() }
        binding.ivPrince.setOnClickListener { onTaskEntryClick() }
        binding.ivOneMoney.setOnClickListener { onShareEntryClick() }
        binding.heartProgressBar.setOnClickListener { onSettingsEntryClick() }
        binding.viewVipBanner.setOnClickListener { onVipBannerClick() }
        binding.ivWaitPay.setOnClickListener { onWaitPayBannerClick() }
        // 客服入口：已登录直接发起会话，未登录先跳转
        binding.ivServiceChat.setOnClickListener { onPushToggleClick() }
    }


    /**
     * When logged in, the push settings are requested now, and their result reaches
     * startServiceChat. When logged out, ischecked is set and the default page opens; onResume
     * then sees login plus ischecked and repeats the request, so the chat continues after the user
     * logs in.
     */
    private fun onPushToggleClick() {
        val ctx = context ?: return
        if (UserSession.isLoggedIn()) {
            ischecked = false
            pushViewModel.loadPushSettings()
        } else {
            ischecked = true
            PageNavigator.openDefaultPage(ctx)
        }
    }

    private fun onHomeEntryClick() {
        context?.let {
            PageNavigator.openChatWithPinyinCheck(it)
            EventTracker.trackEvent("jnS0Z9hg")
        }
    }

    private fun onServiceEntryClick() {
        context?.let {
            PageNavigator.openSpecialTagList(it)
            EventTracker.trackEvent("ZuRMGCvZ")
        }
    }

    private fun onMoreEntryClick() {
        context?.let { PageNavigator.openMoreEntry(it) }
    }

    private fun onPromoEntryClick() {
        context?.let {
            PageNavigator.openPromoEntry(it)
            EventTracker.trackEvent("dzLRe3kj")
        }
    }

    private fun onTaskEntryClick() {
        context?.let {
            PageNavigator.openNormalPay(it)
            EventTracker.trackEvent("PtkSPoUQ")
        }
    }

    private fun onShareEntryClick() {
        context?.let {
            PageNavigator.openShareEntry(it)
            EventTracker.trackEvent("sy_1yfc_fuchuanganniu")
        }
    }

    private fun onSettingsEntryClick() {
        context?.let { PageNavigator.openChatRelativeSetting(it) }
    }

    private fun onVipBannerClick() {
        val model = vipMainActivityModel ?: return
        context?.let { trackAndOpenActivity(it, model) }
    }

    private fun onWaitPayBannerClick() {
        val model = waitPayMainActivityModel ?: return
        context?.let { trackAndOpenActivity(it, model) }
    }


    /**
     * Acts on viewVipBannerParent, which is a different view from the viewVipBanner that the
     * result handlers show and hide, and no code here shows the parent again.
     */
    fun hideVipBanner() {
        ViewUtils.hide(binding.viewVipBannerParent)
    }

    private fun trackAndOpenMoreItem(
        context: Context,
        mainMoreModel: MainMoreModel,
        eventId: String
    ) {
        // The tracked value is android_url only when url_type is exactly 0; for null or any other
        // value, for example 2, h5_name is used, and a missing string becomes "".
        // getActivityContent applies the same rule to activities.
        val operateContent = if (mainMoreModel.url_type == null ||
            mainMoreModel.url_type != 0
        ) {
            mainMoreModel.h5_name ?: ""
        } else {
            mainMoreModel.android_url ?: ""
        }
        EventTracker.trackLegacy(
            eventId,
            mapOf("operate" to operateContent)
        )
        PageNavigator.openMoreItem(context, mainMoreModel)
    }

    /**
     * 系统推送权限弹窗——告知用户开启推送权限的好处，引导去系统权限页授权。
     */
    private fun showSystemNoticeDialog() {
        // The dialog needs a live activity; when the fragment is detached, nothing is shown.
        val activity = activity ?: return
        val builder = ConfirmDialog.Builder(activity).apply {
                setContent("开启消息推送权限，可以随时了解优惠政策，活动通知等。是否需要开启消息推送权限")
                setTitle("")
                setSureText("去授权")
            setOnSure { openSettingNp(context) }
            }
        builder.build().show()
    }

    /**
     * 跳转到系统通知设置页，引导用户去系统设置页授予通知权限。
     */
    fun openSettingNp(context: Context) {
        // On API 26 and above there is a per-app notification settings screen that takes the
        // package through EXTRA_APP_PACKAGE; older releases fall back to the app details screen,
        // addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(EXTRA_APP_PACKAGE, context.packageName)
            context.startActivity(intent)
        } else {
            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        }
    }

    /**
     * 判断是否已开启系统通知权限。
     */
    fun hasNotificationPermission(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }


    fun applyUserInfo(result: HttpResult<UseInfoModel>) {
        if (result.isSuccess()) {
            // Success with data caches the info in UserSession, refreshes the wait-pay and VIP
            // entries, and shows intimate_degree as a percentage, with the progress falling back
            // to 30 when the value is null.
            if (result.data != null) {
                useInfo = result.data
                context?.let { useInfo?.let { it1 -> UserSession.setUseInfo(it, it1) } }
                updateWaitPayState()
                binding.tvRelativeNum.text = "${useInfo?.intimate_degree}%"
                binding.heartProgressBar.setCurrentProgress(useInfo?.intimate_degree ?: 30)
            }
        }
        // A toast appears only when no user info has ever loaded; otherwise the tags are rebuilt
        // from useInfo even if this result failed. For example, 12 personas show the first 9.
        if (useInfo == null) {
            context?.let { ToastHelper.show(it, result.message) }
        } else {
            personaList.clear()
            val tempList: MutableList<ChatAnswerTypeModel> = ArrayList()
            useInfo?.persona_list_new?.let { tempList.addAll(it) }
            if (tempList.size <= 9) {
                personaList.addAll(tempList)
            } else {
                personaList.addAll(tempList.subList(0, 9))
            }
            tagAdapter?.submitList(personaList)
        }
        // Called on every result, but isCheckFlag lets only the first call request activity data.
        startCheckFlagList()
    }

    /**
     * 按性别拉取的标签列表结果——未登录时写入本地缓存并展示（最多 9 个）。
     */
    fun updatePersonaList(result: HttpResult<List<ChatAnswerTypeModel>>) {
        // The list is cleared first and refilled only when logged out, so for a logged-in user
        // this submits an empty list.
        personaList.clear()
        context?.let { ctx ->
            result.data?.let { list ->
                val data = if (list.size > 9) list.subList(0, 9) else list
                // When logged out, the fetched tags are written into the cached no-login info only
                // if that cache has none, the cache is saved, and up to nine tags are shown.
                if (!UserSession.isLoggedIn()) {
                    UserSession.getNoLoginUseInfo(ctx)?.let { model ->
                        if (model.persona_list_new.isNullOrEmpty()) {
                            model.persona_list_new = data.toMutableList()
                        }
                        UserSession.saveNoLoginUseInfo(ctx, model)
                    }
                    personaList.addAll(data)
                }
            }
        }
        tagAdapter?.submitList(personaList)
    }

    /**
     * 首页活动弹窗——未弹过首个 VIP 活动，或弹出日期记录中不含当前日期时展示。
     */
    fun showActivityDialog(result: HttpResult<MainActivityModel>) {
        // Either condition alone shows the dialog: the FIRST_VIP flag is false, or the stored date
        // string lacks the value of AgeCalculator.formatDate(). With the flag true and the value
        // already present, nothing is shown. A click inside the dialog goes through
        // trackAndOpenActivity.
        if (result.isSuccess() && result.data != null) {
            activity?.let { act ->
                val popDate = PrefsHelper.getString(act, "HAS_POP_DIALOG_ACTIVITY_DATE", "")
                if (!PrefsHelper.getBoolean(act, "FIRST_VIP_MAIN_ACTIVITY_POP", false) ||
                    !popDate.contains(AgeCalculator.formatDate())
                ) {
                    VipPopupDialog(act, result.data!!) { _, activityModel ->
                        trackAndOpenActivity(act, activityModel)
                    }.show()
                }
            }
        }
    }

    /**
     * 更新待支付活动入口图片，无数据或失败时隐藏。
     */
    fun updateWaitPayBanner(result: HttpResult<MainActivityModel>) {
        // Reset before the result is checked, so a failure or null data leaves the click with no
        // target.
        waitPayMainActivityModel = null
        if (result.isSuccess()) {
            if (result.data != null) {
                waitPayMainActivityModel = result.data
                context?.let {
                    ImageLoader.loadImageWithScale(it,
                        result.data?.img_path ?: "", binding.ivWaitPay
                    )
                }
                ViewUtils.show(binding.ivWaitPay)
            } else {
                ViewUtils.hide(binding.ivWaitPay)
            }
        } else {
            ViewUtils.hide(binding.ivWaitPay)
        }
    }


    /**
     * 刷新首页好评句子列表并开始轮播。
     */
    fun updateChatSentences(result: HttpResult<List<HomeGoodAnswerModel>>) {
        // A failed result keeps the old sentences. An empty list hides the area and drops the
        // animator; otherwise the cursor restarts at 0 and a new fade set starts.
        if (result.isSuccess()) {
            goodAnswerList.clear()
            result.data?.let { goodAnswerList.addAll(it) }
        }

        if (goodAnswerList.isEmpty()) {
            ViewUtils.hide(binding.viewChatSentence)
            chatSentenceAnimator?.cancel()
            chatSentenceAnimator = null
        } else {
            ViewUtils.show(binding.viewChatSentence)
            chatSentenceIndex = 0
            showChatSentence()
            startChangeCS()
        }
    }

    /**
     * 更新首页 Banner 轮播数据，无数据时隐藏。
     */
    fun updateBanner(result: HttpResult<List<MainMoreModel>>) {
        // Failure, null data and an empty list all hide the banner.
        if (result.isSuccess() && !result.data.isNullOrEmpty()) {
            ViewUtils.show(binding.viewBanner)
            if (context != null) {
                binding.viewBanner.adapter?.setDatas(result.data)
            }
        } else {
            ViewUtils.hide(binding.viewBanner)
        }
    }

    /**
     * 更新 VIP 优惠 Banner——含限时优惠活动的图片和倒计时。
     */
    fun updateVipBanner(result: HttpResult<MainActivityModel>) {
        // Cleared up front, so only a successful non-null result makes the VIP banner clickable.
        vipMainActivityModel = null
        if (result.isSuccess()) {
            if (result.data == null) {
                ViewUtils.hide(binding.viewVipBanner)
            } else {
                vipMainActivityModel = result.data
                context?.let {
                    ImageLoader.loadImageWithScale(it,
                        result.data?.img_path ?: "", binding.ivVipBanner
                    )
                }


                ViewUtils.show(binding.viewVipBanner)
                // A timer is created only while none exists, so later results during a countdown
                // do not restart it; onFinish clears it, so the first result after expiry starts a
                // fresh one. The run is 36,000,000 ms (10 hours), ticking every 1000 ms.
                if (timer == null) {
                    timer = object : CountDownTimer(
                        36000000,
                        1000
                    ) {

                        override fun onTick(millisUntilFinished: Long) {
                            // Example: 3,725,000 ms gives second 3725, minute 62 and hour 1, shown
                            // as 01:02:05. The first tick is just under 36,000,000 ms and shows
                            // 09:59:59.
                            val second = millisUntilFinished / 1000
                            val minute = second / 60
                            val hour = minute / 60
                            binding.tvCountdownHour.text = String.format("%02d", hour)
                            binding.tvCountdownMin.text = String.format("%02d", minute % 60)
                            binding.tvCountdownSecond.text = String.format("%02d", second % 60)
                        }

                        override fun onFinish() {
                            timer = null
                        }
                    }
                    timer?.start()
                }
            }
        } else {
            ViewUtils.hide(binding.viewVipBanner)
        }
    }

    /**
     * 刷新更多功能列表，首项固定为切换键盘权限入口。
     */
    fun updateMoreList(result: HttpResult<List<MainMoreModel>>) {
        // Runs only on success. The fixed entry tagged switchKeyboardPermission, the same string
        // as SWITCH_INPUT, always goes first, and the server entries follow it.
        if (result.isSuccess()) {
            moreList.clear()
            moreList.add(
                MainMoreModel(
                    "",
                    "",
                    "switchKeyboardPermission",
                    "",
                    -1,
                    "",
                    0,
                    "",
                    0
                )
            )
            result.data?.let { moreList.addAll(it) }
            moreAdapter?.submitList(moreList)
        }
    }


    /**
     * 检查待支付订单数，有待支付订单时拉取待支付活动入口，否则隐藏。
     */
    fun checkWaitPayOrder(result: HttpResult<WaitPayModel>) {
        // A null order_num counts as 0. One or more pending orders triggers loadWithdrawals, whose
        // result reaches updateWaitPayBanner; 0 hides the entry.
        waitPayMainActivityModel = null
        if (result.isSuccess() && result.data != null) {
            if ((result.data?.order_num ?: 0) >= 1) {
                activityViewModel.loadWithdrawals()
            } else {
                ViewUtils.hide(binding.ivWaitPay)
            }
        } else {
            ViewUtils.hide(binding.ivWaitPay)
        }
    }

    /**
     * 启动心形背景的呼吸脉冲动画——缩放 1.0 → 0.8 → 1.0 循环，2 秒周期。
     */
    private fun startPulseAnimation() {
        // The keyframes go 1 to 0.8 and back to 1 over 2000 ms. Because the path is symmetric,
        // REVERSE repeats look the same as forward ones, giving a steady linear 2-second breath.
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 1f)
        pulseAnimate =
            ObjectAnimator.ofPropertyValuesHolder(binding.heartProgressBar, scaleX, scaleY)
        pulseAnimate?.setDuration(2000)
        pulseAnimate?.repeatCount = ObjectAnimator.INFINITE
        pulseAnimate?.repeatMode = ObjectAnimator.REVERSE
        pulseAnimate?.interpolator = LinearInterpolator()
        pulseAnimate?.start()
    }

    /**
     * Listeners are removed before cancel because cancelling an AnimatorSet also fires
     * onAnimationEnd, and those handlers would call startChange or restart the sentence set on
     * views that are being destroyed.
     */
    override fun onDestroyView() {
        prince_anim?.removeAllListeners()
        prince_anim?.cancel()
        prince_anim = null
        // Nulled so that updateVipBanner creates a fresh timer for the next view.
        timer?.cancel()
        timer = null
        pulseAnimate?.cancel()
        pulseAnimate = null
        chatSentenceAnimator?.removeAllListeners()
        chatSentenceAnimator?.cancel()
        chatSentenceAnimator = null
        binding.heartProgressBar.stopAnimation()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Banners and more entries reload on every resume, whatever the login state.
        mainViewModel.loadBanners()
        mainViewModel.loadNotices()
        // When logged in, the refresh result reaches applyUserInfo, which covers wait-pay state,
        // tags and the activity check. When logged out, the same steps run here from local data,
        // and the progress is set to 30 after a 100 ms delay through postDelayed.
        if (UserSession.isLoggedIn()) {
            userInfoViewModel.refresh()
        } else {
            updateWaitPayState()
            refreshPersonaList()
            binding.tvRelativeNum.text = "30%"
            binding.heartProgressBar.postDelayed({ binding.heartProgressBar.setCurrentProgress(
                30
            ) }, 100)
            startCheckFlagList()
        }
        updateDotVisibility()
        // Pairs with onPushToggleClick: it resumes a service-chat request that was deferred until
        // the user logged in.
        if (UserSession.isLoggedIn() && ischecked) {
            pushViewModel.loadPushSettings()
        }
    }

    /**
     * 根据登录与 VIP 状态刷新待支付与 VIP 优惠入口：
     * - 已登录且为 VIP：停止倒计时并隐藏两个入口
     * - 已登录且非 VIP：重新拉取订单与支付数据
     * - 未登录：隐藏待支付入口并拉取订单数据
     */
    private fun updateWaitPayState() {
        if (UserSession.isLoggedIn()) {
            if (UserSession.isVip()) {
                timer?.cancel()
                timer = null
                ViewUtils.hide(binding.viewVipBanner)
                ViewUtils.hide(binding.ivWaitPay)
            } else {
                // loadOrders answers through orderLiveData into updateVipBanner, and loadPayInfo
                // answers through payEvent into checkWaitPayOrder.
                activityViewModel.loadOrders()
                mainViewModel.loadPayInfo()
            }
        } else {
            ViewUtils.hide(binding.ivWaitPay)
            activityViewModel.loadOrders()
        }
    }

    /**
     * 展示当前游标处的好评句子（提问头像与内容、回答头像与内容），游标越界时回到第一个。
     */
    private fun showChatSentence() {
        if (goodAnswerList.isEmpty()) {
            ViewUtils.hide(binding.viewChatSentence)
            chatSentenceAnimator?.cancel()
            chatSentenceAnimator = null
        } else {
            // When the cursor is past the end, it resets to 0 and the method recurses once; since
            // the list is non-empty, index 0 exists and the recursion stops. Example: with 3
            // sentences, index 3 becomes 0.
            val goodAnswerModel = goodAnswerList.getOrNull(chatSentenceIndex)
            if (goodAnswerModel == null) {
                chatSentenceIndex = 0
                showChatSentence()
            } else {
                context?.let {
                    ImageLoader.loadImage(it,
                        goodAnswerModel.question?.head ?: "", binding.ivChatSentenceHeadLeft
                    )
                    binding.tvChatSentenceHeadLeft.text = goodAnswerModel.question?.content ?: ""
                    ImageLoader.loadImage(it,
                        goodAnswerModel.answer?.head ?: "", binding.ivChatSentenceHeadRight
                    )
                    binding.tvChatSentenceHeadRight.text = goodAnswerModel.answer?.content ?: ""
                }
            }
        }
    }

    /**
     * 未登录时刷新标签列表——优先使用本地缓存的 persona_list_new，否则按性别拉取。
     */
    private fun refreshPersonaList() {
        // A non-empty cached persona_list_new is shown, capped at nine. Otherwise the tags are
        // fetched by sex, and updatePersonaList stores the result in the cache, so the next resume
        // can use it.
        context?.let { ctx ->
            val tempUseInfo = UserSession.getNoLoginUseInfo(ctx)
            if (tempUseInfo?.persona_list_new != null &&
                !tempUseInfo.persona_list_new.isNullOrEmpty()) {
                personaList.clear()
                if (tempUseInfo.persona_list_new!!.size <= 9) {
                    personaList.addAll(tempUseInfo.persona_list_new!!)
                } else {
                    personaList.addAll(tempUseInfo.persona_list_new!!.subList(0, 9))
                }
                tagAdapter?.submitList(personaList)
            } else {
                flagViewModel.fetchBySex(UserSession.getUserSexText(ctx))
            }
        }
    }

    /**
     * 拉取首页活动弹窗数据——已弹过首个 VIP 活动时请求类型 3，否则请求类型 2；VIP 用户不请求。
     */
    private fun startCheckFlagList() {
        // Nothing shown here resets isCheckFlag, so at most one activity request goes out per
        // fragment instance; the flag is set before the VIP and activity checks.
        if (isCheckFlag) {
            return
        }
        isCheckFlag = true

        if (!UserSession.isVip()) {
            activity?.let { activity ->
                if (PrefsHelper.getBoolean(activity, "FIRST_VIP_MAIN_ACTIVITY_POP", false)) {
                    activityViewModel.loadPayments(3)
                } else {
                    activityViewModel.loadPayments(2)
                }
            }
        }
    }


    // ════════════════════════════════════════════════════════════════
    // Dot 红点与卡片状态联动
    // ════════════════════════════════════════════════════════════════

    /**
     * VIP 用户隐藏 prince 卡片正反面红点与 ivOneMoney 入口；非 VIP 用户显示。
     */
    private fun updateDotVisibility() {
        // Runs on every resume, and again through the callback from trackAndOpenActivity after an
        // activity page is opened.
        if (UserSession.isVip()) {
            ViewUtils.hide(binding.ivIvPrinceBackDot)
            ViewUtils.hide(binding.ivIvPrinceFrontDot)
            ViewUtils.hide(binding.ivOneMoney)
        } else {
            ViewUtils.show(binding.ivIvPrinceBackDot)
            ViewUtils.show(binding.ivIvPrinceFrontDot)
            ViewUtils.show(binding.ivOneMoney)
        }
    }

    // ════════════════════════════════════════════════════════════════
    // 动画监听器实现
    // ════════════════════════════════════════════════════════════════

    /**
     * prince 卡片翻转动画的监听器——在恰好翻到 90° 时交换前景/背景视图。
     */
    private class ToggleAnimatorListener(
        private val showFirst: View,
        private val showSecond: View,
        private val inner: MainFragment
    ) : Animator.AnimatorListener {

        /**
         * While the first half runs, only the face that is turning away is visible.
         */
        override fun onAnimationStart(animation: Animator) {
            showFirst.visibility = View.VISIBLE
            showSecond.visibility = View.GONE
        }

        /**
         * 翻到 90° 时（正好背面不可见），隐藏 showFirst、显示 showSecond，并切换 isChange。
         */
        override fun onAnimationEnd(animation: Animator) {
            showFirst.visibility = View.GONE
            showSecond.visibility = View.VISIBLE
            inner.isChange = !inner.isChange
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * prince 卡片连续翻转——isChange 为 true 时由正面翻到反面，否则由反面翻到正面，
     * 每次翻转结束后立即开始下一次。
     */
    private fun startChange() {
        // One flip lasts 2 s: firstHalf turns the visible face from 0 to 90 degrees in 1 s, the
        // faces swap while edge-on, and secondHalf turns the other face from -90 to 0 degrees.
        // Example: with isChange true, the front turns away, the back turns in, and isChange
        // becomes false, so the next call flips back to the front.
        prince_anim = AnimatorSet()
        val showSecond = if (isChange) binding.ivPrinceBack else binding.ivPrinceFront
        val showFirst = if (isChange) binding.ivPrinceFront else binding.ivPrinceBack
        val firstHalf = ObjectAnimator.ofFloat(showFirst, "rotationY", 0f, 90f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addListener(ToggleAnimatorListener(showFirst, showSecond, this@MainFragment))
        }
        val secondHalf = ObjectAnimator.ofFloat(showSecond, "rotationY", -90f, 0f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
        }
        prince_anim?.playSequentially(firstHalf, secondHalf)
        prince_anim?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }
            // Restarting on end makes the flip loop endlessly; onDestroyView removes this listener
            // before cancelling so the loop stops.
            override fun onAnimationEnd(animation: Animator) {
                prince_anim = null
                startChange()
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        prince_anim?.start()
    }

    /**
     * 首页聊天句子淡入淡出动画——循环展示 goodAnswerList 中的句子，
     * 每轮依次淡入（左）、淡入（右）、淡出（句子），准备切换到下一个。
     */
    private fun startChangeCS() {
        // One round lasts 5 s: the left side fades in over 1 s, the right side over 1 s, then the
        // whole sentence area fades out over 3 s.
        chatSentenceAnimator = AnimatorSet()
        val alpha1 = ObjectAnimator.ofFloat(binding.viewHomeLeft, "alpha", 0f, 1f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
        }
        val alpha2 = ObjectAnimator.ofFloat(binding.viewRight, "alpha", 0f, 1f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
        }
        val alpha3 = ObjectAnimator.ofFloat(binding.viewChatSentence, "alpha", 1f, 0f).apply {
            duration = 3000
            interpolator = LinearInterpolator()
        }
        chatSentenceAnimator?.playSequentially(alpha1, alpha2, alpha3)
        chatSentenceAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Advances the cursor and restarts the same set; showChatSentence wraps the cursor to
            // 0 once it runs past the last sentence.
            override fun onAnimationEnd(animation: Animator) {
                chatSentenceIndex++
                showChatSentence()
                chatSentenceAnimator?.start()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        chatSentenceAnimator?.start()
    }

    // ════════════════════════════════════════════════════════════════
    // 辅助方法
    // ════════════════════════════════════════════════════════════════

    /**
     * 上报活动点击（标题与跳转目标）并打开对应活动。
     */
    private fun trackAndOpenActivity(context: Context, model: MainActivityModel) {
        EventTracker.trackLegacy(
            "huodong_qianggou",
            mapOf("title" to (model.title ?: ""), "operate" to getActivityContent(model))
        )
        // The callback re-runs updateDotVisibility, so the dots and ivOneMoney follow the VIP
        // state as it is then.
        PageNavigator.openActivityModel(context, model) { updateDotVisibility() }
    }

    private fun getActivityContent(model: MainActivityModel): String {
        return if (model.url_type == null || model.url_type != 0) model.h5_name ?: "" else model.android_url ?: ""
    }

    /**
     * 客服会话创建结果：成功后以返回的 identification 打开 1 对 1 服务页，并恢复 ischecked=false。
     */
    fun startServiceChat(result: HttpResult<CreateTalkModel>) {
        // Failure does nothing. ischecked is cleared only on success with a context, so a deferred
        // post-login request repeats on the next resume until it succeeds.
        if (result.isSuccess()) {
            val data = result.data
            // A missing identification is passed as "".
            val assistantIdentification = data?.identification ?: ""
            context?.let { ctx ->
                ServiceChatActivity.launch(
                    ctx,
                    "1对1服务",
                    AgreementUrls.serviceChat,
                    assistantIdentification,
                )
                ischecked = false
            }
        }
    }

    companion object {
        /** 供外部使用的入口标识 */
        val CHALLENGE_MAIN = "challengeMain"
        val DESK_WIDGET = "deskWidget"
        val SPECIAL_FLAG = "specialFlag"
        val NORMAL_PAY_PAGE = "normalPayPage"
        val ACTIVITY_PAY_PAGE = "activityPayPage"
        val MY_FLAG = "myFlag"
        val FLAG_SET = "flagSet"
        val BUY_NOW = "buyNow"
        /**
         * Equals the tag of the fixed first entry that updateMoreList adds.
         */
        val SWITCH_INPUT = "switchKeyboardPermission"
    }

}
