/*
 * Abstract Hilt fragment that hosts the font-size settings screen in Compose. On view creation it
 * starts a coroutine tied to the view lifecycle that collects the stored font-size entry through
 * ViewLifecycleCollector. It then returns a ComposeView whose content is SettingsContent, starting
 * at its outermost step. Subclasses supply the radio view model and the screen body.
 */
package app.fontsize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import app.bookmarks2.RadioViewModel
import com.prilano.citynews.service.analytics.CityNewsAnalyticsManager
import com.prilano.citynews.service.dataprovider.domain.datastore.AppDataStore
import com.prilano.citynews.service.dataprovider.domain.datastore.fontSizeKey
import consent.FlowMapper
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.FontSize

@AndroidEntryPoint
abstract class FontSizeFragment : Hilt_FontSizeFragment() {
    @Inject
    lateinit var appDataStore: AppDataStore

    @Inject
    lateinit var analyticsManager: CityNewsAnalyticsManager

    // Provided to the composition through LocalFontSize
    val fontSize = mutableStateOf(FontSize.DEFAULT)

    /**
     * May return null; SettingsContent then has no player state, so no overlay card is drawn.
     */
    abstract fun getRadioViewModel(): RadioViewModel?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Reads the stored font-size entry, falling back to the DEFAULT name when none is stored.
        val fontSizeFlow = FlowMapper<Any>(appDataStore.getData(fontSizeKey, FontSize.DEFAULT.name), 8)
        viewLifecycleOwner.lifecycleScope.launch {
            ViewLifecycleCollector(this@FontSizeFragment, fontSizeFlow).collectWithLifecycle()
        }
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Kind 2 is the outermost step, which provides the locals before theming and
                // drawing.
                SettingsContent(2, this@FontSizeFragment)
            }
        }
    }

    @Composable
    abstract fun Content()
}
