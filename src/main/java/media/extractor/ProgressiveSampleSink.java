package media.extractor;

import E2.G_2;
import E2.k_2;
import E2.p_2;

import X2.g_2;

import g2.M;
import g2.N_2;
import g2.q_2;

import j2.y_2;

import java.io.IOException;
import java.math.RoundingMode;

/**
 * A {@link SampleSink} that reads sample data in chunks of up to a tenth of a second and outputs
 * it in whole blocks.
 */
public final class ProgressiveSampleSink implements SampleSink {
  public final g_2 format;
  public final p_2 output;
  public final G_2 trackOutput;
  public final q_2 encoder;
  public final int bufferSize;

  /**
   * Set by reset. bufferedBytes counts bytes already passed to trackOutput but not yet committed
   * as a sample.
   */
  public long startTimeUs;
  public int bufferedBytes;
  public long blocksWritten;

  public ProgressiveSampleSink(
      p_2 output,
      G_2 trackOutput,
      g_2 format,
      String sampleMimeType,
      int encoding)
      throws N_2 {
    this.output = output;
    this.trackOutput = trackOutput;
    this.format = format;

    // Ensure the sample format is sane
    int expectedBlockSize = format.c * format.g / 8;
    // Each block must be exactly c*g/8 bytes, for example 2*16/8 = 4. Otherwise whole-block
    // slicing in readSamples would cut samples apart.
    if (format.f != expectedBlockSize) {
      throw N_2.a(
          null, "Expected block size: " + expectedBlockSize + "; got: " + format.f);
    }

    // Buffer size - how many bytes to read at a time
    int bytesPerSecond = format.f * format.d;
    // At least one block is read per call. For example, f=4 and d=44100 give 176400 bytes per
    // second and a 17640-byte buffer.
    bufferSize = Math.max(format.f, bytesPerSecond / 10); // 10th of a second

    // Set up output format
    g2.p_2 encoderInput =
        new g2.p_2();
    encoderInput.k = M.k(sampleMimeType);
    encoderInput.f = bytesPerSecond * 8;
    encoderInput.g = bytesPerSecond * 8;
    encoderInput.l = bufferSize;
    encoderInput.x = format.c;
    encoderInput.y = format.d;
    encoderInput.z = encoding;
    encoder = new q_2(encoderInput);
  }

  @Override
  public void init(int trackIndex, long length) {
    // Set up seek map
    ChunkSeekMap media =
        new ChunkSeekMap(format, 1, trackIndex, length);
    output.e(media);
    trackOutput.b(encoder);
  }

  @Override
  public void reset(long seekTimeUs) {
    startTimeUs = seekTimeUs;
    bufferedBytes = 0;
    blocksWritten = 0;
  }

  @Override
  public boolean readSamples(k_2 input, long samplesLeft) throws IOException {
    // Stops once the buffer is full even if samplesLeft remains, so the caller must call again.
    while (samplesLeft > 0 && bufferedBytes < bufferSize) {
      int read =
          trackOutput.c(
              input, (int) Math.min(bufferSize - bufferedBytes, samplesLeft), /* allowEndOfInput= */ true);
      // -1 is end of input. It counts as nothing left, so the caller stops.
      if (read == -1) {
        samplesLeft = 0;
        break;
      }

      samplesLeft -= read;
      bufferedBytes += read;
    }

    int blockSize = format.f;
    // Only whole blocks are committed. With 17642 bytes buffered and f=4, 4410 blocks (17640
    // bytes) go out and 2 bytes stay for the next call.
    int blocksToOutput = bufferedBytes / blockSize;
    int outputBytes = blocksToOutput * blockSize;
    if (blocksToOutput > 0) {
      // The time comes from blocks written since reset, floored, not from bytes read.
      long blockTimeUs =
          startTimeUs
              + y_2.T(
                  /* value= */ blocksWritten, 1000000L, (long) format.d, RoundingMode.FLOOR);
      // The offset is the count of leftover partial-block bytes written after this sample.
      trackOutput.d(
          /* time= */ blockTimeUs,
          /* flags= */ 1,
          /* size= */ outputBytes,
          /* offset= */ bufferedBytes - outputBytes,
          /* cryptoData= */ null);

      blocksWritten += blocksToOutput;
      bufferedBytes -= outputBytes;
    }

    // Also true when input ended early.
    return samplesLeft <= 0; // return true if all samples have been read
  }
}
