/*
 * Saves the sticky radio player choice, together with the opposite value for the radio bar close
 * button.
 */
package app.menu

import com.prilano.citynews.service.dataprovider.domain.datastore.keyRadioBarCloseButton
import com.prilano.citynews.service.dataprovider.domain.datastore.keyStickyRadioPlayer

class StickyRadioPlayerCollector(
    val viewModel: SettingsViewModel,
    val enabled: Boolean
) {
    suspend operator fun invoke() {
        viewModel.appDataStore.putData(keyStickyRadioPlayer, enabled)
        // The value is negated, so the two keys hold opposite values after each call.
        viewModel.appDataStore.putData(keyRadioBarCloseButton, !enabled)
    }
}
