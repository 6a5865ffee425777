/*
 * Returns the episode's id plus a random integer drawn anew on every call.
 */
package app.audio.player

import com.prilano.citynews.service.dataprovider.domain.model.audio.Episode
import kotlin.random.Random

object EpisodeKeyMapper : (Episode) -> Any {

    override fun invoke(episode: Episode): Any = Random.nextInt() + episode.id
}
