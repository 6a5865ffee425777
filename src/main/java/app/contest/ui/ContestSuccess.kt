/*
 * Loaded UI state, whose list ContestContent renders as keyed lazy rows.
 */
package app.contest.ui

import com.prilano.citynews.service.dataprovider.domain.model.more.ContestWithAd

data class Success(val contestList: List<ContestWithAd>) : ContestUiState
