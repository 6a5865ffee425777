package app.menu

import com.prilano.citynews.service.dataprovider.domain.model.Region

/** Passes the region, or for other kinds its name, to the callback. */
class RegionCallbackLambda(
    private val callback: (Any?) -> Unit,
    private val region: Region,
    private val kind: Int,
) : () -> Unit {
    /**
     * Kinds 0 and 1 pass the whole Region. Any other kind passes only regionName.
     */
    override fun invoke() {
        when (kind) {
            0 -> callback(region)
            1 -> callback(region)
            else -> callback(region.regionName)
        }
    }
}
