/*
 * Returns the fragment it was built with on every call, wrapped as a lambda.
 */
package cc.dralavo.qinkey.ui.component.home.main

import androidx.fragment.app.Fragment

class DelegateFragmentSupplier(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
