package model

import com.prilano.citynews.service.dataprovider.domain.model.Region

/**
 * One row of the first-run region list: a region of the global master feed and whether the user
 * has picked it.
 */
data class RegionOption(val region: Region, val isSelected: Boolean)
