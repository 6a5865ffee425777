/*
 * Writes false to the radio-bar close-button flag. MainViewModel runs it blocking in its
 * constructor, so each new view model starts with the flag cleared.
 */
package app.main

import com.prilano.citynews.service.dataprovider.domain.datastore.keyRadioBarCloseButton

class RadioBarCloseResetJob(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        viewModel.dataStore3.putData(keyRadioBarCloseButton, false)
    }
}
