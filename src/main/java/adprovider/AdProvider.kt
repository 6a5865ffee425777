package adprovider

import adconfig.AdConfig
import android.content.Context
import app.tasks.AdLogger

/** What the banner and native loaders need: the context views are made in, the ad config, the logger. */
class AdProvider(
    @JvmField val context: Context,
    @JvmField val config: AdConfig,
    @JvmField val logger: AdLogger
) {
    @JvmField
    val tag: String = "AdProvider"
}
