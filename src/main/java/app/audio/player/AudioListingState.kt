package app.audio.player

/**
 * The Listen tab's listing: not loaded yet (ListingIdle), the audio page (SuccessState) or its
 * error (ErrorState).
 */
sealed interface AudioListingState

/** Before the first audio menu is handled. */
data object ListingIdle : AudioListingState
