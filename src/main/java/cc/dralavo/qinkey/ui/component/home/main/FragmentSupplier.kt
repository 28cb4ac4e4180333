/*
 * Hands back the Fragment passed in at construction each time it is invoked, with no lookup.
 */
package cc.dralavo.qinkey.ui.component.home.main

import androidx.fragment.app.Fragment

class FragmentSupplier(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
