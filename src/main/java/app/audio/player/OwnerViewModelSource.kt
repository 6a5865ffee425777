/*
 * Lazily resolves a ViewModelStoreOwner on each call and returns either its ViewModelStore or its
 * creation extras, chosen by ownerIndex.
 */
package app.audio.player

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerViewModelSource(
    private val ownerProducer: Lazy<ViewModelStoreOwner>,
    private val ownerIndex: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (ownerIndex) {
            // Only even indexes from 0 to 22 return the store; odd, negative or larger indexes
            // fall to the extras branch, so 24 returns extras.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22 -> {
                val owner = ownerProducer.value
                owner.viewModelStore
            }

            else -> {
                val owner = ownerProducer.value
                val hasDefaultFactory = owner as? HasDefaultViewModelProviderFactory
                if (hasDefaultFactory != null) {
                    hasDefaultFactory.defaultViewModelCreationExtras
                } else {
                    // Owners without a default factory yield empty extras rather than failing.
                    CreationExtras.Empty
                }
            }
        }
    }
}
