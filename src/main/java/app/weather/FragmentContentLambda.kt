/*
 * Composable content callback whose kind selects what to draw on target: 0 draws weather content,
 * 1 and 3 call Content on a font or web-view fragment, 2 draws connection error content for a
 * settings view model, and any other kind calls a on an I_2. Each branch passes changedFlags with
 * bit 1 set through updateChangedFlags.
 */
package app.weather

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.compat.util.AppHelpers
import com.prilano.citynews.service.dataprovider.domain.model.weather.Weather
import com.prilano.citynews.ui.common.FontFragment
import com.prilano.citynews.ui.common.compose.WebViewFragment
import app.bookmarks2.SettingsViewModel
import ui.WeatherComposables
import v.I_2

class FragmentContentLambda(private val changedFlags: Int, private val kind: Int, private val target: Any) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // A target whose type does not match its kind fails the cast with ClassCastException.
        when (this.kind) {
            0 -> WeatherComposables.WeatherContent(this.target as Weather, composer, updateChangedFlags(this.changedFlags or 1))
            1 -> (this.target as FontFragment).Content(composer, updateChangedFlags(this.changedFlags or 1))
            2 -> AppHelpers.ConnectionErrorContent(this.target as SettingsViewModel, composer, updateChangedFlags(this.changedFlags or 1))
            3 -> (this.target as WebViewFragment).Content(composer, updateChangedFlags(this.changedFlags or 1))
            else -> (this.target as I_2).a(composer, updateChangedFlags(this.changedFlags or 1))
        }
    }
}
