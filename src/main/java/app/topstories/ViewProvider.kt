package app.topstories

import android.content.Context
import android.view.View

// Factory for creating a view from a provided view
class ViewProvider(
    private val view: View
) : (Context) -> View {
    /**
     * Ignores the context and returns the same view every time.
     */
    override fun invoke(it: Context): View = view
}
