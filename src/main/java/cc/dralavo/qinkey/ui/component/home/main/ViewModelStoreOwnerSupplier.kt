/*
 * Delegates straight to the wrapped owner producer on each call and keeps no result of its own.
 */
package cc.dralavo.qinkey.ui.component.home.main

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
