/*
 * Turns Brightcove player events into state on the delegate, one kind per event type. Kind 0 turns
 * an error property into an ErrorEvent, and kind 1 publishes progress and quarter milestones. The
 * other kinds set playbackState, bufferState, videoState, progressPercent or isPlaying, or hide
 * the ad controls. Milestones depend on delegate.lastPosition lasting between progress events, so
 * a milestone already passed is not published again while lastPosition stays at or above it.
 */
package player.callbacks

import com.brightcove.player.event.Event
import com.brightcove.player.event.EventListener
import com.prilano.android.core.brightcove.video.player.delegate.BrightCoveDelegate
import player.events.ErrorEvent
import player.events.LoadingStatus
import player.events.PlaybackState
import player.events.ProgressEvent
import player.events.ProgressMilestone
import player.events.ControlStatus

class PlaybackEventListener(
    val delegate: BrightCoveDelegate,
    val kind: Int,
) : EventListener {

    override fun processEvent(event: Event) {

        when (kind) {
            0 -> {
                if (event.properties["error"] != null) {
                    val message = event.properties["error"].toString()
                    delegate.adState.value = ErrorEvent(Exception(message))
                }
            }

            1 -> {
                // Both casts throw if the property is missing or is not a Long.
                val position = event.properties["progressBarPlayheadPositionLong"] as Long
                val duration = event.properties["durationLong"] as Long
                delegate.adState.value = ProgressEvent(position, duration)
                val percent = delegate.calculateProgressPercent()
                // Highest milestone passed since the last one that was reported
                val milestone = listOf(100, 75, 50, 25).firstOrNull { it in delegate.lastPosition + 1..percent }
                // Example: with lastPosition 25 and percent 80 the range is 26..80, so 75 is
                // chosen and 50 is skipped; with percent 20 there is no milestone.
                if (milestone != null) {
                    delegate.lastPosition = milestone
                    // The else branch cannot be reached, because milestone can only come from the
                    // fixed list.
                    val progressMilestone = when (milestone) {
                        25 -> ProgressMilestone.PERCENT_25
                        50 -> ProgressMilestone.PERCENT_50
                        75 -> ProgressMilestone.PERCENT_75
                        100 -> ProgressMilestone.PERCENT_100
                        else -> return
                    }
                    delegate.progressPercent.value = progressMilestone
                }
            }

            2 -> delegate.playbackState.value = PlaybackState.STARTED
            3 -> delegate.playbackState.value = PlaybackState.PAUSED
            // Kinds 4 and 11 only set isPlaying, which CastSessionListener reads to decide whether
            // the ad controls are shown.
            4 -> delegate.isPlaying = true
            5 -> delegate.playbackState.value = PlaybackState.STOPPING
            6 -> delegate.progressPercent.value = ProgressMilestone.PERCENT_100
            7 -> {
                delegate.playbackState.value = PlaybackState.LOADING
                delegate.bufferState.value = LoadingStatus.ACTIVE
            }

            8 -> {
                delegate.playbackState.value = PlaybackState.LOADED
                delegate.bufferState.value = LoadingStatus.INACTIVE
            }

            9 -> delegate.videoState.value = ControlStatus.ACTIVE
            10 -> delegate.videoState.value = ControlStatus.INACTIVE
            11 -> delegate.isPlaying = false
            else -> delegate.setAdControlsVisible(false)
        }
    }
}
