/*
 * Shows the keyboard's candidate strip, which swaps between a menu row of flag, heart and settings
 * icons and a scrolling candidate list with an arrow button. setup must run before anything else:
 * it stores the listener, sets the arrow padding and builds both containers into the lateinit
 * fields that every other method uses. refreshCandidateState reads CandidateManager and
 * KeyboardHolder to pick the visible container, the arrow level and the flag tints, then clears
 * the highlight that onKeyNavigate moves with D-pad keys. Clicks reach CandidatesBarListener as
 * SkbMenuMode values, candidate positions or arrow levels.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ui.component.keyborad.adapter.CandidatesBarAdapter
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.KeyboardHolder
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.CandidatesContainer
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer.QinKeyChatContainer
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.manager.CustomLinearLayoutManager

import app.persona.remote.CandidateManager
import app.persona.remote.CandidatesBarListener
import app.persona.remote.DisplayConfig
import app.persona.remote.KeyboardModeManager
import app.persona.remote.OnItemClickListener
import app.persona.remote.PersonalFlagType
import app.persona.remote.SkbMenuMode
import app.persona.remote.SkinManager
import app.persona.remote.UserSession

class CandidatesBar(
    context: Context,
    attrs: AttributeSet
) : RelativeLayout(context, attrs) {

    // ===================== 初始化方法 =====================
    fun setup(cvListener: CandidatesBarListener) {
        // Every click handler calls through this listener, so a click that arrives before setup
        // would hit an uninitialized lateinit field.
        this.mCvListener = cvListener
        // Each side of the arrow gets 30% of the bar height, e.g. a 100 px bar gives 30 px padding.
        this.arrowPadding = (0.3f * DisplayConfig.instance.extraHeight()).toInt()
        // The menu must be built first because the first initMenuView call runs removeAllViews,
        // which would also remove a candidate container added earlier.
        initMenuView()
        initCandidateView()
    }

    // 宽高固定为配置给出的尺寸
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val holder = DisplayConfig.instance
        // Both dimensions ignore the parent's specs and take exact sizes from DisplayConfig, so
        // the bar is always keyboard width by extraHeight.
        val heightSpec = MeasureSpec.makeMeasureSpec(holder.extraHeight(), MeasureSpec.EXACTLY)
        super.onMeasure(MeasureSpec.makeMeasureSpec(holder.keyboardWidth, MeasureSpec.EXACTLY), heightSpec)
    }

    // ===================== 对外方法 =====================
    fun hasActiveCandidate(): Boolean = candidateIndex > 0

    /**
     * candidateIndex counts from 1 with 0 meaning nothing is highlighted, so index 3 gives
     * candidate number 2; index 0 also returns 0, and only hasActiveCandidate tells the two apart.
     */
    fun getActiveCandNo(): Int = if (candidateIndex > 0) (candidateIndex - 1) else 0

    fun refreshCandidateState() {
        val qinKeyModel = KeyboardModeManager.isQinKeyMode()
        if (qinKeyModel) {
            val chat = KeyboardHolder.instance.currentContainer as? QinKeyChatContainer
            if (chat?.currentPersonalFlagType == PersonalFlagType.BRS) {
                applyActiveMenuTint()
            } else {
                applyInactiveMenuTint()
            }
        } else {
            resetMenuTint()
        }

        val manager = CandidateManager
        if (manager.isCandidateListEmpty()) {
            // 空状态
            mRightArrowBtn.drawable.level = 0
            showContainer(mCandidatesMenuContainer)
        } else {
            // The scroll is skipped when the cursor is not below the count, e.g. cursor 5 with 5
            // candidates.
            if (manager.candidateCount > manager.cursorIndex) {
                mRVCandidates.layoutManager?.scrollToPosition(manager.cursorIndex)
            }

            // 有候选词状态
            showContainer(mCandidatesDataContainer)
            // handleArrowClick reads these levels back: 2 makes the arrow reset composing, while 0
            // and 1 are toggled between.
            val arrowLevel = when {
                manager.isPendingCommit() -> 2
                KeyboardHolder.instance.currentContainer is CandidatesContainer -> 1
                else -> 0
            }
            mRightArrowBtn.drawable.level = arrowLevel
        }

        // 重置选中项并刷新
        candidateIndex = 0
        mCandidatesAdapter.activeCandidateIndex = candidateIndex
        mCandidatesAdapter.refresh()
    }

    /**
     * Reapplies the current skin colours to the arrow and the flag strip background, e.g. after a
     * skin change.
     */
    fun refreshMenuFlags() {
        mRightArrowBtn.drawable.setTint(SkinManager.currentSkin.primaryTint)
        mLlMenuFlag.backgroundTintList = ColorStateList(states, intArrayOf(SkinManager.currentSkin.secondaryTint))

        val chat = KeyboardHolder.instance.currentContainer as? QinKeyChatContainer
        // Flag icons are retinted here only when there is no chat container or it has no flag
        // type; otherwise the tints set by the apply methods stay.
        if (chat?.currentPersonalFlagType == null) {
            mIvMenuFlagBnh.drawable?.setTint(SkinManager.currentSkin.primaryTint)
            mIvMenuFlagBrs.drawable?.setTint(SkinManager.currentSkin.primaryTint)
        }
        mCandidatesAdapter.refresh()
    }

    fun updateHeartText() {
        val heart = if (UserSession.isLoggedIn()) {
            // Falls back to 30 when no user info is available, so the label reads "30%".
            UserSession.getUseInfo()?.intimate_degree ?: 30
        } else {
            UserSession.getNoLoginUseInfo(context)?.intimate_degree ?: 30
        }
        mtvMenuFlagHeart.text = "$heart%"
    }

    fun onKeyNavigate(keyCode: Int) {
        val manager = CandidateManager
        if (manager.isCandidateListEmpty()) return
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Left stops at 0, which removes the highlight instead of wrapping.
                candidateIndex--
                if (candidateIndex <= 0) candidateIndex = 0
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Right stops at candidateCount, e.g. with 5 candidates index 5 stays 5 and
                // highlights candidate number 4; other key codes leave the index unchanged but
                // still refresh the adapter.
                candidateIndex++
                val maxCount = manager.candidateCount
                if (candidateIndex > maxCount) candidateIndex = maxCount
            }
        }
        mCandidatesAdapter.activeCandidateIndex = candidateIndex
        mCandidatesAdapter.refresh()

        // 让选中项的前一项保持可见
        mRVCandidates.layoutManager?.scrollToPosition(if (candidateIndex - 1 <= 0) 0 else candidateIndex - 1)
    }

    // ===================== 视图构建方法 =====================
    fun initMenuView() {
        // The guard makes repeated setup calls keep the existing menu views and listeners instead
        // of inflating them again.
        if (!::mCandidatesMenuContainer.isInitialized) {
            removeAllViews()
            gravity = Gravity.CENTER_VERTICAL
            val menuView = LayoutInflater.from(context).inflate(R.layout.layout_keyboard_candidate_menu_bar, null)
            mCandidatesMenuContainer = menuView as ConstraintLayout
            switchPinyinBtn = mCandidatesMenuContainer.findViewById(R.id.iv_switch_pinyin)
            switchPinyinBtn.setOnClickListener { onSwitchPinyinClick(it) }
            mIvMenuFlagBnh = mCandidatesMenuContainer.findViewById(R.id.iv_bnh)
            mIvMenuFlagBnh.setOnClickListener { onBnhFlagClick(it) }
            mIvMenuFlagBrs = mCandidatesMenuContainer.findViewById(R.id.iv_brs)
            mIvMenuFlagBrs.setOnClickListener { onBrsFlagClick(it) }
            mClMenuFlagHeart = mCandidatesMenuContainer.findViewById(R.id.view_heart)
            mClMenuFlagHeart.setOnClickListener { onHeartFlagClick(it) }
            mLlMenuFlag = mCandidatesMenuContainer.findViewById(R.id.view_flag)
            mtvMenuFlagHeart = mCandidatesMenuContainer.findViewById(R.id.tv_heart)
            startIcon = mCandidatesMenuContainer.findViewById(R.id.iv_start)
            startIcon.setOnClickListener { onStartClick(it) }
            moreIcon = mCandidatesMenuContainer.findViewById(R.id.iv_more)
            moreIcon.setOnClickListener { onMoreClick(it) }
            // The view was inflated with no parent, so its match-parent size is given here.
            addView(mCandidatesMenuContainer, LinearLayout.LayoutParams(-1, -1))
            // 3秒后播放跳动提示
            mClMenuFlagHeart.postDelayed({ playHeartBounce() }, 3000)
        }
    }

    fun initCandidateView() {
        // The first call creates the container, arrow, list and adapter; later calls only detach
        // the arrow and list so the two addView calls below can re-add them without hitting a view
        // that already has a parent.
        if (!::mCandidatesDataContainer.isInitialized) {
            mCandidatesDataContainer = LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                visibility = GONE
                layoutParams = LayoutParams(-1, -1)
            }
            mRightArrowBtn = ImageView(context).apply {
                isClickable = true
                isEnabled = true
                setPadding(arrowPadding, 0, arrowPadding, 0)
                setImageResource(R.drawable.sdk_level_list_candidates_display)
                // The width is the bar height plus both paddings with weight 0, e.g. a 100 px bar
                // gives 100 + 2 × 30 = 160 px.
                layoutParams = LinearLayout.LayoutParams(
                    DisplayConfig.instance.extraHeight() + arrowPadding * 2,
                    -1,
                    0f
                )
                setOnClickListener { handleArrowClick(it) }
            }
            mRVCandidates = RecyclerView(context).apply {
                // Without an item animator, each adapter refresh redraws the highlight with no
                // change animation.
                itemAnimator = null
            }
            mRVCandidates.layoutManager = CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            mRVCandidates.layoutParams = LinearLayout.LayoutParams(0, -1, 1f)
            // Only the clicked position is passed on; the adapter and view arguments are dropped
            // in onCandidateSelected.
            mCandidatesAdapter = CandidatesBarAdapter(context).apply { itemClickListener = OnItemClickListener { adapter, view, pos -> onCandidateSelected(adapter, view, pos) } }
            mRVCandidates.adapter = mCandidatesAdapter
            mRVCandidates.addOnScrollListener(object : RecyclerView.OnScrollListener() {})
            addView(mCandidatesDataContainer)
        } else {
            (mRightArrowBtn.parent as ViewGroup).removeView(mRightArrowBtn)
            (mRVCandidates.parent as ViewGroup).removeView(mRVCandidates)
        }
        // The list is added first with weight 1, so it fills the width the fixed-width arrow
        // leaves on the right.
        mCandidatesDataContainer.addView(mRVCandidates)
        mCandidatesDataContainer.addView(mRightArrowBtn)
    }

    // ===================== 点击回调 =====================
    private fun onSwitchPinyinClick(v: View) {
        mCvListener.onMenuClick(SkbMenuMode.SwitchNormalInputMethod)
        resetMenuTint()
    }

    private fun onBnhFlagClick(v: View) {
        mCvListener.onMenuClick(SkbMenuMode.SwitchQinKeyFlagBNH)
        applyInactiveMenuTint()
    }

    private fun onBrsFlagClick(v: View) {
        mCvListener.onMenuClick(SkbMenuMode.SwitchQinKeyFlagBRS)
        applyActiveMenuTint()
    }

    private fun onHeartFlagClick(v: View) {
        mCvListener.onMenuClick(SkbMenuMode.SwitchQinKeyFlagHeart)
    }

    private fun onStartClick(v: View) {
        mCvListener.onMenuClick(SkbMenuMode.SwitchQinKeyStart)
    }

    private fun onMoreClick(v: View) {
        mCvListener.onMenuClick(SkbMenuMode.MoreSetting)
    }

    private fun handleArrowClick(v: View) {
        val level = (v as ImageView).drawable.level
        // Level 2 commits instead of toggling, so the arrow's state stays 2 until refreshCandidateState
        // sets it again.
        if (level == 2) {
            mCvListener.onComposingReset()
        } else {
            mCvListener.onMoreClick(level)
            // 1 - level flips 0 to 1 and 1 to 0, after the listener has already been given the old
            // level.
            v.drawable.level = 1 - level
        }
    }

    private fun onCandidateSelected(adapter: RecyclerView.Adapter<*>, itemView: View, position: Int) {
        mCvListener.onCandidateClick(position)
    }

    // ===================== 样式 =====================
    fun applyActiveMenuTint() {
        // BRS gets the selected background and BNH a clear one, with icon tints set to keep
        // contrast against those backgrounds.
        mIvMenuFlagBnh.backgroundTintList = ColorStateList(states, intArrayOf(Color.TRANSPARENT))
        mIvMenuFlagBrs.backgroundTintList = ColorStateList(states, intArrayOf(SkinManager.currentSkin.selectedTint))
        mIvMenuFlagBnh.drawable?.setTint(SkinManager.currentSkin.primaryTint)
        mIvMenuFlagBrs.drawable?.setTint(SkinManager.currentSkin.secondaryTint)
    }

    fun applyInactiveMenuTint() {
        // The reverse of applyActiveMenuTint: BNH gets the default-tint background and BRS a clear
        // one.
        mIvMenuFlagBnh.backgroundTintList = ColorStateList(states, intArrayOf(SkinManager.currentSkin.defaultTint))
        mIvMenuFlagBrs.backgroundTintList = ColorStateList(states, intArrayOf(Color.TRANSPARENT))
        mIvMenuFlagBnh.drawable?.setTint(SkinManager.currentSkin.secondaryTint)
        mIvMenuFlagBrs.drawable?.setTint(SkinManager.currentSkin.primaryTint)
    }

    fun resetMenuTint() {
        // Both flags lose their backgrounds and share the primary tint, as used outside QinKey
        // mode and after switching to normal input.
        mIvMenuFlagBnh.backgroundTintList = ColorStateList(states, intArrayOf(Color.TRANSPARENT))
        mIvMenuFlagBrs.backgroundTintList = ColorStateList(states, intArrayOf(Color.TRANSPARENT))
        mIvMenuFlagBnh.drawable?.setTint(SkinManager.currentSkin.primaryTint)
        mIvMenuFlagBrs.drawable?.setTint(SkinManager.currentSkin.primaryTint)
    }

    fun showContainer(candidatesContainer: View) {
        // Identity is compared, so any view other than the menu container shows the candidate
        // list.
        if (candidatesContainer === mCandidatesMenuContainer) {
            mCandidatesMenuContainer.visibility = VISIBLE
            mCandidatesDataContainer.visibility = GONE
        } else {
            mCandidatesMenuContainer.visibility = GONE
            mCandidatesDataContainer.visibility = VISIBLE
        }
    }

    // ===================== 动画 =====================
    fun playHeartBounce() {
        // A running bounce is left to finish instead of restarting, so repeated calls do not cause
        // jitter.
        if (heartAnimator?.isRunning == true) return
        heartAnimator?.cancel()
        heartAnimator = null
        // The lift is one third of the heart's height, e.g. 60 px rises 20 px; a view not yet laid
        // out has height 0 and does not move.
        val distance = -(mClMenuFlagHeart.height / 3).toFloat()
        heartAnimator = ObjectAnimator.ofFloat(mClMenuFlagHeart, "translationY", 0f, distance, 0f)
        // The 3000 ms covers the rise and the bouncing return to 0 together.
        heartAnimator?.duration = 3000
        heartAnimator?.interpolator = BounceInterpolator()
        heartAnimator?.start()
    }

    // ===================== 成员变量 =====================
    lateinit var mRVCandidates: RecyclerView
    lateinit var mCandidatesAdapter: CandidatesBarAdapter
    lateinit var mCvListener: CandidatesBarListener
    /**
     * Set in setup from the bar height and used by initCandidateView, so it must be set before
     * that runs.
     */
    var arrowPadding = 0
    lateinit var mCandidatesDataContainer: LinearLayout
    lateinit var mRightArrowBtn: ImageView
    lateinit var mCandidatesMenuContainer: ConstraintLayout
    lateinit var switchPinyinBtn: ImageView
    lateinit var mIvMenuFlagBnh: ImageView
    lateinit var mIvMenuFlagBrs: ImageView
    lateinit var mClMenuFlagHeart: ConstraintLayout
    lateinit var mtvMenuFlagHeart: TextView
    lateinit var mLlMenuFlag: LinearLayout
    lateinit var startIcon: ImageView
    lateinit var moreIcon: ImageView
    private var heartAnimator: ObjectAnimator? = null
    /**
     * A single enabled-state set shared by every ColorStateList built in this class.
     */
    val states = arrayOf(intArrayOf(android.R.attr.state_enabled))
    /**
     * A 1-based highlight position, where 0 means no candidate is active; it stays within
     * 0..candidateCount.
     */
    var candidateIndex = 0
}
