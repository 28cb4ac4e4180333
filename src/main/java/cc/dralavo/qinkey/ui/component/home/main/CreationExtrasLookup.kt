/*
 * Yields the CreationExtras for building a view model: a non-null result from the given producer
 * wins, else the owner's default extras, else CreationExtras.Empty.
 */
package cc.dralavo.qinkey.ui.component.home.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLookup(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
   override fun invoke(): CreationExtras {
      if (extrasProducer != null) {
         val extras: CreationExtras? = extrasProducer.invoke()
         if (extras != null) {
            return extras
         }
      }

      // Reading the Lazy here resolves the owner only when the producer is absent or returned
      // null.
      val owner = ownerDelegate.value
      val factory: HasDefaultViewModelProviderFactory?
      if (owner is HasDefaultViewModelProviderFactory) {
         factory = owner
      } else {
         factory = null
      }

      return if (factory != null) factory.defaultViewModelCreationExtras else CreationExtras.Empty
   }
}
