package player.events

/**
 * What the video player reports to its screen through the delegate's adState: the plain events
 * below, an error (ErrorEvent) or the playhead (ProgressEvent).
 */
sealed class MediaEvent {
    /** Nothing reported yet. */
    object INITIAL : MediaEvent()

    /** The video played to its end. */
    object COMPLETED : MediaEvent()

    /** The ad button was clicked. */
    object CLICKED : MediaEvent()

    /** The screen is done and closes. */
    object FINISHED : MediaEvent()
}

/** Playback or casting failed. */
data class ErrorEvent(val error: Exception) : MediaEvent()

/** The playhead and the duration, in ms. */
data class ProgressEvent(val position: Long, val duration: Long) : MediaEvent()
