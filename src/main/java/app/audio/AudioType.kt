package app.audio

/**
 * How an audio item is played: a live stream or a file played on demand.
 */
enum class AudioType {
	ON_DEMAND,
	LIVE
}
