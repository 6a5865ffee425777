/*
 * Click callback for the settings screen whose kind picks the action. Kind 0 takes a destination
 * id and navigates there with settingSubNavOptions. Any other kind takes a SubMenuItem and opens a
 * fixed destination for it.
 */
package app.menu

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.prilano.citynews.feature.navigation.command.settingSubNavOptions
import com.prilano.citynews.feature.settings.SettingsFragment
import com.prilano.citynews.service.dataprovider.domain.model.SubMenuItem
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class SettingsMenuClickHandler(
    val fragment: SettingsFragment,
    val kind: Int
) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val intValue = (p1 as Number).toInt()
                fragment.findNavController().navigate(intValue, null, settingSubNavOptions())
            }

            else -> {
                val item = p1 as SubMenuItem
                val viewModel = fragment.viewModel
                // Analytics run in a launched coroutine, so navigation goes ahead without waiting
                // for them. The item's menuNavigationShowUrl travels in the bundle under the key
                // "url".
                viewModel.viewModelScope.launch { SubMenuAnalyticsCollector(viewModel, item)() }
                val navController = fragment.findNavController()
                val menuNavigationShowUrl = item.menuNavigationShowUrl
                navController.navigate(2131361870, bundleOf(Pair("url", menuNavigationShowUrl)), null)
            }
        }
        return Unit
    }
}
