/*
 * Static helpers that create a platform Notification.MediaStyle, fill it from compact action
 * indices and a MediaSessionCompat token, and attach it to a Notification.Builder. buildStyle
 * mutates the style it receives and returns that same object, so callers chain createMediaStyle,
 * buildStyle and setStyleOn.
 */
package app.media;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public abstract class MediaStyleApi {
    public static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }

    public static Notification.MediaStyle buildStyle(
            Notification.MediaStyle style,
            int[] compactActionIndices,
            MediaSessionCompat.Token token) {
        // A null array or null token skips that setting and leaves the style's default.
        if (compactActionIndices != null) {
            setCompactActions(style, compactActionIndices);
        }
        if (token != null) {
            // The token's getToken() is cast to the platform token type, so any other type throws
            // ClassCastException.
            setMediaSession(style, (MediaSession.Token) token.getToken());
        }
        return style;
    }

    public static void setMediaSession(Notification.MediaStyle style, MediaSession.Token token) {
        style.setMediaSession(token);
    }

    public static void setStyleOn(Notification.Builder builder, Notification.MediaStyle style) {
        builder.setStyle(style);
    }

    public static void setCompactActions(Notification.MediaStyle style, int... actions) {
        style.setShowActionsInCompactView(actions);
    }
}
