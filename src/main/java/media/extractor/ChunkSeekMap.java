package media.extractor;

import E2.A_2;
import E2.B_2;
import E2.C_2;

import X2.g_2;

import j2.y_2;

import java.math.RoundingMode;

/**
 * A seek map that converts between times and byte positions of whole sample blocks of this
 * media track.
 */
public final class ChunkSeekMap implements B_2 {
  public final g_2 format;
  public final int scale;
  public final long startPosition;
  public final long blockCount;
  public final long durationUs;

  /**
   * @param format The output format
   * @param scale The scale of timestamps in this track
   * @param startPosition The position of the first sample in the track, in bytes.
   * @param endPosition The position of the end of the last sample in the track, in bytes.
   */
  public ChunkSeekMap(g_2 format, int scale, long startPosition, long endPosition) {
    this.format = format;
    this.scale = scale;
    this.startPosition = startPosition;
    // Trailing bytes short of a whole block are not counted, so seeks and duration stop at the
    // last full block.
    blockCount = (endPosition - startPosition) / format.f;
    durationUs = blockToUs(blockCount);
  }

  /**
   * The argument is a block count, not a byte position. It is multiplied by scale before
   * conversion.
   */
  public long blockToUs(long position) {
    return y_2.T(
        /* value= */ position * scale,
        1000000L,
        format.d,
        RoundingMode.FLOOR);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public A_2 getSeekPoints(long timeUs) {
    long targetBlock =
        y_2.k(
            /* value= */ format.d * timeUs / (1000000L * scale),
            0L,
            blockCount - 1L);
    // Seek positions always fall on block boundaries.
    long seekPosition = startPosition + format.f * targetBlock;
    long nextBlock = targetBlock + 1L;
    long seekPositionUs = blockToUs(targetBlock);
    C_2 current = new C_2(seekPositionUs, seekPosition);

    // A second point is added only when the requested time lies strictly after the chosen block's
    // start and a later block exists.
    if (seekPositionUs < timeUs && targetBlock != blockCount - 1L) {
      long nextPosition = startPosition + format.f * nextBlock;
      return new A_2(current, new C_2(blockToUs(nextBlock), nextPosition));
    } else {
      return new A_2(current, current);
    }
  }
}
