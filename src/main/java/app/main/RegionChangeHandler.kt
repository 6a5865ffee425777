package app.main

/**
 * A region change recorded by the repository is taken once: the flag and the radio bar's item are
 * reset, so the new region's audio menu can set its own live item.
 */
class RegionChangeHandler(private val viewModel: MainViewModel) {

    suspend operator fun invoke(regionChanged: Boolean) {
        if (regionChanged) {
            RegionChangeResetJob(viewModel)()
        }
    }
}
