package flow

import android.view.View

/**
 * Shows the view when [visible] is true and removes it from the layout (GONE) otherwise.
 */
infix fun View.onlyVisibleWhen(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
