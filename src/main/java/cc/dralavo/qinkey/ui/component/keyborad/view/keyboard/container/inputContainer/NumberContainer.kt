/*
 * Shows a number or T9 keypad with a scrolling list of prefixes laid over one of its keys. Each
 * refresh() creates the TextKeyboard on first use, loads the layout named by layoutId, and then
 * re-attaches the prefix list sized to key -12 of that layout. Tapping a list row sends that row's
 * prefix to inputView as key input.
 */
package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.container.inputContainer

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import cc.dralavo.qinkey.R
import cc.dralavo.qinkey.ui.component.keyborad.adapter.PrefixAdapter
import cc.dralavo.qinkey.ui.component.keyborad.database.DataBaseKT
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.InputView
import cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.TextKeyboard

import com.yanzhenjie.recyclerview.SwipeRecyclerView

import app.persona.remote.KeyboardLayouts
import app.persona.remote.KeyInput

/**
 * The number pad, whose key -12 holds the list of [prefixes]; the T9 page is built the same way
 * from its own layout and list.
 */
@SuppressLint("ViewConstructor")
open class NumberContainer(
    context: Context, inputView: InputView, private val layoutId: Int = 20480,
    private val prefixes: List<DataBaseKT.Prefix> = DataBaseKT.database.prefixDao().allPrefixes()
) : InputBaseContainer(context, inputView) {
    /**
     * Inflated once and reused by every refresh, so later code has to detach it and guard the
     * footer before adding it again.
     */
    private val prefixList: SwipeRecyclerView = View.inflate(this.context, R.layout.sdk_view_rv_prefix, null) as SwipeRecyclerView
    private val listWrapper = LinearLayout(context).apply {
        // The -1 and -2 values are MATCH_PARENT and WRAP_CONTENT. Margins are 20 dp converted to
        // pixels, for example 40 px on each side at density 2.0.
        layoutParams = LinearLayout.LayoutParams(-1, -2).apply {
            context.resources.displayMetrics.density.times(20).toInt().let {
                leftMargin = it
                topMargin = it
                rightMargin = it
                bottomMargin = it
            }
        }
        gravity = Gravity.CENTER
    }

    override fun refresh() {
        if (keyboard == null) {
            keyboard = TextKeyboard(context)
            RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).let {
                addView(keyboard, it)
            }
            keyboard!!.setResponseKeyEvent(inputView)
        }
        // number keyboard layout id, unless a page names its own
        val keyboardLayout = KeyboardLayouts.getInstance().getLayout(layoutId)

        // The layout must be set before setupPrefixList(), because createLayoutParams() reads the
        // keyboard's softKeyboard to find key -12.
        keyboard!!.setSoftKeyboard(keyboardLayout)
        setupPrefixList()

        keyboard!!.invalidate()
    }

    private fun setupPrefixList() {
        val layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        prefixList.setLayoutManager(layoutManager)
        // Android throws if a view that already has a parent is added again, so the list is
        // removed from the previous refresh's parent first.
        if (prefixList.parent != null) {
            (prefixList.parent as ViewGroup).removeView(prefixList)
        }
        // Without this check, each refresh would stack another footer.
        if (prefixList.footerCount <= 0) {
            prefixList.addFooterView(listWrapper)
        }
        addView(prefixList, createLayoutParams())
        // The old adapter is dropped before the click listener is set, and a new adapter is bound
        // afterwards.
        prefixList.adapter = null
        prefixList.setOnItemClickListener(this::onPrefixClicked)
        prefixList.adapter =
            PrefixAdapter(
                context,
                prefixes.map { it.label }.toTypedArray()
            )
    }

    private fun onPrefixClicked(view: View, position: Int) {
        // The position indexes prefixes in the same order as the labels given to the adapter.
        inputView.onSkbKey(KeyInput(prefixes.map { it.prefix }[position]))
    }

    fun createLayoutParams(): RelativeLayout.LayoutParams {
        val layout = keyboard!!.softKeyboard
        // the prefix list takes the width and vertical bounds of this key
        val key = layout.findItemById(-12)!!
        // The list is as wide as the key, and its margins pin its top and bottom to the key's
        // edges. For example, with layout height 400, key top 100, key bottom 300 and scaledHeight
        // 10, both vertical margins are 110.
        return RelativeLayout.LayoutParams(
            key.width(),
            MATCH_PARENT
        ).apply {
            setMargins(
                layout.scaledWidth(),
                layout.scaledHeight() + key.top(),
                layout.scaledWidth(),
                layout.scaledHeight() + (layout.height - key.bottom())
            )
        }
    }
}
