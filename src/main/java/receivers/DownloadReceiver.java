package receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ads.permission.ImageDownloadAction;

/**
 * Completion of a download an action started: kind 1 is an ImageDownloadAction, which reports
 * "completed" and finishes once its own download is done.
 */
public final class DownloadReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public DownloadReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ImageDownloadAction action = (ImageDownloadAction) target;
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        if (id != action.downloadId) {
            return;
        }
        try {
            context.unregisterReceiver(this);
        } catch (Exception ignored) {
        }
        action.setStatus("completed");
        action.finish();
    }
}
