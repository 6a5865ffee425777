package app.inappmessage

import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import com.prilano.citynews.feature.splash.fragment.WelcomeFragment
import kotlinx.coroutines.launch
import welcome.WelcomeAnimationEndAction

/**
 * kind 0 requires an InAppMessageFragment listener and any other value a WelcomeFragment; a
 * mismatched listener throws ClassCastException when the animation ends.
 */
class AnimationCallback(
    val listener: View.OnCreateContextMenuListener, val kind: Int,
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        // no-op
    }

    override fun onAnimationEnd(animation: Animation?) {
        when (kind) {
            0 -> InAppMessageFragment.onAnimationFinished(listener as InAppMessageFragment)
            else -> {
                val fragment = listener as WelcomeFragment
                // Launching in the view lifecycle scope cancels the end action if the fragment's
                // view is destroyed first.
                val viewLifecycleOwner = fragment.viewLifecycleOwner
                viewLifecycleOwner.lifecycleScope.launch(block = WelcomeAnimationEndAction(fragment, null))
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // no-op
    }
}
