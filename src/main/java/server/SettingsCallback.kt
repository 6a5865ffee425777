package server

import app.tasks.AdLogger
import feed.FeedV1
import feed.FeedV1Serializer
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.serialization.json.Json
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import source.FeedProvider

/**
 * Ends AdvertisingManager.fetchFeed's wait: resumes it with the ad settings feed the response holds,
 * or with null when the request fails, the server answers with an error or the body isn't a feed.
 * [kind] is the request the caller made (19: the ad settings feed).
 */
class SettingsCallback(
    @JvmField val kind: Int,
    private val provider: FeedProvider,
    private val continuation: CancellableContinuation<FeedV1?>
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        provider.logger.w(TAG, "Ad settings request failed: $e")
        resume(null)
    }

    override fun onResponse(call: Call, response: Response) {
        val feed = response.use {
            val body = try {
                it.body?.string()
            } catch (e: IOException) {
                provider.logger.w(TAG, "Ad settings body unreadable: $e")
                null
            }
            if (!it.isSuccessful || body == null) {
                provider.logger.w(TAG, "Ad settings request answered HTTP ${it.code}")
                null
            } else {
                try {
                    json.decodeFromString(FeedV1Serializer, body)
                } catch (e: IllegalArgumentException) {
                    provider.logger.w(TAG, "Ad settings feed unreadable: $e")
                    null
                }
            }
        }
        resume(feed)
    }

    private fun resume(feed: FeedV1?) {
        if (continuation.isActive) continuation.resume(feed)
    }

    private companion object {
        const val TAG = "SettingsCallback"
        val json = Json { ignoreUnknownKeys = true }
    }
}
