package app.contest.ui

import com.prilano.citynews.service.dataprovider.domain.model.more.GasPriceInfo

/**
 * The More screen's actions.
 */
object Utils {
    /** The gas-price card was tapped: open its page ([GasPriceInfo.pageUrl]). */
    data class ActionGas(val info: GasPriceInfo)
}
