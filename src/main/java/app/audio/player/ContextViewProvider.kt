/*
 * Returns the same stored View for whatever Context it is given.
 */
package app.audio.player

import android.content.Context
import android.view.View

class ContextViewProvider(private val view: View, private val mode: Int) : (Context) -> View {
    override fun invoke(context: Context): View = view
}
