/*
 * Wraps a SampleOutput and, for formats the decoder factory supports, turns raw subtitle samples
 * into cue samples. Sample bytes are buffered in a growable array, and each sample is parsed when
 * its sampleMetadata arrives; results go out through CueSampleCallback. For unsupported formats,
 * every call passes straight to downstream. format must be called before sample data, because it
 * decides whether decoder exists and so which path the other methods take.
 */
package app.subtitle;

import extractor.SampleCryptoData;
import extractor.SampleOutput;

import media.MimeTypeUtil;
import media.SampleReader;
import media.TrackFormat;
import media.TrackFormatBuilder;

import shared.SampleHolder;

import common.BuildInfo;
import common.Checks;
import common.ParsableBytes;

import java.io.EOFException;
import java.io.IOException;
import java.util.Objects;

public final class SubtitleBufferingOutput implements SampleOutput {
    public final SubtitleDecoderFactory decoderFactory;
    public final SampleOutput downstream;
    public final SampleHolder sampleHolder;
    /**
     * Null means pass-through mode; non-null means samples are buffered and parsed here.
     */
    public ListenerIdProvider decoder;
    public TrackFormat format;
    /**
     * Bytes from dataStart up to dataEnd are received but not yet parsed; both indexes return to 0
     * once everything is consumed.
     */
    public byte[] data;
    public int dataStart;
    public int dataEnd;
    public final ParsableBytes scratch;

    public SubtitleBufferingOutput(SampleOutput downstream, SubtitleDecoderFactory decoderFactory) {
        this.downstream = downstream;
        this.decoderFactory = decoderFactory;
        this.sampleHolder = new SampleHolder(17);
        this.dataStart = 0;
        this.dataEnd = 0;
        this.data = BuildInfo.EMPTY_BYTE_ARRAY;
        this.scratch = new ParsableBytes();
    }

    @Override
    public void sampleData(ParsableBytes data, int size, int flags) {
        if (this.decoder != null) {
            this.ensureCapacity(size);
            // New bytes are always appended at dataEnd, after ensureCapacity has made room.
            data.readBytes(this.data, this.dataEnd, size);
            this.dataEnd += size;
        } else {
            this.downstream.sampleData(data, size, flags);
        }
    }

    @Override
    public void format(TrackFormat format) {
        String mime = format.sampleMimeType;
        Objects.requireNonNull(mime);
        String type = mime;
        // Only formats whose MIME type maps to track type 3 are accepted by this check.
        Checks.checkArgument(MimeTypeUtil.getTrackType(type) == 3);
        // A new decoder is made only when the format differs, so repeating an identical format
        // keeps the current decoder. The first call compares against null and always counts as a
        // change.
        boolean formatChanged = !format.equals(this.format);
        if (formatChanged) {
            this.format = format;
            this.decoder = this.decoderFactory.supportsFormat(format) ?
                this.decoderFactory.create(format) : null;
        }
        boolean decoderExists = this.decoder != null;
        if (!decoderExists) {
            this.downstream.format(format);
        } else {
            TrackFormatBuilder builder = format.buildUpon();
            // Downstream is told it receives cues, with the original MIME type kept in codecs and
            // subsampleOffsetUs set to Long.MAX_VALUE.
            builder.sampleMimeType = MimeTypeUtil.normalizeMimeType("application/x-media3-cues");
            builder.codecs = type;
            builder.subsampleOffsetUs = Long.MAX_VALUE;
            builder.cueReplacementBehavior = this.decoderFactory.getCueReplacementBehavior(format);
            this.downstream.format(new TrackFormat(builder));
        }
    }

    @Override
    public int sampleDataFrom(SampleReader source, int length, boolean allowEndOfStream) throws IOException {
        int n;
        boolean hasDecoder = this.decoder != null;
        if (!hasDecoder) {
            n = this.downstream.sampleDataFrom(source, length, allowEndOfStream);
        } else {
            this.ensureCapacity(length);
            n = source.read(this.data, this.dataEnd, length);
            // A read of -1 means end of input: it returns -1 when allowed and otherwise throws,
            // leaving dataEnd untouched either way.
            if (n == -1) {
                if (!allowEndOfStream) {
                    throw new EOFException();
                }
                return -1;
            }
            this.dataEnd += n;
        }
        return n;
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, SampleCryptoData cryptoInfo) {
        boolean hasDecoder = this.decoder != null;
        if (!hasDecoder) {
            this.downstream.sampleMetadata(timeUs, flags, size, offset, cryptoInfo);
        } else {
            Checks.checkState(cryptoInfo == null, "DRM on subtitles is not supported");
            // The sample ends offset bytes before dataEnd. With dataEnd 100, size 30 and offset
            // 10, start is 60, bytes 60 to 89 are parsed and dataStart becomes 90, so the trailing
            // 10 bytes stay buffered for the next sample.
            final int start = this.dataEnd - offset - size;
            this.decoder.parse(
                this.data,
                start,
                size,
                ParseOptions.DEFAULT,
                new CueSampleCallback(this, timeUs, flags)
            );
            this.dataStart = start + size;
            // Once the buffer is fully consumed, both indexes rewind to 0 so later writes start at
            // the front without copying.
            boolean reset = this.dataStart == this.dataEnd;
            if (reset) {
                this.dataStart = 0;
                this.dataEnd = 0;
            }
        }
    }

    public void ensureCapacity(int required) {
        int arrayLength = this.data.length;
        // Space is made only when the free tail is too small. With length 100, dataStart 40,
        // dataEnd 90 and required 20, the tail holds 10 free bytes. currentSize is 50 and newSize
        // is max(100, 70) = 100, which fits, so bytes 40 to 89 move to 0 to 49 and dataEnd becomes
        // 50. Starting from the empty array with required 8, newSize is 8 and a new array is
        // allocated.
        boolean shouldCopy = arrayLength - this.dataEnd < required;
        if (shouldCopy) {
            int currentSize = this.dataEnd - this.dataStart;
            int newSize = Math.max(currentSize * 2, currentSize + required);
            // the current array is reused when compacting alone makes enough room
            byte[] newData = newSize <= this.data.length ? this.data : new byte[newSize];
            // System.arraycopy handles overlapping ranges within the same array correctly, so
            // compacting in place is sound.
            System.arraycopy(this.data, this.dataStart, newData, 0, currentSize);
            this.dataStart = 0;
            this.dataEnd = currentSize;
            this.data = newData;
        }

    }
}
