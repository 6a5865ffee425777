/*
 * AndroidView factory that returns one given view and ignores the context, so cached banners are
 * reused.
 */
package app.contest.ui

import android.content.Context
import android.view.View

class ViewProvider(val view: View) : (Context) -> View {
    override fun invoke(_ctx: Context): View = view
}
