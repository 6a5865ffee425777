package ui.click

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import com.brightcove.cast.controller.BrightcoveCastMediaManager
import com.brightcove.player.interactivity.models.OnClick
import com.brightcove.player.interactivity.view.AnnotationImageView
import com.brightcove.player.interactivity.view.AnnotationTextView
import com.brightcove.player.interactivity.view.AnnotationTransparentView
import com.google.android.material.snackbar.Snackbar
import com.prilano.citynews.R
import com.prilano.citynews.feature.splash.fragment.RegionSelectionFragment
import com.prilano.citynews.feature.splash.fragment.WelcomeFragment
import dialog.BuiltDialog
import dialog.DialogBuilder
import navigation.NavigationFinder
import compat.ColorCompat
import binding.RegionSelectionBinding
import binding.WelcomeBinding

/**
 * kind picks the branch, and target and argument are cast only inside that branch, so a mismatched
 * pair fails with ClassCastException on click, not when the handler is built.
 */
class ClickHandler(val kind: Int, val target: Any?, val argument: Any?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Kinds 0 to 6 have their own branches; 7 and any other value fall through to else.
        when (kind) {
            0 -> {
                AnnotationImageView.a(
                    target as OnClick,
                    argument as AnnotationImageView,
                    v
                )
            }

            1 -> {
                AnnotationTextView.a(
                    target as OnClick,
                    argument as AnnotationTextView,
                    v
                )
            }

            2 -> {
                AnnotationTransparentView.a(
                    target as OnClick,
                    argument as AnnotationTransparentView,
                    v
                )
            }

            3 -> {
                val binding = target as RegionSelectionBinding
                val fragment = argument as RegionSelectionFragment
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                val ctx = fragment.requireContext()
                val toColor =
                    ColorStateList.valueOf(ColorCompat.getColor(ctx, R.color.hover_dark_gray))
                binding.continueButton
                    .setBackgroundTintList(toColor)
                NavigationFinder.findController(
                    fragment
                )
                    .navigate(R.id.action_region_to_categoryFragment, null, null)
            }

            4 -> {
                val binding = target as WelcomeBinding

                val fragment = argument as WelcomeFragment

                val ctx = fragment.requireContext()
                val toColor =
                    ColorStateList.valueOf(ColorCompat.getColor(ctx, R.color.hover_dark_gray))
                binding.continueButton
                    .setBackgroundTintList(toColor)
                NavigationFinder.findController(
                    fragment
                ).navigate(R.id.action_welcomeFragment_to_regionSelectionFragment, null, null)
            }

            5 -> {
                Snackbar.a(
                    target as Snackbar,
                    argument as View.OnClickListener,
                    v
                )
            }

            6 -> {
                val mgr = target as BrightcoveCastMediaManager
                val context = argument as Context

                // getSystemService can return null, hence the nullable cast and the check below.
                val inflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?

                if (inflater != null) {
                    // With a null parent, the root's layout params are not applied; the dialog
                    // hosts the view.
                    val view = inflater.inflate(R.layout.access_aware_control_panel, null)

                    if (view != null) {
                        val dialog = DialogBuilder(context, R.style.Dialog)
                            .setView(view).create()

                        val okButton = view.findViewById<View>(R.id.toggle_audio_track_button)
                        val toggleCaptionsButton = view.findViewById<View>(R.id.toggle_captions_button)

                        // The captions button still receives the listener below, but it cannot be
                        // clicked while GONE.
                        if (!mgr.F) {
                            toggleCaptionsButton.setVisibility(View.GONE)
                        }
                        // Both buttons share one kind-7 handler. It reaches the else branch with
                        // mgr and the dialog, and the clicked view is passed on as v.
                        val l = ClickHandler(7, mgr, dialog)
                        okButton?.setOnClickListener(l)
                        toggleCaptionsButton?.setOnClickListener(l)

                        dialog.show()
                    }
                }
            }

            else -> {
                BrightcoveCastMediaManager.m(
                    target as BrightcoveCastMediaManager,
                    argument as BuiltDialog,
                    v
                )
            }
        }
    }
}
