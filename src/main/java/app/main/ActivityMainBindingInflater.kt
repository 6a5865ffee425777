/*
 * Inflates the main activity layout with no parent and builds its binding by finding each required
 * child view by ID, casting it to its widget type, and throwing a NullPointerException that names
 * the resource when it is absent. Toolbar children are searched under the toolbarAppBar view and
 * grouped into a MainToolbarBinding, which goes into the activity binding with the root, the
 * bottom navigation and the snackbar holder. INFLATER exposes inflate as a function value.
 */
package app.main

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.toolbar.MainToolbarBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.prilano.citynews.R
import com.prilano.citynews.databinding.CnActivityMainBinding

object ActivityMainBindingInflater {

    @JvmField
    val INFLATER: (LayoutInflater) -> CnActivityMainBinding = ::inflate

    fun inflate(layoutInflater: LayoutInflater): CnActivityMainBinding {
        // With a null root and attachToRoot false, the view is not attached anywhere, and the
        // caller must place the binding's root.
        val view = layoutInflater.inflate(R.layout.cn_activity_main, null, false)
        // The cast to a nullable type lets a missing view reach the elvis and throw. A view of
        // another type fails the cast with ClassCastException instead.
        val btms = ViewBindings.findChildViewById<View>(view, R.id.bottomNav) as BottomNavigationView?
            ?: throw missingView(view, R.id.bottomNav)

        val toolbarAppBar = ViewBindings.findChildViewById<View>(view, R.id.toolbarAppBar)
            ?: throw missingView(view, R.id.toolbarAppBar)

        // The toolbar's buttons are looked up inside toolbarAppBar, not the whole layout.
        val buttonPlayPause =
            ViewBindings.findChildViewById<View>(toolbarAppBar, R.id.buttonPlayPause) as MaterialButton?
                ?: throw missingView(toolbarAppBar, R.id.buttonPlayPause)


        val dropDownListFilter =
            ViewBindings.findChildViewById<View>(toolbarAppBar, R.id.dropDownListFilter) as ImageView?
                ?: throw missingView(toolbarAppBar, R.id.dropDownListFilter)

        val imageViewBookmark =
            ViewBindings.findChildViewById<View>(toolbarAppBar, R.id.imageViewBookmark) as ImageView?
                ?: throw missingView(toolbarAppBar, R.id.imageViewBookmark)

        val imageViewSetting =
            ViewBindings.findChildViewById<View>(toolbarAppBar, R.id.imageViewSetting) as ImageView?
                ?: throw missingView(toolbarAppBar, R.id.imageViewSetting)

        // toolbarAppBar is cast to Toolbar only here, after all four of its children were found; a
        // non-Toolbar view throws ClassCastException at this point.
        val b = MainToolbarBinding(
            toolbarAppBar as Toolbar,
            buttonPlayPause,
            dropDownListFilter,
            imageViewBookmark,
            imageViewSetting
        )

        // Only checked for presence, not kept in the binding
        val radioBarContainer =
            ViewBindings.findChildViewById<View>(view, R.id.radioBarContainer) as RelativeLayout?
                ?: throw missingView(view, R.id.radioBarContainer)


        // Kept as a plain View, so any view type with this ID is accepted.
        val snackbarHolder =
            ViewBindings.findChildViewById<View>(view, R.id.snackbarHolder) ?: throw missingView(
                view,
                R.id.snackbarHolder
            )


        // Only checked for presence, not kept in the binding
        val appContainerLayout =
            ViewBindings.findChildViewById<View>(view, R.id.appContainerLayout) as FragmentContainerView?
                ?: throw missingView(
                    view,
                    R.id.appContainerLayout
                )

        // The root must be a CoordinatorLayout or this cast throws.
        return CnActivityMainBinding(view as CoordinatorLayout, btms, b, snackbarHolder)
    }


    /**
     * Returns the exception rather than throwing it, so callers write `throw missingView(...)`.
     * The message carries the full resource name, in the form "package:id/bottomNav".
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $resourceName")
    }
}
