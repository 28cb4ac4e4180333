/*
 * Reads the viewModelStore from the owner behind the Lazy, which is created on the first call and
 * then kept.
 */
package cc.dralavo.qinkey.ui.component.home.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
