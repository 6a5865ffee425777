/*
 * Collects the feed state's flow through a MappingCollector that drops null strings, then into two
 * nested ForwardingCollectors: the inner one gets the feed data and context, the outer one the
 * key.
 */
package app.feed

import android.content.Context

class FeedCollectJob(
    private val feedData: StringUtils2,
    private val key: String,
    private val context: Context
) {
    suspend fun run() {
        val result = feedData.state.flow as n9.S_2
        result.c.collect(
            MappingCollector(
                ForwardingCollector(
                    1,
                    ForwardingCollector(0, feedData, context),
                    key
                ),
                0
            )
        )
    }
}
