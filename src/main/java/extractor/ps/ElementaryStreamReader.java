package extractor.ps;

import demux.TrackSelection;
import app.push.TrackIdGenerator;
import media.ByteReader;
import media.TimeAdjuster;

/**
 * Receives elementary stream payload. createTracks registers outputs using ids from idGenerator.
 */
public interface ElementaryStreamReader {
    void consume(ByteReader data);

    void createTracks(TimeAdjuster adjuster, TrackSelection output, TrackIdGenerator idGenerator);
}
