/*
 * Immutable pair of a total duration and a current position, both in milliseconds. Equality,
 * hashing and the text form all use exactly these two fields, so two instances with the same pair
 * compare equal and hash alike.
 */
package app.audio;

public final class PlaybackPosition {
  public final long totalDurationInMs;
  public final long currentPositionInMs;

  public PlaybackPosition(long totalDurationInMs, long currentPositionInMs) {
    super();
    this.totalDurationInMs = totalDurationInMs;
    this.currentPositionInMs = currentPositionInMs;
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof PlaybackPosition)) return false;
    final PlaybackPosition that = (PlaybackPosition) other;
    if (this.totalDurationInMs != that.totalDurationInMs) return false;
    return this.currentPositionInMs == that.currentPositionInMs;
  }

  @Override
  public int hashCode() {
    // Example: total 0 and current 5 hash to 0 * 31 + 5 = 5.
    return Long.hashCode(this.totalDurationInMs) * 31 + Long.hashCode(this.currentPositionInMs);
  }

  public String toString() {
    return "PlaybackPosition(totalDurationInMs=" +
        this.totalDurationInMs +
        ", currentPositionInMs=" +
        this.currentPositionInMs +
        ')';
  }
}
