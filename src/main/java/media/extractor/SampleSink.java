package media.extractor;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/**
 * The init arguments are byte positions, as its doc says. The parameter names do not describe
 * them. readSamples is called repeatedly until it returns true.
 */
public interface SampleSink {
  /**
   * Sets up the seek map and the output format for the sample data in the given byte range.
   *
   * @param trackIndex The position of the first sample, in bytes
   * @param length The position of the end of the last sample, in bytes
   */
  void init(int trackIndex, long length);

  /**
   * Resets the sink so that output starts at the given time.
   *
   * @param seekTimeUs The new playback position in microseconds
   */
  void reset(long seekTimeUs);

  /**
   * Reads up to {@code samplesLeft} bytes of sample data and outputs the complete blocks read.
   * Returns whether no data is left to be read.
   */
  boolean readSamples(ExtractorInput input, long samplesLeft) throws IOException;
}
