package player.metrics;

import android.media.metrics.LogSessionId;

import util.Assertions;
import util.BuildInfo;

/**
 * Wraps a LogSessionId. The no-argument form has no session and is allowed only below API 31.
 */
public final class SessionIdHolder {
    public final PlaybackSessionId session;

    // Touches the pre-API-31 holder or the unset session id when the class loads; nothing is kept.
    static {
        if (BuildInfo.sdkInt < 31) {
            new SessionIdHolder();
        } else {
            int unset = PlaybackSessionId.unset;
        }
    }

    public SessionIdHolder() {
        // Fails on API 31 and above, where a LogSessionId must be supplied.
        Assertions.checkState(BuildInfo.sdkInt < 31);
        this.session = null;
    }

    public SessionIdHolder(LogSessionId logSessionId) {
        this.session = new PlaybackSessionId(logSessionId);
    }
}
