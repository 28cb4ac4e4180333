/*
 * Builds the CreationExtras for a view model request: a caller-given producer wins, then the
 * owner's defaults, then an empty set.
 */
package cc.dralavo.qinkey.ui.component.home.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The producer returns a non-null value, so the owner is consulted only when no producer
        // was given at all; lacking default support, Empty is returned.
        return extrasProducer?.invoke()
                ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
    }
}
