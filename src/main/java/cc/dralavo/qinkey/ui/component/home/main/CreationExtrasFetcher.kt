/*
 * Supplies CreationExtras for a view model lookup from the first available of three sources,
 * falling back to an empty set.
 */
package cc.dralavo.qinkey.ui.component.home.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasFetcher(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is resolved only when no producer was passed; Empty is used if that owner
        // offers no default extras.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
