/*
 * Serializable name/value pair whose value may be null, plus two constant property-name strings.
 */
package com.prilano.citynews.service.dataprovider.domain.model

import kotlinx.serialization.Serializable

const val PROPERTY_BRIGHTCOVE_ACCOUNT_ID = "brightcove_account_id"
const val PROPERTY_BRIGHTCOVE_POLICY_ID = "brightcove_policy_id"

@Serializable
data class Property(
    val name: String,
    val value: String?
)
