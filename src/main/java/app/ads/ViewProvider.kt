/*
 * Returns the same wrapped view for every context, ignoring the context argument.
 */
package app.ads

import android.content.Context
import android.view.View

class ViewProvider(private val view: View) : (Context) -> View {
    override fun invoke(context: Context): View = view
}
