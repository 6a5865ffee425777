package app.inappmessage

import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import com.prilano.citynews.feature.splash.fragment.WelcomeFragment
import kotlinx.coroutines.launch

/**
 * kind 1 requires a WelcomeFragment listener; a mismatched listener throws ClassCastException when
 * the animation ends. (Kind 0, the ad SDK's InAppMessageFragment, is left out: see the README.)
 */
class AnimationCallback(
    val listener: View.OnCreateContextMenuListener, val kind: Int,
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        // no-op
    }

    override fun onAnimationEnd(animation: Animation?) {
        when (kind) {
            1 -> {
                val fragment = listener as WelcomeFragment
                // Launching in the view lifecycle scope cancels the end action if the fragment's
                // view is destroyed first; once it is gone there is nothing to end.
                val viewLifecycleOwner = fragment.viewLifecycleOwnerLiveData.value ?: return
                viewLifecycleOwner.lifecycleScope.launch { fragment.viewModel.onEnd() }
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // no-op
    }
}
