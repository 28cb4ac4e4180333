/*
 * Wraps an owner-producing lambda; each call runs the producer again, so no owner is cached.
 */
package cc.dralavo.qinkey.ui.component.home.main

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerFetcher(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
