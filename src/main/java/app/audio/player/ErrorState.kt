/*
 * Error variant of AudioListingState with a fixed message; equals and hashCode use only that
 * message, so any two ErrorState instances are equal.
 */
package app.audio.player

class ErrorState : AudioListingState {
    val message: String? = "Something wrong!"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int = message?.hashCode() ?: 0

    override fun toString(): String = "Error(message=$message)"
}
