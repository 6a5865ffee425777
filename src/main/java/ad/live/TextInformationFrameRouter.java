package ad.live;

import com.brightcove.player.metadata.TextInformationFrameListener;

import org.json.JSONObject;

/** Parses each ID3 text frame and hands each part of its SSAI data to the handler for it. */
public final class TextInformationFrameRouter implements TextInformationFrameListener {
    public final EventParser parser;
    public final TimelineFrameHandler timelineHandler;
    public final DateRangeListener dateRangeListener;
    public final OrchestratorFrameHandler orchestratorHandler;

    public TextInformationFrameRouter(EventParser parser, TimelineFrameHandler timelineHandler,
            DateRangeListener dateRangeListener, OrchestratorFrameHandler orchestratorHandler) {
        this.parser = parser;
        this.timelineHandler = timelineHandler;
        this.dateRangeListener = dateRangeListener;
        this.orchestratorHandler = orchestratorHandler;
    }

    @Override
    public void onTextInformationFrame(String id, String value) {
        JSONObject data = parser.parse(id, value);
        if (data == null) {
            return;
        }
        JSONObject window = data.optJSONObject("window");
        if (window != null) {
            dateRangeListener.onDateRange(window.optLong("start", 0L), window.optLong("duration", 0L));
        }
        JSONObject adBreak = data.optJSONObject("adBreak");
        if (adBreak != null) {
            timelineHandler.onAdBreak(adBreak);
        }
        orchestratorHandler.onFrameData(data);
    }
}
