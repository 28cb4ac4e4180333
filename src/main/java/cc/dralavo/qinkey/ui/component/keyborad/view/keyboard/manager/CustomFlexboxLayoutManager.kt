package cc.dralavo.qinkey.ui.component.keyborad.view.keyboard.manager

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

/** The flexbox layout of the symbol and emoji pages. */
class CustomFlexboxLayoutManager(context: Context) : FlexboxLayoutManager(context)
