package settingsmenu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.findFragment
import androidx.lifecycle.viewModelScope
import app.callbacks.SettingTextRow
import app.menu.SettingsMenuClickHandler
import app.menu.SettingsViewModel
import app.menu.StickyRadioPlayerCollector
import app.menu.ThemeSaveCollector
import app.ui.SettingDivider
import app.ui.SettingSwitchRow
import com.prilano.citynews.R
import com.prilano.citynews.feature.settings.SettingsFragment
import kotlinx.coroutines.launch
import ui.ThemeMode

/**
 * The settings: the region, the top-stories region and the notifications (each opens its own
 * screen through SettingsMenuClickHandler kind 0), the theme (Light, Dark or Auto, the chosen one
 * highlighted; a tap saves it through ThemeSaveCollector), the sticky radio player switch
 * (StickyRadioPlayerCollector), then the settings menu's pages from the feed (kind 1: tracked,
 * then opened in the web view). [onBack] and [onClose] are the host's back and close actions; on a
 * tablet ([isTablet]) the rows keep a readable width.
 */
@Composable
fun SettingsScreen(onBack: () -> Unit, onClose: () -> Unit, isTablet: Boolean, viewModel: SettingsViewModel) {
    val fragment = LocalView.current.findFragment<SettingsFragment>()
    val navigate = remember(fragment) { SettingsMenuClickHandler(fragment, 0) }
    val openPage = remember(fragment) { SettingsMenuClickHandler(fragment, 1) }
    val region by viewModel.selectedRegion.collectAsState(null)
    val theme by viewModel.themeFlow.collectAsState(ThemeMode.SYSTEM)
    val stickyRadioPlayer by viewModel.stickyRadioPlayer.collectAsState(null)
    val menu by viewModel.settingsMenu.collectAsState(null)
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colors.background)
            .verticalScroll(rememberScrollState())
            .then(if (isTablet) Modifier.widthIn(max = 640.dp) else Modifier),
    ) {
        SettingTextRow(stringResource(R.string.settings_region), false, { navigate(R.id.changeRegionFragment) }, region?.regionName)
        SettingDivider()
        SettingTextRow(stringResource(R.string.settings_top_stories_region), false, { navigate(R.id.topStoriesSelectionFragment) })
        SettingDivider()
        SettingTextRow(stringResource(R.string.settings_notifications), false, { navigate(R.id.notificationsFragment) })
        SettingDivider()
        Text(
            stringResource(R.string.settings_theme),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            style = MaterialTheme.typography.subtitle2,
            color = MaterialTheme.colors.onBackground,
        )
        // "Auto" (follow the device) is not translated.
        listOf(
            ThemeMode.LIGHT to stringResource(R.string.theme_light),
            ThemeMode.DARK to stringResource(R.string.theme_dark),
            ThemeMode.SYSTEM to "Auto",
        ).forEach { (mode, label) ->
            SettingTextRow(label, theme == mode, {
                viewModel.viewModelScope.launch { ThemeSaveCollector(viewModel, mode)() }
            })
        }
        SettingDivider()
        SettingSwitchRow(stringResource(R.string.settings_sticky_radio_player), stickyRadioPlayer) { enabled ->
            viewModel.viewModelScope.launch { StickyRadioPlayerCollector(viewModel, enabled)() }
        }
        menu?.subMenuItems?.forEach { item ->
            SettingDivider()
            SettingTextRow(item.menuNavigationHeader, false, { openPage(item) })
        }
    }
}
