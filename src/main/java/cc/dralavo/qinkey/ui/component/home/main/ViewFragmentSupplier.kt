/*
 * A function object that returns the fragment it was built with on every call.
 */
package cc.dralavo.qinkey.ui.component.home.main

import androidx.fragment.app.Fragment

class ViewFragmentSupplier(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
