/*
 * Applies a media notification style in one of two variants chosen by the constructor: the
 * no-argument form treats session as a MediaSessionCompat.Token, the holder form as a
 * MediaSessionHolder. apply puts a platform Notification.MediaStyle on the builder's native
 * builder and passes along the indices given to setCompactActionIndices, so those must be set
 * before apply runs. createContentView and createBigContentView return null except in the holder
 * variant below API 21, where they build RemoteViews by hand from builder.actions through
 * createActionView.
 */
package app.media;

import app.rules.NotificationBuilder;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.graphics.drawable.IconCompat;

import app.notification.compat.NotificationAction;
import app.notification.compat.NotificationStyle;

import mediautil.BuildInfo;

import app.ads.nativeview.MediaSessionHolder;
import app.ads.nativeview.MediaStyleHelper;

public final class MediaNotificationStyle extends NotificationStyle {

    // 0: style backed by a MediaSessionCompat token, 1: style backed by a MediaSessionHolder.
    public final int variant;
    /**
     * Positions in builder.actions for the compact view; while null, the style gets no compact
     * actions and the expanded view gets no action buttons.
     */
    public int[] compactActionIndices;
    /**
     * apply casts this by variant, so a value of the other type throws ClassCastException.
     */
    public Object session;

    /**
     * session stays null here; unless the public field is set before apply, buildStyle skips
     * setMediaSession.
     */
    public MediaNotificationStyle() {
        super();
        variant = 0;
        compactActionIndices = null;
    }

    public MediaNotificationStyle(MediaSessionHolder session) {
        super();
        variant = 1;
        this.session = session;
    }

    @Override
    public final void apply(NotificationBuilder notificationBuilder) {
        switch (variant) {
            case 0: {
                int sdkInt = Build.VERSION.SDK_INT;
                Notification.Builder nativeBuilder = (Notification.Builder) notificationBuilder.nativeBuilder;
                // From API 34 the style first goes through setRemotePlaybackInfo with null, 0,
                // null and false; lower levels start from a plain MediaStyle, and both then get
                // the same indices and token.
                if (sdkInt >= 34) {
                    MediaStyleApi.setStyleOn(nativeBuilder, MediaStyleApi.buildStyle(
                            MediaStyleApi34.setRemotePlaybackInfo(MediaStyleApi.createMediaStyle(), null, 0, null, Boolean.FALSE),
                            compactActionIndices,
                            (MediaSessionCompat.Token) session));
                } else {
                    MediaStyleApi.setStyleOn(nativeBuilder, MediaStyleApi.buildStyle(
                            MediaStyleApi.createMediaStyle(),
                            compactActionIndices,
                            (MediaSessionCompat.Token) session));
                }
                return;
            }
            default:
                // Below API 21 the holder variant sets no style at all; the two content-view
                // methods build the views instead.
                if (BuildInfo.sdkInt >= 21) {
                    Notification.MediaStyle style = MediaStyleHelper.createMediaStyle();
                    int[] actionIndices = compactActionIndices;
                    MediaSessionHolder holder = (MediaSessionHolder) session;
                    Notification.MediaStyle builtStyle = MediaStyleHelper.buildStyle(style, actionIndices, holder);
                    Notification.Builder nativeBuilder = (Notification.Builder) notificationBuilder.nativeBuilder;
                    MediaStyleHelper.setStyle(nativeBuilder, builtStyle);
                    Bundle bundle = new Bundle();
                    // The compat session token is also written, as a Bundle, into the notification
                    // extras under the androidx.media3.session key; holder.compat being null
                    // throws NullPointerException here.
                    bundle.putBundle("androidx.media3.session", holder.compat.sessionToken.toBundle());
                    nativeBuilder.addExtras(bundle);
                }
                return;
        }
    }

    @Override
    public final RemoteViews createContentView() {
        // Variant 0 never supplies a custom view.
        switch (variant) {
            case 0:
                return null;
            default: {
                RemoteViews result;
                if (BuildInfo.sdkInt >= 21) {
                    result = null;
                } else {
                    // At most five actions are laid out; e.g. eight actions give five, three or
                    // fewer pick the first layout id and four or five the second.
                    int numActions = Math.min(builder.actions.size(), 5);
                    int i = 0;
                    result = standardView(numActions <= 3 ? 2131559176 : 2131559174, false);
                    // The container is emptied before adding, so whatever the layout holds there
                    // is replaced by the action buttons.
                    result.removeAllViews(2131362405);
                    if (numActions > 0) {
                        for (; i < numActions; i++) {
                            result.addView(2131362405, createActionView((NotificationAction) builder.actions.get(i)));
                        }
                    }
                    // The expanded view hides this same id.
                    result.setViewVisibility(2131361972, View.GONE);
                }
                return result;
            }
        }
    }

    @Override
    public final RemoteViews createBigContentView() {
        switch (variant) {
            case 0:
                return null;
            default: {
                RemoteViews result;
                if (BuildInfo.sdkInt >= 21) {
                    result = null;
                } else {
                    // Action buttons come only from compactActionIndices, not from builder.actions
                    // in order; when the indices are null the container is left as the layout
                    // defines it.
                    result = standardView(2131559181, true);
                    int actionCount = builder.actions.size();
                    int[] actionIndices = compactActionIndices;
                    if (actionIndices != null) {
                        // Up to three indices are used, in array order; e.g. with five actions,
                        // {4, 0, 2, 1} shows actions 4, 0 and 2.
                        int numExtraActionsToShow = Math.min(actionIndices.length, 3);
                        result.removeAllViews(2131362405);
                        if (numExtraActionsToShow > 0) {
                            for (int i = 0; i < numExtraActionsToShow; i++) {
                                if (i >= actionCount) {
                                    throw new IllegalArgumentException(String.format(
                                            "setShowActionsInCompactView: action %d out of bounds (max %d)",
                                            Integer.valueOf(i),
                                            Integer.valueOf(actionCount - 1)));
                                }
                                result.addView(2131362405,
                                        createActionView((NotificationAction) builder.actions.get(actionIndices[i])));
                            }
                        }
                    }
                    result.setViewVisibility(2131362224, View.VISIBLE);
                    result.setViewVisibility(2131361972, View.GONE);
                }
                return result;
            }
        }
    }

    public RemoteViews createActionView(NotificationAction action) {
        // An action without a PendingIntent still gets its icon and description, but its button is
        // left with no click intent.
        boolean tombstone = action.actionIntent == null;

        RemoteViews button = new RemoteViews(
                builder.context.getPackageName(),
                R.layout.notification_material_media_action);

        IconCompat actionIcon = action.getIcon();
        if (actionIcon != null) {
            // Without an icon the image view keeps what the layout defines.
            button.setImageViewResource(R.id.action0, actionIcon.f());
        }

        if (!tombstone) {
            button.setOnClickPendingIntent(R.id.action0, action.actionIntent);
        }

        // Set even when the description is null.
        button.setContentDescription(R.id.action0, action.contentDescription);

        return button;
    }

    /**
     * The varargs array is stored as given, so later writes to it by the caller show up here; a
     * call with no arguments stores an empty array, not null.
     */
    public void setCompactActionIndices(int... compactActionIndices) {
        this.compactActionIndices = compactActionIndices;
    }
}
