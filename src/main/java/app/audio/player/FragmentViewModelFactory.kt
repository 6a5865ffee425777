package app.audio.player

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelFactory(
    private val fragment: Fragment,
    private val ownerProvider: Lazy<ViewModelStoreOwner>,
    private val mode: Int,
) : () -> ViewModelProvider.Factory {
    // Every mode resolves the factory the same way: the owner's default factory, else the fragment's.
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is read only when a factory is requested, not when this object is built.
        val owner = ownerProvider.value
        // Owners without a default factory fall back to the fragment's own factory.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
