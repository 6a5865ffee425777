package player.errors

/** A cast session started for a video that may not be cast. */
class CastNotAllowedException : Exception("Casting is not allowed for this video")
