/*
 * Builds the candidate panel: a vertical prefix list on the left, a wrapping flexbox grid of
 * candidates, a settings icon used as the prefix list's footer and a delete key pinned
 * bottom-right. Construction creates the footer, lets initViews add and wire the views, then loads
 * stored candidate rows from the database. refreshCandidates is called after the candidates
 * change; it clears or redraws the grid and, in T9 Chinese mode, rebuilds the prefix list. Taps go
 * to InputView through the companion helpers, and paging state lives in CandidateManager.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ui.component.keyborad.adapter.CandidatesAdapter
import cc.dralavo.qinkey.ui.component.keyborad.adapter.PrefixAdapter
import cc.dralavo.qinkey.ui.component.keyborad.database.DataBaseKT
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.KeyboardHolder
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.manager.CustomFlexboxLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import app.persona.remote.BackgroundExecutor
import app.persona.remote.CandidateManager
import app.persona.remote.Candidate
import app.persona.remote.DensityUtil
import app.persona.remote.DisplayConfig
import app.persona.remote.InputViewLauncher
import app.persona.remote.KeyInput
import app.persona.remote.OnItemClickListener
import app.persona.remote.KeyboardModeManager
import app.persona.remote.PreferenceHub
import app.persona.remote.SkinManager

@SuppressLint("ViewConstructor")
class CandidatesContainer(context: Context, inputView: InputView) :
    BaseContainer(context, inputView) {
    /**
     * Set while onScrollIdle does its paging work, so an overlapping idle event skips that work.
     */
    private var scrolling: Boolean = false
    /**
     * Inflated in its initializer, so it exists before the init block calls initViews, which gives
     * it a layout manager and adds it.
     */
    private var prefixView: SwipeRecyclerView = View.inflate(getContext(), R.layout.sdk_view_rv_prefix, null) as SwipeRecyclerView
    lateinit var mCandidatesAdapter: CandidatesAdapter
    lateinit var mRVSymbolsView: RecyclerView
    private val prefixContainer: LinearLayout
    /**
     * Rows loaded once at the end of construction: their word values fill the prefix list when
     * there are no candidate texts, and their text values are what a tap on that list sends.
     */
    private val candidateList: List<Candidate>

    @SuppressLint("ClickableViewAccessibility")
    private fun getIvDelete(): ImageView {
        val context = getContext()
        val ivClear = ImageView(context)
        ivClear.setImageResource(R.drawable.sdk_skb_key_delete_icon)
        val padding = DensityUtil.dp(10f)
        ivClear.setPadding(padding.toInt(), padding.toInt(), padding.toInt(), padding.toInt())

        val preferenceHub = PreferenceHub.getInstance()
        // Only flat style gives the icon a rounded rectangle in the current skin's key color;
        // otherwise no background is set.
        if (preferenceHub.keySettings.flatStyle.value) {
            val theme = SkinManager.currentSkin
            val cornerRadius = preferenceHub.keySettings.cornerRadius.value
            val drawable = GradientDrawable()
            drawable.setColor(theme.keyBackgroundColor)
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = cornerRadius.toFloat()
            ivClear.background = drawable
        }

        ivClear.isClickable = true
        ivClear.isEnabled = true
        // Deletes on release only, so pressing and holding sends a single delete. If that leaves
        // CandidateManager idle and empty, the keyboard switches back to
        // KeyboardModeManager.skbLayout, and if the resulting container is a T9TextContainer, its
        // input is reset.
        ivClear.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                inputView.onSkbKey(KeyInput(KeyEvent.KEYCODE_DEL))
                if (CandidateManager.isIdleAndEmpty()) {
                    val holder = KeyboardHolder.instance
                    holder.switchLayout(KeyboardModeManager.skbLayout)
                    val keyboard = holder.currentContainer as? T9TextContainer
                    keyboard?.resetInput()
                }
            }
            // Returning true consumes every event, so the view's own click handling never runs.
            true
        }

        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(
            padding.toInt(),
            padding.toInt(),
            padding.toInt(),
            padding.toInt()
        )
        // Pins the key to this RelativeLayout's bottom-end corner.
        layoutParams.addRule(ALIGN_PARENT_END)
        layoutParams.addRule(ALIGN_PARENT_BOTTOM)
        ivClear.layoutParams = layoutParams
        return ivClear
    }

    companion object {
        // 跳转到设置页面
        private fun onSettingsClick(context: Context, inputView: InputView, view: View) {
            InputViewLauncher.openSettings(context, inputView)
        }

        /**
         * Commits the tapped candidate by its adapter position and scrolls the grid back to the
         * start.
         */
        private fun onCandidateClick(
            candidatesContainer: CandidatesContainer,
            adapter: RecyclerView.Adapter<*>?, view: View, pos: Int
        ) {
            candidatesContainer.inputView.commitCandidate(pos)
            candidatesContainer.mRVSymbolsView.scrollToPosition(0)
        }

        /**
         * isPrefix tells which data the list showed. With CandidateManager texts, a tap commits
         * that candidate and scrolls the grid to the saved pageIndex. With stored rows, the tapped
         * row's text is sent as a key.
         */
        private fun onPrefixClick(
            isPrefix: Boolean,
            candidatesContainer: CandidatesContainer,
            view: View,
            pos: Int
        ) {
            if (isPrefix) {
                candidatesContainer.inputView.commitCandidate(pos)
                val candidateManager = CandidateManager
                // Scrolls only when pageIndex is still a valid position: with 50 candidates,
                // pageIndex 30 scrolls to 30 and pageIndex 50 is skipped.
                if (candidateManager.candidateCount > candidateManager.pageIndex) {
                    candidatesContainer.mRVSymbolsView.scrollToPosition(candidateManager.pageIndex)
                }
            } else {
                // The shown words and these texts come from the same rows in the same order, so
                // the position selects the tapped row.
                var arrays = candidatesContainer.candidateList.map {
                    it.text
                }.toTypedArray()
                val key = arrays[pos]
                candidatesContainer.inputView.onSkbKey(KeyInput(key))
            }
        }
    }

    init {
        prefixContainer = LinearLayout(context)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 20 dp on every side, converted by screen density; a density of 2.0 gives 40 px.
        layoutParams.setMargins(
            (20 * prefixContainer.context.resources.displayMetrics.density).toInt(),
            (20 * prefixContainer.context.resources.displayMetrics.density).toInt(),
            (20 * prefixContainer.context.resources.displayMetrics.density).toInt(),
            (20 * prefixContainer.context.resources.displayMetrics.density).toInt()
        )
        prefixContainer.layoutParams = layoutParams
        prefixContainer.gravity = Gravity.CENTER

        // prefixContainer is attached only later, as a footer in updatePrefixList.
        initViews(context)
        val imageView = ImageView(context)
        val padding =
            (5 * imageView.context.resources.displayMetrics.density).toInt()
        imageView.setPadding(padding, padding, padding, padding)
        imageView.setImageResource(R.drawable.ic_menu_setting)
        imageView.setOnClickListener { view: View ->
            onSettingsClick(
                context,
                inputView,
                view
            )
        }
        prefixContainer.addView(imageView)
        // getAll returns the list directly, so the database read happens on the thread building
        // this view.
        candidateList = DataBaseKT.getInstance().candidateDao().getAll()
    }

    private fun initViews(context: Context) {
        mRVSymbolsView = RecyclerView(context)
        mRVSymbolsView.setHasFixedSize(true)
        mRVSymbolsView.itemAnimator = null
        val layoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
        prefixView.layoutManager = layoutManager

        val holder = DisplayConfig
        val width: Int = holder.getInstance().keyboardWidth
        val height: Int = holder.getInstance().keyboardHeight
        // The prefix list is 18% of the keyboard width, e.g. 1080 px gives 194 px; its vertical
        // margins are 1% of the height, e.g. 600 px gives 6 px.
        val layoutParams1 = LayoutParams(
            (width * 0.18).toInt(),
            LayoutParams.MATCH_PARENT
        )
        val rv_Margin = (height * 0.01).toInt()
        layoutParams1.setMargins(0, rv_Margin, 0, rv_Margin)
        addView(prefixView, layoutParams1)
        // Stays hidden until refreshCandidates finds candidates in T9 Chinese mode.
        prefixView.visibility = GONE
        // The grid fills the panel and is placed with a RIGHT_OF rule on prefixView's id.
        val layoutParams3 = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        layoutParams3.addRule(RIGHT_OF, prefixView.id)
        mRVSymbolsView.layoutParams = layoutParams3
        addView(mRVSymbolsView)

        // Added last, so it is drawn above the grid and the prefix list.
        addView(getIvDelete())

        mCandidatesAdapter = CandidatesAdapter(context)
        mCandidatesAdapter.itemClickListener = OnItemClickListener { adapter, view, pos ->
            onCandidateClick(
                this@CandidatesContainer,
                adapter,
                view,
                pos
            )
        }

        // Candidates flow in rows that wrap, and the spare space in each row is spread around its
        // items.
        val flexboxLayoutManager: FlexboxLayoutManager =
            CustomFlexboxLayoutManager(context)
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW)
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP)
        flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_AROUND)

        mRVSymbolsView.setLayoutManager(flexboxLayoutManager)
        mRVSymbolsView.adapter = mCandidatesAdapter
        // When scrolling stops, paging runs on BackgroundExecutor. The last fully visible position
        // becomes pageIndex, and more items are appended once 20 or fewer remain past it. For
        // example, 100 candidates with position 85 leaves 15, so appendItems runs.
        mRVSymbolsView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private fun onScrollIdle(recyclerView: RecyclerView) {
                if (!scrolling) {
                    scrolling = true
                    val customFlexboxLayoutManager =
                        recyclerView.layoutManager as CustomFlexboxLayoutManager
                    val lastCompletelyVisibleItemPosition =
                        customFlexboxLayoutManager.findLastCompletelyVisibleItemPosition()
                    val candidateManager = CandidateManager
                    candidateManager.pageIndex = lastCompletelyVisibleItemPosition
                    val candidateSize = candidateManager.candidateCount
                    if (candidateSize - lastCompletelyVisibleItemPosition <= 20) {
                        candidateManager.appendItems()
                    }
                    scrolling = false
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    BackgroundExecutor.execute { this.onScrollIdle(recyclerView) }
                }
            }
        })
    }

    /**
     * An empty list or a pending commit removes the grid's child views. Otherwise every item is
     * rebound, and in T9 Chinese mode the prefix list is shown and rebuilt. Nothing here hides it
     * again.
     */
    fun refreshCandidates() {
        val candidateManager = CandidateManager
        if (candidateManager.isCandidateListEmpty() || candidateManager.isPendingCommit()) {
            mRVSymbolsView.removeAllViews()
        } else {
            mCandidatesAdapter.notifyDataSetChanged()
            if (KeyboardModeManager.isT9Chinese()) {
                prefixView.visibility = VISIBLE
                updatePrefixList()
            }
        }
    }

    /**
     * When candidate texts exist, they fill the list and the settings footer is removed. When
     * there are none, the stored words fill it and the footer is added. The footerCount checks
     * keep the footer from being added or removed twice.
     */
    private fun updatePrefixList() {
        var data = CandidateManager.candidateTexts
        val isPrefix = data.isNotEmpty()
        if (!isPrefix) {
            data = candidateList.map {
                it.word
            }.toTypedArray()
            if (prefixView.footerCount <= 0){
                prefixView.addFooterView(prefixContainer)
            }
        } else {
            if (prefixView.footerCount > 0){
                prefixView.removeFooterView(prefixContainer)
            }
        }
        val mAdapter = PrefixAdapter(context, data)
        // The listener is set while no adapter is attached. It captures this call's isPrefix, so
        // each rebuild installs one that matches the new data.
        prefixView.adapter = null
        prefixView.setOnItemClickListener { view, position ->
            onPrefixClick(
                isPrefix,
                this,
                view,
                position
            )
        }
        prefixView.adapter = mAdapter
    }

}
