package app.menu

import com.prilano.citynews.service.dataprovider.domain.datastore.topStoriesRegionsKey

/** Stores the given value under the top stories regions key. */
class SaveTopStoriesRegionsLambda(
    private val viewModel: LocalRegionViewModel,
    private val value: String,
) { suspend operator fun invoke() { viewModel.appDataStore.putData(topStoriesRegionsKey, value) } }
