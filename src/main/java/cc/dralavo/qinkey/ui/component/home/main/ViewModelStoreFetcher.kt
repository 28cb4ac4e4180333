/*
 * Returns the view model store of the lazily resolved owner; the first call resolves it and later
 * calls reuse it.
 */
package cc.dralavo.qinkey.ui.component.home.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFetcher(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
