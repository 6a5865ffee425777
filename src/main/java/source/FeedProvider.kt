package source

import app.tasks.AdLogger
import okhttp3.OkHttpClient

/** What fetching the ad settings feed needs: the app's package name (the feed's key), the HTTP client, the logger. */
class FeedProvider(
    @JvmField val packageName: String,
    @JvmField val client: OkHttpClient,
    @JvmField val logger: AdLogger
)
