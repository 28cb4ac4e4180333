/*
 * Looks up the ViewModelStore at call time by reading the owner from its Lazy, so construction
 * does not resolve the owner.
 */
package cc.dralavo.qinkey.ui.component.home.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLookup(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner = ownerDelegate.value
        return owner.viewModelStore
    }
}
