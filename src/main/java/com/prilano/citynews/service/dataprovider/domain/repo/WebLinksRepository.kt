/*
 * Declares the single suspend call that turns a web link into DeepLink data wrapped in Result.
 */
package com.prilano.citynews.service.dataprovider.domain.repo

import com.prilano.citynews.service.dataprovider.domain.model.DeepLink
import com.prilano.citynews.service.dataprovider.utils.Result

interface WebLinksRepository {

    suspend fun getDeepLinkData(webLink: String): Result<DeepLink>
}
