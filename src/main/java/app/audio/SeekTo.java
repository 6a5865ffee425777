/*
 * Command carrying a target playback position in milliseconds. Two seeks are equal exactly when
 * their positions match, and the hash is the hash of that long.
 */
package app.audio;

public final class SeekTo extends Command {
  public final long positionMs;

  public SeekTo(long positionMs) {
    super();
    this.positionMs = positionMs;
  }

  @Override
  public boolean equals(final Object other) {
    if (this == other) return true;
    if (!(other instanceof SeekTo)) return false;
    return this.positionMs == ((SeekTo) other).positionMs;
  }

  @Override
  public int hashCode() {
    return Long.hashCode(this.positionMs);
  }

  public String toString() {
    return "SeekTo(position=" + this.positionMs + ')';
  }
}
