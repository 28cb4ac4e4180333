/*
 * Runs the membership purchase screen. It asks two view models for the plan list, the evaluation
 * list and the retention offer, then draws each result when it arrives through the observers set
 * up in observeViewModels. PayViewModel holds the plans in payItems and the selected index in
 * payPage. Every click, price refresh and payment reads the selected plan through that pair, so
 * payPage must be set before updatePriceDisplay or startPayment runs. When checked, the btnPayType
 * switch picks WeiXin; when unchecked, it picks ZFB. Payment goes through checkAgreementThen
 * before the inherited startPay, and leaving the page may show a retention offer.
 */
package cc.dralavo.qinkey.ui.component.pay

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import android.widget.CompoundButton

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.databinding.ActivityPayBinding
import cc.dralavo.qinkey.databinding.LayoutAgreementBinding
import cc.dralavo.qinkey.model.MainActivityModel
import cc.dralavo.qinkey.model.PayModel
import cc.dralavo.qinkey.model.PayEvaluateModel
import cc.dralavo.qinkey.network.base.HttpResult
import cc.dralavo.qinkey.ui.adapter.recyclerview.HomeBannerAdapter
import cc.dralavo.qinkey.ui.adapter.recyclerview.PayEvaluateAdapter
import cc.dralavo.qinkey.ui.adapter.recyclerview.PayItemAdapter
import cc.dralavo.qinkey.ui.component.home.main.ActivityViewModel
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity
import cc.torveria.android.brick.pay.BrickPayPlatform

import java.math.BigDecimal
import java.math.RoundingMode

import app.persona.remote.AgreementUrls
import app.persona.remote.ConfirmDialog
import app.persona.remote.EventTracker
import app.persona.remote.FlashSaleDialog
import app.persona.remote.PageNavigator
import app.persona.remote.PrefsHelper
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.hide
import app.persona.remote.observe
import app.persona.remote.show

/**
 * 支付页面
 *
 * 负责会员套餐购买, 支持微信和支付宝两种支付方式.
 * 关键流程:
 * - 页面加载时通过 ViewModel 请求套餐列表和评价列表, 并获取挽留活动信息.
 * - 当用户选择一个套餐并点击支付按钮时, 弹出协议确认对话框 (如果自动续费且未勾选同意).
 * - 支付实际发起由父类 startPay() 完成.
 */
class PayActivity : Hilt_PayActivity() {

    /**
     * Assigned only in setupContentView; every other method reads it, so any access before that
     * call fails as an uninitialized lateinit.
     */
    private lateinit var binding: ActivityPayBinding

    /**
     * Holds the state this screen shares with its handlers: payItems, the fetched plans, and
     * payPage, the index of the selected plan.
     */
    private val payViewModel: PayViewModel by ViewModelLazy(PayViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    private val pageLabel = "支付页面-界面"

    /**
     * Backing list for evaluateAdapter, refilled in place on each evaluation response.
     */
    private val packageList = mutableListOf<PayEvaluateModel>()
    private var packAdapter: PayItemAdapter? = null
    private var evaluateAdapter: PayEvaluateAdapter? = null
    /**
     * Stays null until a retention response arrives, and a failed response sets it back to null;
     * exitOrConfirm only offers the retention dialog when it is non-null.
     */
    private var retentionInfo: MainActivityModel? = null
    /**
     * Kept so that a dialog still showing can be dismissed before checkAgreementThen builds the
     * next one.
     */
    private var agreementDialog: ConfirmDialog? = null
    private val activityViewModel: ActivityViewModel by ViewModelLazy(ActivityViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    override fun setupContentView() {
        binding = ActivityPayBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Starts the plan, config and retention requests; their results reach the handlers registered
     * in observeViewModels.
     */
    override fun initData() {
        super.initData()
        payViewModel.loadPayPage(1)
        payViewModel.fetchPayConfig()
        activityViewModel.loadRefunds()
    }

    override fun initViews() {
        super.initViews()
        // The banner uses three fixed local images and follows this activity's lifecycle.
        binding.banner.addBannerLifecycleObserver(this).setAdapter(
            HomeBannerAdapter(
                this,
                listOf(R.mipmap.bg_vip_1, R.mipmap.bg_vip_2, R.mipmap.bg_vip_3)
            )
        )

        setupPackageList()
        setupEvaluateRecycler()
    }

    override fun bindClickListeners() {
        // The renewal link starts hidden; updatePriceDisplay and onPaymentTypeChanged show it only
        // for plans that renew.
        binding.tvRenewal.visibility = View.GONE
        binding.tvAgreement.setOnClickListener { onMemberLinkClick(it) }
        binding.tvRenewal.setOnClickListener { onAutoRenewLinkClick(it) }
        binding.btnPay.setOnClickListener { onPayButtonClick(it) }
        // The back icon and the system back gesture both go through exitOrConfirm, so either may
        // show the retention dialog instead of closing.
        binding.ivBack.setOnClickListener { onRecordButtonClick(it) }
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { exitOrConfirm() }
        })
        binding.btnPayType.setOnCheckedChangeListener { button, isChecked ->
            onPaymentTypeChanged(button, isChecked)
        }
    }

    private fun onMemberLinkClick(v: View) {
        WebViewActivity.start(this, "会员协议", AgreementUrls.memberUrl(), false)
    }

    private fun onAutoRenewLinkClick(v: View) {
        WebViewActivity.start(this, "自动续费协议", AgreementUrls.autoRenewUrl(), false)
    }

    /**
     * Reads payPage for the tracked pack_id after startPayment, so the event is sent even when
     * startPayment only opens the agreement dialog.
     */
    private fun onPayButtonClick(v: View) {
        val items = payViewModel.payItems
        if (items.isEmpty()) {
            ToastHelper.show(this, "没有对应的套餐")
            EventTracker.trackLegacy("RupYx1Q0")
            return
        }
        startPayment()
        val pid = items.getOrNull(payViewModel.payPage)?.id ?: ""
        EventTracker.trackLegacy("RupYx1Q0", mapOf("pack_id" to pid, "pay_type" to if (binding.btnPayType.isChecked) "weixin" else "zfb"))
    }

    private fun onRecordButtonClick(v: View) {
        EventTracker.trackLegacy("sy_1yfc_fuchuanganniu")
        exitOrConfirm()
    }

    private fun onPaymentTypeChanged(button: CompoundButton, isChecked: Boolean) {
        // 选中为微信支付, 未选中为支付宝
        if (isChecked) {
            binding.tvRenewal.visibility = View.GONE
            binding.actAgreement.text = "开通前确认"
            binding.cbAgreement.visibility = View.GONE
            binding.actTips.visibility = View.GONE
        } else {
            binding.actTips.visibility = View.VISIBLE
            // If no plan is selected or its period_type is null, the renewal link and agreement
            // checkbox keep whatever state they had.
            val item = payViewModel.payItems.getOrNull(payViewModel.payPage)
            if (item != null && item.period_type != null) {
                // Example: period_type 12 gives pt 12, which shows the renewal link and checkbox;
                // period_type 0 hides them.
                val pt = item.period_type!!.toInt()
                if (pt > 0) {
                    binding.tvRenewal.visibility = View.VISIBLE
                    binding.actAgreement.text = "我已阅读并同意"
                    binding.cbAgreement.visibility = View.VISIBLE
                } else {
                    binding.tvRenewal.visibility = View.GONE
                    binding.actAgreement.text = "开通前确认"
                    binding.cbAgreement.visibility = View.GONE
                }
            }
        }
        EventTracker.trackLegacy("0pil5P5E", mapOf("pay_type" to if (isChecked) "weixin" else "zfb"))
    }

    /**
     * 处理套餐列表响应.
     */
    private fun handlePayList(result: HttpResult<List<PayModel>>) {
        if (result.isSuccess) {
            // The old plans are cleared before the empty check, so an empty response leaves
            // payItems empty and returns before the adapter or price is refreshed.
            payViewModel.payItems.clear()
            binding.rvVipList.show()

            val items = result.data
            if (items.isNullOrEmpty()) {
                binding.rvVipList.hide()
                ToastHelper.show(this, "套餐列表为空")
                return
            }

            // 追加至ViewModel
            payViewModel.payItems.addAll(items)

            val preSelItem = payViewModel.payItems.firstOrNull { pItem -> pItem.is_checked == 1 }
            // A stored index of 0 or more comes from elsewhere and takes priority over the
            // server's is_checked choice. It also starts payment right away. An index outside the
            // new list counts as none. onPause and onDestroy reset it to -1, so it applies once.
            val buyIndex = PrefsHelper.getInt(this, "KEYBOARD_SWITCH_PACKAGE_INDEX", -1).takeIf { it < items.size } ?: -1
            // The stored index wins in both branches. Example: with 3 plans and a stored 1, plan 1
            // is selected whatever is_checked says; a stored 5 fails the size check, so the
            // is_checked plan or else plan 0 is used.
            if (preSelItem == null) {
                if (buyIndex >= 0) {
                    payViewModel.payItems[buyIndex].isSelect = true
                    payViewModel.payPage = buyIndex
                } else {
                    payViewModel.payItems.firstOrNull()?.isSelect = true
                    payViewModel.payPage = 0
                }
            } else {
                if (buyIndex >= 0) {
                    payViewModel.payItems[buyIndex].isSelect = true
                    payViewModel.payPage = buyIndex
                } else {
                    preSelItem.isSelect = true
                    val index = payViewModel.payItems.indexOf(preSelItem)
                    payViewModel.payPage = index
                }
            }

            // Must run before startPayment, because it sets btnPayType from the plan's period, and
            // startPayment reads that switch to choose the platform and decide whether the
            // agreement dialog is needed.
            updatePriceDisplay()

            if (buyIndex >= 0) {
                startPayment()
            }

            packAdapter?.submitList(payViewModel.payItems)
        } else {
            binding.rvVipList.hide()
            ToastHelper.show(this, "获取套餐列表失败")
        }
    }

    /**
     * 处理评价列表响应.
     */
    private fun handleEvaluateList(result: HttpResult<List<PayEvaluateModel>>) {
        if (result.isSuccess) {
            packageList.clear()
            // The same packageList object is submitted both while empty and after it is filled.
            evaluateAdapter?.submitList(packageList)

            result.data?.let { packageList.addAll(it) }
            evaluateAdapter?.submitList(packageList)

            if (packageList.isEmpty()) {
                binding.viewRecycler.hide()
            } else {
                binding.viewRecycler.show()
            }
        } else {
            packageList.clear()
            evaluateAdapter?.submitList(packageList)
            binding.viewRecycler.hide()
        }
    }

    override fun observeViewModels() {
        super.observeViewModels()
        observe(payViewModel.pageResult, ::handlePayList)
        observe(payViewModel.payResult, ::handleEvaluateList)
        observe(activityViewModel.refundLiveData, ::handleRetentionActivityInfo)
    }

    /**
     * A failed response with null data clears any earlier offer, so back navigation then simply
     * finishes.
     */
    private fun handleRetentionActivityInfo(result: HttpResult<MainActivityModel>) {
        retentionInfo = result.data
    }

    private fun setupPackageList() {
        packAdapter = PayItemAdapter()
        // A position outside payItems is ignored, so a stale click after the list shrinks does
        // nothing.
        packAdapter!!.setOnItemClickListener { _, _, position ->
            val item = payViewModel.payItems.getOrNull(position) ?: return@setOnItemClickListener
            // The page is set before updatePriceDisplay because that method reads the selected
            // item through payPage.
            payViewModel.payPage = position
            updatePriceDisplay()

            // 更新选中状态
            payViewModel.payItems.forEach { it.isSelect = it.id == item.id }
            packAdapter?.submitList(payViewModel.payItems)
            // The plan's name, not its id, is sent as pack_id here.
            EventTracker.trackLegacy("zFZcdWoy", mapOf("pack_id" to (item.name ?: "")))

            // 立即支付的套餐直接触发支付按钮
            if (item.is_pay_now == 1) {
                // Going through performClick runs the same empty check, payment and tracking as a
                // tap on the pay button.
                binding.btnPay.performClick()
            }
        }

        binding.rvVipList.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.rvVipList.adapter = packAdapter
    }

    private fun setupEvaluateRecycler() {
        evaluateAdapter = PayEvaluateAdapter()
        binding.viewRecycler.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.viewRecycler.adapter = evaluateAdapter
    }

    /**
     * The plan and platform are read when the callback runs, which after the dialog is the state
     * at the moment the user agrees.
     */
    fun startPayment() {
        checkAgreementThen {
            val item = payViewModel.payItems[payViewModel.payPage]
            val platform = if (binding.btnPayType.isChecked) BrickPayPlatform.WeiXin else BrickPayPlatform.ZFB
            startPay(item, platform)
        }
    }

    fun onServiceClick() { showServiceDialog() }

    fun onCloseRequested() { finish() }

    // --- 弹窗触发逻辑 ---

    private fun checkAgreementThen(callback: () -> Unit) {
        // The payment runs at once when the agreement box is ticked, WeChat Pay is selected, or
        // the plan has a period_type of 0 or less. Otherwise the agreement dialog is shown first.
        // A null period_type shows the dialog.
        if (binding.cbAgreement.isChecked || binding.btnPayType.isChecked || payViewModel.payItems[payViewModel.payPage].period_type?.let { it.toInt() <= 0 } == true) {
            callback.invoke()
        } else {
            // Prevents two agreement dialogs from stacking when payment is requested again while
            // one is showing.
            agreementDialog?.let { if (it.isShowing) it.dismiss() }
            val builder = ConfirmDialog.Builder(this)
            builder.setSureText("同意")
            builder.setCustomView(buildAgreementView())
            builder.setOnSure {
                // Ticking the checkbox makes later payment requests skip the dialog.
                binding.cbAgreement.isChecked = true
                callback.invoke()
            }
            agreementDialog = builder.build()
            agreementDialog?.show()
        }
    }

    /**
     * A new view is inflated for each dialog; its two links open the same pages as the links on
     * the screen.
     */
    private fun buildAgreementView(): View {
        val agreementBinding = LayoutAgreementBinding.inflate(layoutInflater)
        agreementBinding.tvAgreement2.text = "《自动续费协议》"
        agreementBinding.tvAgreement3.text = ""
        agreementBinding.tvAgreement4.text = "《会员协议》"

        agreementBinding.tvAgreement2.setOnClickListener { onAutoRenewTextClick(it) }
        agreementBinding.tvAgreement4.setOnClickListener { onMemberTextClick(it) }

        return agreementBinding.root
    }

    private fun onAutoRenewTextClick(v: View) {
        WebViewActivity.start(this, "自动续费协议", AgreementUrls.autoRenewUrl(), false)
    }

    private fun onMemberTextClick(v: View) {
        WebViewActivity.start(this, "会员协议", AgreementUrls.memberUrl(), false)
    }

    // --- UI 更新方法 ---

    private fun updatePriceDisplay() {
        val items = payViewModel.payItems
        val item = items.getOrNull(payViewModel.payPage)

        // Null or empty prices fall back to "0", which renders as ¥0.
        val currentStr = item?.current_price?.takeIf { it.isNotEmpty() } ?: "0"
        val currentPrice = currentStr.toDouble()
        val originalStr = item?.original_price?.takeIf { it.isNotEmpty() } ?: "0"
        val originalPrice = originalStr.toDouble()

        // Going through Double.toString keeps the short decimal form, which is then rounded half
        // up to whole units. Example: current_price "19.9" becomes ¥20, and original_price "30"
        // becomes 30.0 and then ¥30, giving "¥30 ¥20 购买" followed by the plan name.
        val scaledCurrent = BigDecimal(java.lang.Double.toString(currentPrice)).setScale(0, RoundingMode.HALF_UP).toPlainString()
        val currentText = "¥$scaledCurrent"
        val scaledOriginal = BigDecimal(java.lang.Double.toString(originalPrice)).setScale(0, RoundingMode.HALF_UP).toPlainString()
        val originalText = "¥$scaledOriginal"
        val itemName = item?.name ?: ""
        val fullText = "$originalText $currentText 购买$itemName"

        val spannable = SpannableString(fullText)
        val colors = intArrayOf(Color.parseColor("#FFFFC7A7"), Color.parseColor("#FFFFC7A7"))
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_pressed)
        )
        val colorStateList = ColorStateList(states, colors)
        val appearanceSpan = TextAppearanceSpan(null, Typeface.NORMAL, 36, colorStateList, null)

        // Both spans cover only the leading original price, which gets strikethrough and a size of
        // 36; the current price and plan name keep the button's own style.
        spannable.setSpan(StrikethroughSpan(), 0, originalText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(appearanceSpan, 0, originalText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.btnPay.text = spannable

        // The switch is driven by period, unlike the period_type checks elsewhere; a null period
        // leaves the switch and the agreement views unchanged.
        val itemPeriod = payViewModel.payItems[payViewModel.payPage].period
        if (itemPeriod != null) {
            val p = itemPeriod.toInt()
            // A period of 0 or less selects WeiXin; a positive one selects ZFB. When this changes
            // the switch state, its change listener runs onPaymentTypeChanged and sends its
            // tracking event.
            binding.btnPayType.isChecked = (p <= 0)
            if (p > 0) {
                binding.tvRenewal.visibility = View.VISIBLE
                binding.actAgreement.text = "我已阅读并同意"
                binding.cbAgreement.visibility = View.VISIBLE
            } else {
                binding.tvRenewal.visibility = View.GONE
                binding.actAgreement.text = "开通前确认"
                binding.cbAgreement.visibility = View.GONE
            }
        }

        // The tips follow whatever switch state is final after the block above.
        if (binding.btnPayType.isChecked) {
            binding.actTips.visibility = View.GONE
            binding.actTips.text = ""
        } else {
            binding.actTips.visibility = View.VISIBLE
            binding.actTips.text = item?.tips ?: ""
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the stored plan index, here and in onPause, keeps it from selecting a plan and
        // starting a payment on a later visit.
        if (PrefsHelper.getInt(this, "KEYBOARD_SWITCH_PACKAGE_INDEX") >= 0) PrefsHelper.putInt(this, "KEYBOARD_SWITCH_PACKAGE_INDEX", -1)
    }

    override fun onPause() {
        super.onPause()
        if (PrefsHelper.getInt(this, "KEYBOARD_SWITCH_PACKAGE_INDEX") >= 0) PrefsHelper.putInt(this, "KEYBOARD_SWITCH_PACKAGE_INDEX", -1)
    }

    private fun exitOrConfirm() {
        // VIP users and screens without a loaded retention offer close at once.
        if (UserSession.isVip() || retentionInfo == null) {
            finish()
            return
        }
        val fragment = retentionInfo!!
        // The first callback opens the offer through PageNavigator; the second finishes the
        // activity.
        val dialog = FlashSaleDialog(this, fragment, { _, bannerModel ->
            PageNavigator.openActivityModel(this, bannerModel) {
                val money = bannerModel.money
                // The offer's payment uses its money and finance_id on WeiXin and does not go
                // through checkAgreementThen; it is skipped when either value is missing.
                if (!money.isNullOrEmpty() && bannerModel.finance_id != null) {
                    startPay(PayModel(bannerModel.money!!, bannerModel.finance_id!!.toInt()), BrickPayPlatform.WeiXin)
                }
            }
        }, { finish() })
        dialog.show()
    }

    private fun showServiceDialog() {
        val confirmDialog = ConfirmDialog.Builder(this).apply {
            setContent("支付遇到问题？请联系客服")
            setTitle("温馨提示")
            setSureText("在线客服")
            setCancelText("取消")
            // Only the confirm button opens customer service; cancel just closes the dialog.
            setOnSure {
                PageNavigator.openCustomerService(this@PayActivity)
            }
        }.build()
        confirmDialog.show()
    }

}
