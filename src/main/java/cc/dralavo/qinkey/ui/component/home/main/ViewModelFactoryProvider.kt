/*
 * Picks the ViewModelProvider.Factory for a view model request, preferring the owner's default
 * factory over the fragment's own.
 */
package cc.dralavo.qinkey.ui.component.home.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy owner resolves it here; if it lacks default factory support, the
        // fragment's default factory is used instead.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
