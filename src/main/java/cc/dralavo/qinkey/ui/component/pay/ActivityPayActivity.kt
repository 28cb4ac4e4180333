/*
 * Drives a package-purchase screen: it loads pay items, lets the user pick one, shows that item's
 * price on the pay button, and sends payment through an agreement check before startPay.
 * payViewModel.payItems and payViewModel.payPage are the shared selection state. The list observer
 * fills them and picks the first index, item clicks move the index, and updatePriceView, the pay
 * button, the payment-type switch and checkAgreementThen all read the item at that index. A second
 * result list feeds a horizontal evaluation RecyclerView. Retention data is cached so that, for
 * non-VIP users, back and the back arrow can offer a FlashSaleDialog before leaving. btnPayType
 * checked means WeiXin and unchecked means ZFB, and that state decides whether the renewal
 * agreement UI appears.
 */
package cc.dralavo.qinkey.ui.component.pay

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.persona.remote.AgreementUrls
import app.persona.remote.ConfirmDialog
import app.persona.remote.EventTracker
import app.persona.remote.FlashSaleDialog
import app.persona.remote.ImageLoader
import app.persona.remote.LiveDataObserver
import app.persona.remote.PageNavigator
import app.persona.remote.ToastHelper
import app.persona.remote.UserSession
import app.persona.remote.ViewUtils
import cc.dralavo.qinkey.databinding.ActivityActivityPayBinding
import cc.dralavo.qinkey.databinding.LayoutAgreementBinding
import cc.dralavo.qinkey.model.MainActivityModel
import cc.dralavo.qinkey.model.PayEvaluateModel
import cc.dralavo.qinkey.model.PayModel
import cc.dralavo.qinkey.ui.adapter.recyclerview.ActivityPayItemAdapter
import cc.dralavo.qinkey.ui.adapter.recyclerview.PayEvaluateAdapter
import cc.dralavo.qinkey.ui.component.home.main.ActivityViewModel
import cc.dralavo.qinkey.ui.component.webview.WebViewActivity
import cc.torveria.android.brick.pay.BrickPayPlatform
import com.chad.library.adapter4.BaseQuickAdapter
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 活动支付页面：套餐列表加载与选择、价格展示、支付协议确认、评价列表以及退出挽留。
 */
@AndroidEntryPoint
class ActivityPayActivity : Hilt_ActivityPayActivity() {

    private lateinit var binding: ActivityActivityPayBinding

    private val pageTitle = "活动支付页面-界面"
    fun onServiceRequested() { showServiceDialog() }
    fun onExitRequested() { finish() }

    private val retentionModel: ActivityViewModel by viewModels()
    private val payViewModel: PayViewModel by viewModels()
    /**
     * Keeps the latest agreement dialog so that one already showing can be dismissed before a new
     * one is built.
     */
    private var dialog: ConfirmDialog? = null
    /**
     * Filled by the refundLiveData observer; while it is null, exitWithConfirm finishes without
     * offering anything.
     */
    private var retentionPriceModel: MainActivityModel? = null
    private var evaluateAdapter: PayEvaluateAdapter? = null
    /**
     * Backing list owned by the activity; each evaluation result clears and refills this same
     * instance, which is then handed to the adapter.
     */
    private val evaluateList = mutableListOf<PayEvaluateModel>()
    private var payItemAdapter: ActivityPayItemAdapter? = null

    /** 弹出联系客服对话框。 */
    fun showServiceDialog() {
        val confirmDialog = ConfirmDialog.Builder(this).apply {
            setContent("支付遇到问题？请联系客服")
            setTitle("温馨提示")
            setSureText("在线客服")
            setCancelText("取消")
            setOnSure {
                PageNavigator.openCustomerService(this@ActivityPayActivity)
            }
        }.build()
        confirmDialog.show()
    }

    override fun inflateLayout() {
        binding = ActivityActivityPayBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun setupViews() {
        super.setupViews()
        ImageLoader.loadImage(this, AgreementUrls.payBannerUrl(), binding.banner)
        // Starts hidden; only updatePriceView or the payment-type listener shows it, and only for
        // an item whose period is above zero.
        binding.tvRenewal.visibility = View.GONE

        binding.tvAgreement.setOnClickListener {
            WebViewActivity.start(this, "会员协议", AgreementUrls.memberAgreementUrl(), false)
        }
        binding.tvRenewal.setOnClickListener {
            WebViewActivity.start(this, "自动续费协议", AgreementUrls.autoRenewAgreementUrl(), false)
        }
        binding.btnPay.setOnClickListener {
            // payItems is empty until a successful list result arrives, and stays empty after an
            // empty or failed load, so indexing by payPage below would not be valid.
            if (payViewModel.payItems.isEmpty()) {
                ToastHelper.show(this, "没有对应的套餐")
                EventTracker.trackLegacy("RupYx1Q0")
                return@setOnClickListener
            } else {
                // The block may run at once or only after the agreement dialog's sure button; the
                // tracking below runs right after the tap either way, not after payment.
                checkAgreementThen {
                    val payModel = payViewModel.payItems[payViewModel.payPage]
                    startPay(
                        payModel,
                        if (binding.btnPayType.isChecked) BrickPayPlatform.WeiXin else BrickPayPlatform.ZFB
                    )
                }
                val payItem: PayModel? = payViewModel.payItems.getOrNull(payViewModel.payPage)
                EventTracker.trackLegacy("RupYx1Q0", mapOf(
                    "pack_id" to (payItem?.id ?: ""),
                    "pay_type" to if (binding.btnPayType.isChecked) "weixin" else "zfb"
                ))
            }
        }
        binding.ivBack.setOnClickListener {
            EventTracker.trackLegacy("sy_1yfc_fuchuanganniu")
            exitWithConfirm()
        }

        // Routes the system back gesture through the same exit path as the back arrow, so the
        // retention offer is not skipped.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitWithConfirm()
            }
        })

        initPayItemAdapter()
        // WeiXin hides the checkbox and tips because checkAgreementThen never asks for agreement
        // with WeiXin. For ZFB the renewal views follow the selected item's period_type, and a
        // null period_type leaves them as they were.
        binding.btnPayType.setOnCheckedChangeListener { _, isChecked ->
            binding.apply {
                if (isChecked) {
                    tvRenewal.visibility = View.GONE
                    actAgreement.text = "开通前确认"
                    cbAgreement.visibility = View.GONE
                    actTips.visibility = View.GONE
                } else {
                    actTips.visibility = View.VISIBLE
                    val period = payViewModel.payItems.getOrNull(payViewModel.payPage)?.period_type
                    if (period != null) {
                        if (period > 0) {
                            tvRenewal.visibility = View.VISIBLE
                            actAgreement.text = "我已阅读并同意"
                            cbAgreement.visibility = View.VISIBLE
                        } else {
                            tvRenewal.visibility = View.GONE
                            actAgreement.text = "开通前确认"
                            cbAgreement.visibility = View.GONE
                        }
                    }
                }
            }
            EventTracker.trackLegacy("0pil5P5E", mapOf(
                "pay_type" to if (isChecked) "weixin" else "zfb"
            ))
        }
        initEvaluateAdapter()
    }

    /**
     * 支付前协议确认：
     * - 已勾选协议或选择微信支付：直接 block
     * - 无需协议（period_type 非正）：直接 block
     * - 需要协议：弹协议对话框，点同意后勾选并 block
     */
    private fun checkAgreementThen(block: () -> Unit) {
        if (binding.cbAgreement.isChecked || binding.btnPayType.isChecked) {
            block()
            return
        }
        // A null period_type still shows the agreement dialog. This point is only reached for ZFB when
        // the agreement box is unchecked.
        val periodType = payViewModel.payItems[payViewModel.payPage].period_type
        // Worked cases for ZFB with the box unchecked: period_type 0 or -1 pays at once, while 3
        // or null falls through to the dialog.
        if (periodType != null && periodType <= 0) {
            block()
            return
        }
        // Dismissing first keeps two agreement dialogs from stacking and leaves the field pointing
        // at the newest one.
        if (dialog?.isShowing == true) dialog?.dismiss()
        dialog = ConfirmDialog.Builder(this).apply {
            setSureText("同意")
            setCustomView(createAgreementView())
            setOnSure {
                // Ticking the box makes the next pay tap pass the first check in this method
                // without a dialog.
                binding.cbAgreement.isChecked = true
                block()
            }
        }.build()
        dialog?.show()
    }

    /**
     * Builds the dialog body; tvAgreement3 is emptied so only the two agreement links show, each
     * opening its page in WebViewActivity.
     */
    private fun createAgreementView(): android.view.View {
        val dv = LayoutAgreementBinding.inflate(layoutInflater)
        dv.tvAgreement2.text = "《自动续费协议》"
        dv.tvAgreement3.text = ""
        dv.tvAgreement4.text = "《会员协议》"
        dv.tvAgreement2.setOnClickListener {
            WebViewActivity.start(this, "自动续费协议", AgreementUrls.autoRenewAgreementUrl(), false)
        }
        dv.tvAgreement4.setOnClickListener {
            WebViewActivity.start(this, "会员协议", AgreementUrls.memberAgreementUrl(), false)
        }
        return dv.root
    }

    private fun initEvaluateAdapter() {
        evaluateAdapter = PayEvaluateAdapter()
        binding.viewRecycler.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        binding.viewRecycler.adapter = evaluateAdapter
    }

    override fun loadData() {
        super.loadData()
        // Starts three separate requests; their results come back through the LiveData observed in
        // observeData, not as return values.
        payViewModel.loadPayPage(2)
        payViewModel.fetchPayConfig()
        retentionModel.loadRefunds()
    }

    override fun observeData() {
        super.observeData()
        // 套餐列表
        LiveDataObserver.observe(this, payViewModel.pageResultLiveData) { result ->
            if (result.isSuccess()) {
                // Clearing first makes a repeated result replace the list rather than append to
                // it.
                payViewModel.payItems.clear()
                ViewUtils.show(binding.rvVipList)
                val items = result.data
                if (items.isNullOrEmpty()) {
                    ViewUtils.hide(binding.rvVipList)
                    ToastHelper.show(this, "套餐列表为空")
                } else {
                    payViewModel.payItems.addAll(items)
                    // The first item with is_checked == 1 becomes the selection. For example,
                    // flags [0, 1, 1] select index 1; with no flagged item, index 0 is used.
                    var checkedItem: PayModel? = null
                    for (item in payViewModel.payItems) {
                        if (item.is_checked == 1) {
                            checkedItem = item
                            break
                        }
                    }
                    if (checkedItem == null) {
                        payViewModel.payItems.firstOrNull()?.isSelect = true
                        payViewModel.payPage = 0
                    } else {
                        checkedItem.isSelect = true
                        payViewModel.payPage = payViewModel.payItems.indexOf(checkedItem)
                    }
                    // Runs after payPage is set because it reads the selected item; it may also
                    // flip btnPayType, which fires that switch's listener.
                    updatePriceView()
                    payItemAdapter?.submitList(payViewModel.payItems)
                }
            } else {
                ViewUtils.hide(binding.rvVipList)
                ToastHelper.show(this, "获取套餐列表失败")
            }
        }
        // 评价列表
        LiveDataObserver.observe(this, payViewModel.payResultLiveData) { result ->
            if (result.isSuccess()) {
                evaluateList.clear()
                evaluateAdapter?.submitList(evaluateList)
                result.data?.let { evaluateList.addAll(it) }
                evaluateAdapter?.submitList(evaluateList)
                // Visibility follows the final list size; a failed result also clears the list and
                // hides the view.
                if (evaluateList.isEmpty()) {
                    ViewUtils.hide(binding.viewRecycler)
                } else {
                    ViewUtils.show(binding.viewRecycler)
                }
            } else {
                evaluateList.clear()
                evaluateAdapter?.submitList(evaluateList)
                ViewUtils.hide(binding.viewRecycler)
            }
        }
        // 挽留活动信息
        LiveDataObserver.observe(this, retentionModel.refundLiveData) { result ->
            retentionPriceModel = result.data
        }
    }

    private fun initPayItemAdapter() {
        payItemAdapter = ActivityPayItemAdapter()
        payItemAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<PayModel> {
            override fun onClick(adapter: BaseQuickAdapter<PayModel, *>, view: View, position: Int) {
                // getOrNull ignores a position outside payItems, so no selection change happens
                // for it.
                val model = payViewModel.payItems.getOrNull(position) ?: return
                payViewModel.payPage = position
                updatePriceView()
                // Selection is matched by id, so items that share an id would all be marked
                // selected.
                for (item in payViewModel.payItems) {
                    item.isSelect = (item.id == model.id)
                }
                payItemAdapter?.submitList(payViewModel.payItems)
                EventTracker.trackLegacy("zFZcdWoy", mapOf(
                    "pack_id" to (model.name ?: "")
                ))
                // An item flagged is_pay_now == 1 starts payment immediately through the pay
                // button's own handler, including its empty check, agreement check and tracking.
                if (model.is_pay_now == 1) {
                    binding.btnPay.performClick()
                }
            }
        })
        binding.rvVipList.layoutManager = LinearLayoutManager(this).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.rvVipList.adapter = payItemAdapter
    }

    /** 退出页面：非会员且有挽留活动时先弹挽留弹窗。 */
    private fun exitWithConfirm() {
        // VIP users, and anyone with no retention data loaded, leave at once.
        if (UserSession.isVip()) {
            finish()
        } else if (retentionPriceModel == null) {
            finish()
        } else {
            // The first callback pays only when the retention model has a non-empty money and a
            // non-null finance_id, always through WeiXin, and closes the dialog only in that case.
            // The second callback finishes the activity.
            FlashSaleDialog(this, retentionPriceModel!!, { dialog, model ->
                PageNavigator.openActivityModel(this, model) {
                    if (!(model.money == null || model.money.isEmpty())) {
                        if (model.finance_id != null) {
                            startPay(
                                PayModel(model.money, model.finance_id!!.toInt()),
                                BrickPayPlatform.WeiXin
                            )
                            dialog.dismiss()
                        }
                    }
                }
            }, {
                finish()
            }).show()
        }
    }

    private fun updatePriceView() {
        val payModel = payViewModel.payItems.getOrNull(payViewModel.payPage)
        val currentPrice = (payModel?.current_price?.ifEmpty { "0" } ?: "0").toDouble()
        val originalPrice = (payModel?.original_price?.ifEmpty { "0" } ?: "0").toDouble()
        // Prices are rounded to whole units with HALF_UP. For example, "19.5" becomes 20, "19.49"
        // becomes 19, and "39.9" becomes 40.
        val string = BigDecimal(currentPrice.toString()).setScale(0, RoundingMode.HALF_UP).toPlainString()
        val finalPrice = "¥$string"
        val str = BigDecimal(originalPrice.toString()).setScale(0, RoundingMode.HALF_UP).toPlainString()
        val originalPriceText = "¥$str"
        // The text has the form "¥original ¥current 购买name". For example, original 39.9, current
        // 19.9 and name X give "¥40 ¥20 购买X".
        val priceText = "$originalPriceText $finalPrice 购买${payModel?.name ?: ""}"

        val spannable = SpannableString(priceText)

        // 设置文字颜色
        val states = arrayOf(
        intArrayOf(android.R.attr.state_pressed),  // 按下状态
        intArrayOf(-android.R.attr.state_pressed)  // 未按下状态
        )
        // Both states use the same color, so pressing the button does not change the
        // original-price color.
        val colors = intArrayOf(
            Color.parseColor("#FFFFC7A7"),  // 按下时的文字颜色
            Color.parseColor("#FFFFC7A7")   // 未按下时的文字颜色
        )
        val colorStateList = ColorStateList(states, colors)
        val textAppearanceSpan = TextAppearanceSpan(
            null,
            Typeface.NORMAL,
            36,
            colorStateList,
            null
        )

        // Both spans cover the text up to the first space, which is only the original price. In
        // "¥40 ¥20 购买X" that is 3 characters, struck through and drawn at 36 px in the given
        // color.
        spannable.setSpan(StrikethroughSpan(), 0, priceText.takeWhile { it != ' ' }.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(
            textAppearanceSpan,
            0,
            priceText.takeWhile { it != ' ' }.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.btnPay.setText(spannable)

        // The default payment type comes from period, not period_type: period <= 0 checks WeiXin
        // and a positive period selects ZFB. A change in isChecked fires the switch listener,
        // which re-applies the views from period_type and sends a tracking event.
        val period = payViewModel.payItems[payViewModel.payPage].period
        if (period != null) {
            binding.btnPayType.isChecked = period <= 0
            if (period > 0) {
                binding.tvRenewal.visibility = View.VISIBLE
                binding.actAgreement.text = "我已阅读并同意"
                binding.cbAgreement.visibility = View.VISIBLE
            } else {
                binding.tvRenewal.visibility = View.GONE
                binding.actAgreement.text = "开通前确认"
                binding.cbAgreement.visibility = View.GONE
            }
        }
        // Tips show only for ZFB and are cleared for WeiXin, so switching back to ZFB without a
        // new selection keeps the text blank until updatePriceView runs again.
        if (binding.btnPayType.isChecked) {
            binding.actTips.visibility = View.GONE
            binding.actTips.text = ""
        } else {
            binding.actTips.visibility = View.VISIBLE
            binding.actTips.text = payModel?.tips ?: ""
        }
    }
}
