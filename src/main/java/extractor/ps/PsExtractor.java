/*
 * Demultiplexes an MPEG program stream. sniff checks for a pack header, and init stores the output
 * that read requires. Each read call does one step and returns 0 to be called again, 1 after
 * setting seekPosition, or -1 at the end. With a known length, read first runs a ScrReader phase
 * that finds the last and first SCR to derive a duration, then publishes a seek map once. After
 * that it walks start codes, creates a PES reader per stream id and feeds it each packet's
 * timestamp and payload; seek resets timing and per-stream state.
 */
package extractor.ps;

import demux.BitReader;
import demux.DefaultExtractorInput;
import demux.Extractor;
import demux.ExtractorInput;
import demux.PositionHolder;
import demux.TrackSelection;
import demux.UnseekableSeekMap;
import seeking.TimestampSeeker;
import app.dispatch.ColumnNameMapper;
import app.push.TrackIdGenerator;
import app.rules.ParamBinder;
import media.ByteReader;
import media.Checks;
import media.TimeAdjuster;

import android.util.SparseArray;

import java.io.IOException;

public final class PsExtractor implements Extractor {
    /**
     * Shared by every StreamState; seek resets it when its first timestamp disagrees with the seek
     * time.
     */
    public final TimeAdjuster timestampAdjuster;
    /**
     * Scratch buffer for start codes and headers; it is reset to hold each whole PES packet before
     * that packet is read.
     */
    public final ByteReader scratchBuffer;
    /**
     * Maps a stream id (the low byte of the start code) to its StreamState; ids with no matching
     * reader never get an entry, so their packets are skipped.
     */
    public final SparseArray streamReaders;
    public final ScrReader scrReader;

    /**
     * Once set, no new streams are registered, and endTracks has been called on the output.
     */
    public boolean tracksEnded;
    public boolean hasAudio;
    public boolean hasVideo;
    /**
     * Position of the packet that most recently registered a new stream; the 8192-byte cutoff
     * counts from it when both audio and video exist.
     */
    public long firstPacketPosition;

    public TimestampSeeker seekHandler;
    public TrackSelection extractorOutput;
    public boolean seekMapSent;

    public PsExtractor() {
        this.timestampAdjuster = new TimeAdjuster(0L);
        this.scratchBuffer = new ByteReader(4096);
        this.streamReaders = new SparseArray();
        this.scrReader = new ScrReader();
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        int bytesToRead;

        Checks.checkNotNull(this.extractorOutput);
        // A length of -1 means unknown, which skips the SCR duration phase entirely.
        long inputLength = ((DefaultExtractorInput) input).length;

        boolean hasLength = inputLength != -1L;
        ScrReader scrReader = this.scrReader;

        // Phase order: last SCR from a backward scan of the final window, then first SCR from a
        // forward scan at offset 0, then the duration. Each step returns 0 to be called again, or
        // 1 after storing a seek target.
        if (hasLength && !scrReader.finished) {
            if (scrReader.lastScrRead) {
                // No SCR near the end means no duration can be derived, so the phase finishes at
                // once.
                if (scrReader.lastScr == -9223372036854775807L) {
                    scrReader.finishRead((DefaultExtractorInput) input);
                    return 0;
                }
                if (!scrReader.firstScrRead) {
                    // Scan forward from the start of the stream for the first pack header SCR
                    DefaultExtractorInput dInput = (DefaultExtractorInput) input;
                    // The window is at most 20000 bytes, so a 5000-byte stream is read whole.
                    bytesToRead = (int) Math.min(20000L, dInput.length);
                    // Returning 1 asks the caller to move the input to offset 0 and call read
                    // again.
                    if (dInput.position != 0L) {
                        seekPosition.position = 0L;
                        return 1;
                    }

                    scrReader.buffer.reset(bytesToRead);
                    dInput.peekOffset = 0;
                    ByteReader b = scrReader.buffer;
                    dInput.peekFully(b.data, 0, bytesToRead, false);

                    int offset = b.position;
                    int limit = b.limit;
                    long scr;
                    while (true) {
                        // Stopping three bytes before the limit keeps peekIntAt from reading past
                        // the peeked data.
                        if (offset >= limit - 3) {
                            scr = -9223372036854775807L;
                            break;
                        }
                        // A start code whose SCR is rejected does not end the scan; the scan
                        // resumes at the next byte.
                        if (ScrReader.peekIntAt(b.data, offset) == 442) {
                            b.setPosition(offset + 4);
                            long scrVal = ScrReader.readScr(b);
                            if (scrVal != -9223372036854775807L) {
                                scr = scrVal;
                                break;
                            }
                        }
                        offset++;
                    }

                    scrReader.firstScr = scr;
                    scrReader.firstScrRead = true;
                    return 0;
                }
                long firstScr = scrReader.firstScr;
                // Without a first SCR, no duration is stored.
                if (firstScr == -9223372036854775807L) {
                    scrReader.finishRead((DefaultExtractorInput) input);
                    return 0;
                }
                // The duration is the forward-adjusted last SCR minus the adjusted first SCR, both
                // through the ScrReader's own adjuster. For example, values that adjust to
                // 10,000,000 and 2,000,000 give a durationUs of 8,000,000.
                long firstTime = scrReader.adjuster.adjust(firstScr);
                long scrDiff = (scrReader.adjuster.adjustForward(scrReader.lastScr)) - firstTime;
                scrReader.durationUs = scrDiff;

                scrReader.finishRead((DefaultExtractorInput) input);
                return 0;
            } else {
                // Scan backward from the end of the stream for the last pack header SCR
                DefaultExtractorInput dInput = (DefaultExtractorInput) input;
                long duration = dInput.length;
                // For a 1,000,000-byte stream the window is 20000 bytes starting at 980,000;
                // shorter streams are read from offset 0.
                bytesToRead = (int) Math.min(20000L, duration);
                long startOffset = duration - (long) bytesToRead;
                if (dInput.position != startOffset) {
                    seekPosition.position = startOffset;
                    return 1;
                }
                scrReader.buffer.reset(bytesToRead);
                dInput.peekOffset = 0;
                ByteReader b = scrReader.buffer;
                dInput.peekFully(b.data, 0, bytesToRead, false);

                // The scan starts at the last offset that still has four bytes and moves toward
                // the window start, so the pack header nearest the end wins.
                int idx = b.limit - 4;
                long scr;
                while (true) {
                    if (idx < b.position) {
                        scr = -9223372036854775807L;
                        break;
                    }
                    if (ScrReader.peekIntAt(b.data, idx) == 442) {
                        b.setPosition(idx + 4);
                        long scrVal = ScrReader.readScr(b);
                        if (scrVal != -9223372036854775807L) {
                            scr = scrVal;
                            break;
                        }
                    }
                    idx--;
                }

                scrReader.lastScr = scr;
                scrReader.lastScrRead = true;
                return 0;
            }
        }

        // The seek map is published only once, on the first read after the SCR phase, or on the
        // very first read when the length is unknown.
        if (!this.seekMapSent) {
            this.seekMapSent = true;
            long scrHybrid = scrReader.durationUs;
            if (scrHybrid != -9223372036854775807L) {
                // A known duration gives a TimestampSeeker spanning the whole input length; its
                // seekMap goes to the output, and the seeker is kept for pending seeks.
                TimestampSeeker tseeker = new TimestampSeeker(
                        new ColumnNameMapper(14),
                        new ParamBinder(scrReader.adjuster),
                        scrHybrid,
                        scrHybrid + 1L,
                        0L,
                        inputLength,
                        188L,
                        1000
                );
                this.seekHandler = tseeker;
                this.extractorOutput.setSeekMap(tseeker.seekMap);
            } else {
                this.extractorOutput.setSeekMap(new UnseekableSeekMap(scrHybrid));
            }
        }

        TimestampSeeker handler = this.seekHandler;
        // While a timestamp seek is pending, each read is delegated to the seeker instead of
        // parsing packets.
        if (handler != null && handler.pendingSeek != null) {
            return handler.handlePendingSeek((DefaultExtractorInput) input, seekPosition);
        }

        DefaultExtractorInput dInput = (DefaultExtractorInput) input;
        // Resetting the peek offset makes every peek below start at the current read position.
        dInput.peekOffset = 0;

        long remaining = hasLength ? inputLength - dInput.getPeekPosition() : -1L;
        // Fewer than four remaining bytes cannot hold a start code, so reading ends.
        if (remaining != -1L && remaining < 4L) {
            return -1;
        }

        ByteReader buf = this.scratchBuffer;
        // The peek allows end of input, so a false result means the input ended cleanly.
        if (!dInput.peekFully(buf.data, 0, 4, true)) {
            return -1;
        }

        buf.setPosition(0);
        int startCode = buf.readInt();

        // End of stream code
        if (startCode == 441) {
            return -1;
        }
        // Pack header: skip it including its stuffing bytes
        if (startCode == 442) {
            dInput.peekFully(buf.data, 0, 10, false);
            buf.setPosition(9);
            // Index 9 here is byte 13 of the pack header, counting the 4 start-code bytes already
            // peeked. Its low 3 bits give the stuffing length, so 2 stuffing bytes mean 16 bytes
            // are skipped.
            dInput.skipFully((buf.readUnsignedByte() & 7) + 14);
            return 0;
        }
        // System header: skip it
        if (startCode == 443) {
            dInput.peekFully(buf.data, 0, 2, false);
            buf.setPosition(0);
            // The two peeked bytes follow the 4-byte start code and give the header length, so a
            // length of 12 skips 18 bytes.
            dInput.skipFully(6 + buf.readUnsignedShort());
            return 0;
        }

        // The upper three bytes are not the 00 00 01 prefix, so the input advances one byte to
        // resynchronise.
        if ((startCode & -256) >> 8 != 1) {
            dInput.skipFully(1);
            return 0;
        }

        // For example, start code 0x000001E0 gives stream id 224.
        int streamId = startCode & 255;
        StreamState streamState = (StreamState) this.streamReaders.get(streamId);

        if (!this.tracksEnded) {
            if (streamState == null) {
                PesReader reader = null;
                // Id 189 gets a PrivateStreamReader. Ids with (code & 224) == 192, that is 192 to
                // 223, get an AudioPesReader. Ids with (code & 240) == 224, that is 224 to 239,
                // get a VideoPesReader. Any other id gets no reader.
                if (streamId == 189) {
                    reader = new PrivateStreamReader();
                    this.hasAudio = true;
                    this.firstPacketPosition = dInput.position;
                } else if ((startCode & 224) == 192) {
                    reader = new AudioPesReader(null, 0);
                    this.hasAudio = true;
                    this.firstPacketPosition = dInput.position;
                } else if ((startCode & 240) == 224) {
                    reader = new VideoPesReader(null);
                    this.hasVideo = true;
                    this.firstPacketPosition = dInput.position;
                }

                if (reader != null) {
                    TrackIdGenerator gen = new TrackIdGenerator(streamId, 256);
                    reader.registerTracks(this.extractorOutput, gen);
                    streamState = new StreamState(reader, this.timestampAdjuster);
                    this.streamReaders.put(streamId, streamState);
                }
            }

            // With both audio and video seen, tracks end 8192 bytes past the latest new stream; a
            // packet at 5000 gives a cutoff of 13192. Otherwise tracks end after 1,048,576 bytes.
            long threshold = (this.hasAudio && this.hasVideo) ? this.firstPacketPosition + 8192L : 1048576L;
            if (dInput.position > threshold) {
                this.tracksEnded = true;
                this.extractorOutput.endTracks();
            }
        }

        dInput.peekFully(buf.data, 0, 2, false);
        buf.setPosition(0);
        // The PES length field plus 6 bytes for the start code and the length field itself, so a
        // field of 100 gives 106.
        int pesLength = buf.readUnsignedShort() + 6;
        if (streamState == null) {
            // Packets of streams without a reader are skipped whole.
            dInput.skipFully(pesLength);
            return 0;
        }

        buf.reset(pesLength);
        // The whole packet is consumed here, so an early return below drops it.
        dInput.readFully(buf.data, 0, pesLength, false);
        buf.setPosition(6);
        BitReader bitReader = streamState.headerBits;
        buf.readBytes(bitReader.data, 0, 3);
        bitReader.setPosition(0);
        // The first flags byte is skipped. The top two bits of the second byte are the PTS and DTS
        // flags, and the third byte is the header data length.
        bitReader.skipBits(8);
        streamState.ptsFlag = bitReader.readBit();
        streamState.dtsFlag = bitReader.readBit();
        bitReader.skipBits(6);
        int extDataLen = bitReader.readBits(8);
        // A header length larger than the bit buffer or than the bytes left in the packet abandons
        // the packet, after restoring the buffer limit.
        if (extDataLen > bitReader.data.length || extDataLen > buf.limit - buf.position) {
            buf.setLimit(buf.data.length);
            return 0;
        }
        buf.readBytes(bitReader.data, 0, extDataLen);
        bitReader.setPosition(0);
        // Packets without a PTS are passed on with time 0.
        streamState.timeUs = 0L;

        if (streamState.ptsFlag) {
            // 33-bit PTS split into 3 + 15 + 15 bits with marker bits in between
            bitReader.skipBits(4);
            long pts = (long) bitReader.readBits(3);
            bitReader.skipBits(1);
            pts = (pts << 15) | (long) bitReader.readBits(15);
            bitReader.skipBits(1);
            pts = (pts << 15) | (long) bitReader.readBits(15);
            bitReader.skipBits(1);

            // Only the first DTS of each stream is fed to the adjuster, ahead of the PTS, and its
            // return value is unused; seek clears seenFirstDts.
            if (!streamState.seenFirstDts && streamState.dtsFlag) {
                bitReader.skipBits(4);
                long dts = (long) bitReader.readBits(3);
                bitReader.skipBits(1);
                dts = (dts << 15) | (long) bitReader.readBits(15);
                bitReader.skipBits(1);
                dts = (dts << 15) | (long) bitReader.readBits(15);
                bitReader.skipBits(1);
                TimeAdjuster ts = streamState.adjuster;
                ts.adjust(dts);
                streamState.seenFirstDts = true;
            }
            streamState.timeUs = streamState.adjuster.adjust(pts);
        }

        PesReader pesReader = streamState.reader;
        // The reader gets the payload from the current buffer position, which is past the PES
        // header, between started and finished calls carrying the packet time.
        pesReader.packetStarted(streamState.timeUs, 4);
        pesReader.consumePacket(buf);
        pesReader.packetFinished(false);
        // Restores the limit to the full array for the next read.
        buf.setLimit(buf.data.length);

        return 0;
    }

    @Override
    public final boolean sniff(ExtractorInput input) throws IOException {
        byte[] probe = new byte[14];

        DefaultExtractorInput dInput = (DefaultExtractorInput) input;
        dInput.peekFully(probe, 0, 14, false);

        // The first four bytes must be the pack start code; the checks after it test fixed marker
        // bits of the pack header.
        if (442 != ((probe[0] & 255) << 24 | (probe[1] & 255) << 16 | (probe[2] & 255) << 8 | probe[3] & 255)) {
            return false;
        }
        if ((probe[4] & 196) != 68) return false;
        if ((probe[6] & 4) != 4) return false;
        if ((probe[8] & 4) != 4) return false;
        if ((probe[9] & 1) != 1) return false;
        if ((probe[12] & 3) != 3) return false;

        // Skips the stuffing bytes counted in the low 3 bits of byte 13, then requires the next
        // three bytes to be the 00 00 01 start-code prefix.
        dInput.advancePeek(probe[13] & 7, false);
        dInput.peekFully(probe, 0, 3, false);

        return 1 == ((probe[0] & 255) << 16 | (probe[1] & 255) << 8 | probe[2] & 255);
    }

    @Override
    public final void init(TrackSelection output) {
        this.extractorOutput = output;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void seek(long newPosition, long newTimeUs) {
        boolean needsAdjustment;
        TimeAdjuster tsAdj = this.timestampAdjuster;
        synchronized (tsAdj) {
            needsAdjustment = tsAdj.offset == -9223372036854775807L;
        }

        if (!needsAdjustment) {
            long current = tsAdj.getFirstTimestamp();
            needsAdjustment = current != -9223372036854775807L && current != 0L && current != newTimeUs;
        }

        // The adjuster is reset when it has no offset yet, or when its first timestamp is known,
        // non-zero and different from the seek time; a first timestamp of 0 leaves it as is.
        if (needsAdjustment) {
            tsAdj.reset(newTimeUs);
        }

        TimestampSeeker seeker = this.seekHandler;
        if (seeker != null) {
            seeker.setSeekTarget(newTimeUs);
        }

        // Each stream reads its first DTS again after the seek, and its reader's seek is called.
        for (int i = 0; i < this.streamReaders.size(); i++) {
            StreamState ss = (StreamState) this.streamReaders.valueAt(i);
            ss.seenFirstDts = false;
            ss.reader.seek();
        }
    }
}
