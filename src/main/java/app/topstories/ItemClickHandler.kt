/*
 * Routes a clicked feed element to the right screen. Video news items and video breaking-news
 * items open the fragment's video player, and audio breaking news reloads the feed in the view
 * model. Plain strings and external breaking news open the external web view with a URL.
 * Everything else becomes a NewsItem, which is passed as the article to the in-app web view.
 */
package app.topstories

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.prilano.citynews.R
import com.prilano.citynews.feature.topstories.TopStoriesFragment
import com.prilano.citynews.service.dataprovider.domain.model.topstories.Attributes
import com.prilano.citynews.service.dataprovider.domain.model.topstories.BreakingNews
import com.prilano.citynews.service.dataprovider.domain.model.topstories.NewsItem

class ItemClickHandler(private val fragment: TopStoriesFragment) : (Any) -> Unit {
    override fun invoke(data: Any) {
        when {
            data is NewsItem && data.attributes.type == "video" -> {
                // videoId and thumbnail go through toString, so a null value becomes the text
                // "null" instead of failing.
                val channelId = data.attributes.videoId.toString()
                val videoThumbNail = data.thumbnail.toString()
                val videoTitle = data.title
                TopStoriesFragment.showVideoPlayer(fragment, channelId, title = videoTitle, previewUrl = videoThumbNail)
            }

            (data is BreakingNews.Item && data.attributes?.type == "video") -> {
                val channelId = data.attributes?.videoId.toString()
                val videoTitle = data.attributes?.title
                // No preview image is passed for breaking-news videos, so previewUrl is empty.
                TopStoriesFragment.showVideoPlayer(fragment, channelId, title = videoTitle, previewUrl = "")
            }

            (data is BreakingNews.Item && data.attributes?.type == "audio") -> {
                fragment.viewModel.reloadFeed()
            }

            else -> {
                // url is computed up front, but only the external web view branch reads it.
                val url: String? = if (data is BreakingNews.Item) {
                    data.attributes?.url // Return the external URL
                } else {
                    data as? String // Cast to String if not external
                }

                // Plain strings and external breaking news open in the external web view
                if (data !is String && !(data is BreakingNews.Item && "external" == data.attributes?.type)) {
                    val article = data.let {
                        if (it is BreakingNews.Item) {
                            val title = it.attributes?.title ?: "No title"
                            // A breaking-news item is converted into a NewsItem so the web view
                            // always receives one article type. A missing id or title gets
                            // fallback text, and a missing time becomes the current Unix time in
                            // seconds; for example, 1700000000123 ms gives "1700000000".
                            val attributes = Attributes(
                                id = it.attributes?.id ?: "No ID",
                                type = it.attributes?.type,
                                pageName = it.attributes?.pageName
                            ).apply {
                                // Set updatedTime here
                                updatedTime = it.attributes?.time ?: (System.currentTimeMillis() / 1000).toString()
                            }

                            NewsItem(
                                link = it.attributes?.url,
                                attributes = attributes,
                                title = title,
                            )
                        } else {
                            // Any other non-string click data is assumed to already be a NewsItem.
                            it as NewsItem
                        }
                    }

                    val bundle = bundleOf("article" to article)
                    fragment.findNavController().navigate(R.id.topStoriesWebViewFragment, bundle)
                } else {
                    fragment.findNavController()
                        .navigate(R.id.topStoriesExternalWebViewFragment, bundleOf("url" to url))
                }
            }
        }
    }
}
