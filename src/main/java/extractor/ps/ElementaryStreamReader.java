/*
 * Contract for a per-stream reader: createTracks registers output tracks using an adjuster and an
 * id generator, and consume receives stream data.
 */
package extractor.ps;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.TimestampAdjuster;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator;

public interface ElementaryStreamReader {
    void consume(ParsableByteArray data);

    void createTracks(TimestampAdjuster adjuster, ExtractorOutput output, TrackIdGenerator idGenerator);
}
