package app.audio.player

import advertising.feed.Ad2

/**
 * Keeps the region's "audio" ad configuration for the Listen tab's ad slot.
 */
class AudioSettingsConfigCollector(private val viewModel: AudioViewModel) : suspend (Ad2?) -> Unit {
    override suspend fun invoke(config: Ad2?) {
        viewModel.adConfig.value = config
    }
}
