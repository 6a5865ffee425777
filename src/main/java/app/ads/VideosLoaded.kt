/*
 * Success state of the video feed, holding its loaded VideoWithAd items.
 */
package app.ads

import com.prilano.citynews.service.dataprovider.domain.model.VideoWithAd

data class Success(val videosList: List<VideoWithAd>) : VideoUiState
