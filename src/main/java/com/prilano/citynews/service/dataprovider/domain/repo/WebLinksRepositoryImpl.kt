/*
 * Turns a public web link into a request to a JSON endpoint on the same host and wraps the reply
 * in Result.
 */
package com.prilano.citynews.service.dataprovider.domain.repo

import android.net.Uri
import android.util.Log
import com.prilano.citynews.service.dataprovider.domain.api.MasterFeedAPIService
import com.prilano.citynews.service.dataprovider.domain.model.DeepLink
import com.prilano.citynews.service.dataprovider.utils.Result
import java.net.URL

class WebLinksRepositoryImpl(
    private val apiService: MasterFeedAPIService,
) : WebLinksRepository {

    override suspend fun getDeepLinkData(webLink: String): Result<DeepLink> {
        // A malformed link throws here, before the try below, so the exception reaches the caller
        // instead of becoming Result.Error.
        val url = URL(webLink)
        val pathSegments =
            url.path.split("/")
                .filter { it.isNotEmpty() } // Remove empty elements caused by leading "/"

        // A path such as "/my-story" has one segment and returns an empty DeepLink without any
        // request, while "/news/my-story/" has two segments and continues.
        if (pathSegments.size <= 1) {
            return Result.Success(data = DeepLink())
        }
        // Any first segment containing "video", such as "local-video", selects videos.
        val apiPath = if (pathSegments.first().contains("video")) {
            "videos"
        } else {
            "articles"
        } // Make it as either videos or articles in order to hit the customized API
        // The scheme and authority of the link are kept, and the query and fragment are dropped.
        // For example, "/news/my-story/" becomes wp-json/rdm-grcn/v2/articles/my-story.
        val fullAPIUrl = Uri.Builder()
            .scheme(url.protocol)
            .encodedAuthority(url.authority)
            .appendPath("wp-json")
            .appendPath("rdm-grcn")
            .appendPath("v2")
            .appendPath(apiPath)
            .appendPath(pathSegments.last())
            .build()
            .toString()
        return try {
            val response = apiService.getDeepLinkData(url = fullAPIUrl)
            if (response.isSuccessful && response.body() != null) {
                Result.Success(response.body()!!)
            } else {
                Log.e(
                    "TEST",
                    "getDeepLinkData: Error ${response.errorBody().toString()}",
                )
                Result.Error(Throwable(response.errorBody().toString()))
            }
        } catch (e: Throwable) {
            Log.e("TEST", "getDeepLinkData: Error ${e.message}")
            Result.Error(e)
        }
    }
}
