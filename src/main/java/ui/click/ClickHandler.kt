/*
 * Click listener whose kind selects an action, with target and argument cast to the binding and
 * fragment that action expects; a mismatched pair throws ClassCastException on click. Both handled
 * kinds tint the pressed button dark gray and then navigate to the next first-run screen.
 */
package ui.click

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.prilano.citynews.R
import com.prilano.citynews.feature.splash.fragment.RegionSelectionFragment
import com.prilano.citynews.feature.splash.fragment.WelcomeFragment
import databinding.FragmentRegionSelectionBinding
import databinding.FragmentWelcomeBinding

class ClickHandler(val kind: Int, val target: Any?, val argument: Any?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Kinds 3 and 4 are the first-run continue buttons. The library kinds (0 to 2 and 5 to 7:
        // Brightcove interactivity and Cast plugins, Snackbar) are left out, as they call those
        // libraries' private synthetic methods; any other kind does nothing.
        when (kind) {
            3 -> {
                val binding = target as FragmentRegionSelectionBinding
                val fragment = argument as RegionSelectionFragment
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                val ctx = fragment.requireContext()
                val toColor =
                    ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.hover_dark_gray))
                binding.button
                    .setBackgroundTintList(toColor)
                // Navigation passes no arguments or options. The action id must be reachable from
                // the current destination, or the controller throws IllegalArgumentException.
                NavHostFragment.findNavController(
                    fragment
                )
                    .navigate(R.id.action_region_to_categoryFragment, null, null)
            }

            // The welcome screen leads to region selection, where the kind 3 handler then
            // continues to the category screen.
            4 -> {
                val binding = target as FragmentWelcomeBinding

                val fragment = argument as WelcomeFragment

                val ctx = fragment.requireContext()
                val toColor =
                    ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.hover_dark_gray))
                binding.cnScBtnGetStarted
                    .setBackgroundTintList(toColor)
                NavHostFragment.findNavController(
                    fragment
                ).navigate(R.id.action_welcomeFragment_to_regionSelectionFragment, null, null)
            }
        }
    }
}
