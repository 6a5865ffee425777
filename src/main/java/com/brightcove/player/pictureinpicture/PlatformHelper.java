package com.brightcove.player.pictureinpicture;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;

import com.google.android.gms.cast.CastRemoteDisplayLocalService;

/**
 * Wraps framework calls that are only available on newer Android platform versions.
 *
 */
public abstract class PlatformHelper {

    public static void registerContextReceiver(Context context,
        BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Creates and returns the notification channel for GMS Core notifications.
     *
     * @param channelName The name of the channel being created
     * @return The notification channel
     */
    public static NotificationChannel createAvailabilityChannel(String channelName) {
        // getAvailabilityChannel looks the channel up by this same id, so the two strings must
        // stay equal.
        return new NotificationChannel("com.google.android.gms.availability",
            channelName, NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * Creates and returns the notification channel for offline notifications.
     *
     * @return The notification channel.
     */
    public static NotificationChannel createOfflineChannel() {
        // getOfflineChannel looks the channel up by this same id, so the two strings must stay
        // equal.
        return new NotificationChannel("offline_notification_channel",
            "AdMob Offline Notifications", NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Constructs NotificationChannel object from args.
     *
     * @param importance The importance of the channel
     * @param channelId The id of the channel
     * @param channelName The human-readable name of the notification channel
     * @return The notification channel
     */
    public static NotificationChannel createChannel(int importance, String channelId,
        String channelName) {
        return new NotificationChannel(channelId, channelName, importance);
    }

    /**
     * Retrieves the {@link NotificationChannel} that the offline cache uses.
     *
     * @param notificationManager the notification manager to query
     * @return offline channel
     */
    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        // Returns null if the channel has not been created yet.
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static PictureInPictureParams.Builder newPictureInPictureParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static RemoteAction createRemoteAction(Icon icon, String title, String contentDescription,
        PendingIntent intent) {
        return new RemoteAction(icon, title, contentDescription, intent);
    }

    public static Intent registerReceiverForIntent(Context context, BroadcastReceiver receiver,
        IntentFilter filter) {
        // Returns the current sticky intent that matches the filter, or null if there is none.
        return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void enterPictureInPictureMode(Activity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }

    public static void registerExportedReceiver(Activity activity, BroadcastReceiver receiver,
        IntentFilter filter) {
        // RECEIVER_EXPORTED lets broadcasts from other apps reach this receiver.
        activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void setStorageNotLowRequired(JobInfo.Builder builder) {
        // The job is only run while the device is not low on storage.
        builder.setRequiresStorageNotLow(true);
    }

    public static void registerServiceReceiver(CastRemoteDisplayLocalService service,
        BroadcastReceiver receiver, IntentFilter filter) {
        service.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Creates and returns the notification channel for cast media notifications
     *
     * @param channelName The human-readable name of the notification channel
     * @return The notification channel
     */
    public static NotificationChannel createCastMediaChannel(final String channelName) {
        return new NotificationChannel("cast_media_notification",
            channelName, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Creates and returns the notification channel for cast remote display service
     *
     * @param channelName The human-readable name of the notification channel
     * @return The notification channel
     */
    public static NotificationChannel createCastRemoteDisplayChannel(
        final String channelName) {
        return new NotificationChannel("cast_remote_display_local_service",
            channelName, NotificationManager.IMPORTANCE_LOW);
    }

    /**
     * Retrieves the {@link NotificationChannel} that GMS Core notifications use.
     *
     * @param notificationManager the notification manager to query
     * @return GMS Core availability channel
     */
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    /**
     * Does nothing.
     */
    public static void initialize() {
        return;
    }

    /**
     * Does nothing.
     */
    public static void reset() {
        return;
    }
}
