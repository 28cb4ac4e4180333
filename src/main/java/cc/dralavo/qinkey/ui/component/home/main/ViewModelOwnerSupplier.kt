/*
 * Exposes an owner producer as a lambda; each call delegates to the producer anew and caches
 * nothing.
 */
package cc.dralavo.qinkey.ui.component.home.main

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerSupplier(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
