/*
 * Wraps a show callback and one show into a no-argument click action that passes that show on.
 */
package app.audio.player

import com.prilano.citynews.service.dataprovider.domain.model.audio.Show

class ShowClickAction(
    private val onClick: (Show) -> Unit,
    private val show: Show,
    private val mode: Int
) : () -> Unit {
    override fun invoke() = onClick(show)
}
