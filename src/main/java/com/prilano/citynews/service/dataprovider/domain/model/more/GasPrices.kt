/*
 * Wraps the gas_prices JSON array of entries.
 */
package com.prilano.citynews.service.dataprovider.domain.model.more

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Elements are nullable, so a null array entry decodes as null instead of failing.
 */
@Serializable
data class GasPrices(
    @SerialName("gas_prices")
    val gasPrices: List<GasPriceInfo?>
)
