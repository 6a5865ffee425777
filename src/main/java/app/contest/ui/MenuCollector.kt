/*
 * Turns each menu the repository emits into gas price and contest state on the view model. For a
 * non-null menu it looks up the gas price and contest sub-items, starts both fetches in the given
 * scope so they overlap, then awaits gas prices first and the contest second. A non-empty contest
 * list is combined with the selected region's ad config flow and handed to ContestAdMerge. The
 * refresh flag is cleared only after all of this returns.
 */
package app.contest.ui

import com.prilano.citynews.service.dataprovider.domain.model.Menu
import com.prilano.citynews.service.dataprovider.domain.model.more.ContestInfo
import com.prilano.citynews.service.dataprovider.domain.model.more.ContestWithAd
import ads.AdItem
import com.prilano.citynews.service.dataprovider.domain.model.more.GasPrices
import com.prilano.citynews.service.dataprovider.utils.MoreSubMenuType
import com.prilano.citynews.service.dataprovider.utils.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import java.util.Locale

class MenuCollector(
    val viewModel: MoreViewModel,
    val scope: CoroutineScope
) : FlowCollector<Menu?> {

    /**
     * Each emitted menu is handled fully before the flow can emit the next one.
     */
    override suspend fun emit(value: Menu?) {
        handleMenu(value)
    }

    suspend fun handleMenu(menu: Menu?) {
        // A null menu leaves every state untouched, isRefreshing included.
        if (menu == null) return
        // Gas prices and contest info are requested in parallel
        val gasPriceItem = menu.subMenuItems?.firstOrNull {
            it.menuItemId == MoreSubMenuType.GAS_PRICE_FEED.menuId
        }
        // The fetch is started here but awaited only later, so it runs while the contest fetch is
        // started below.
        val gasPricesRequest = if (gasPriceItem != null) {
            scope.async { viewModel.moreRepository.getGasPriceFeed(gasPriceItem.menuNavigationShowUrl) }
        } else {
            null
        }
        val contestItem = menu.subMenuItems?.firstOrNull {
            it.menuItemId == MoreSubMenuType.CONTEST_FEED.menuId
        }
        // The labeled return yields null when the menu has no contest item, matching the gas price
        // branch above.
        val contestRequest = run contest@{
            contestItem ?: return@contest null
            scope.async { viewModel.moreRepository.getContestFeed(contestItem.menuNavigationShowUrl) }
        }
        if (gasPricesRequest != null) {
            val gasPricesResult = gasPricesRequest.await()
            // An error or any other result keeps whatever gas prices were shown before.
            if (gasPricesResult is Result.Success<*>) {
                viewModel.gasPricesState.value = (gasPricesResult.data as GasPrices).gasPrices
            }
        }
        if (contestRequest != null) {
            // Resets to the starting value until the contest result arrives. An error or an empty
            // item list ends in Error.
            viewModel.contestState.value = Loading
            val contestResult = contestRequest.await()
            if (contestResult is Result.Error) {
                viewModel.contestState.value = Error
            } else if (contestResult is Result.Success<*>) {
                // Success data is read as ContestInfo both here and on the next line.
                if ((contestResult.data as ContestInfo).items.isNotEmpty()) {
                    val contestItems = (contestResult.data as ContestInfo).items.map {
                        ContestInfo.Item.Factory().invoke(it)
                    }
                    // Merges the contest items with the ad configuration of the selected region
                    @Suppress("UNCHECKED_CAST")
                    val mergeAds = ContestAdMerge(viewModel, null) as suspend (List<ContestWithAd>, Map<Int, AdItem?>?) -> Unit
                    // combine calls mergeAds with the latest value of each flow, so one contest
                    // list and two config map emissions run the merge twice with the same list.
                    // The empty collect() only drives the flow and suspends until it completes.
                    // Locale.ROOT keeps lowercasing independent of the device language.
                    combine(
                        flowOf(contestItems),
                        viewModel.regionRepository2.fetchConfigMapFlow(
                            "more",
                            viewModel.selectedRegion.first().regionName.lowercase(Locale.ROOT)
                        ),
                        mergeAds
                    ).collect()
                } else {
                    // An empty item list is treated the same as a failed request.
                    viewModel.contestState.value = Error
                }
            }
        }
        // Reached for every non-null menu, even one with neither sub-item.
        viewModel.isRefreshingState.value = false
    }
}
