/*
 * Downloads an ad image into the public Downloads folder through the system DownloadManager. It
 * uses fallbackImageURL when passFileURL is also present, as in AdActionHandler's pass file
 * fallback, and imageURL otherwise. downloadReceiver is registered for completed downloads before
 * the request is enqueued, and the manager and the returned downloadId are stored on the action.
 */
package ads.permission;

import action.InteractiveAction;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

import app.logging.LogLevel;
import app.logging.Logger2;
import app.ixtenex.FinishedAction;
import receivers.DownloadReceiver;

public final class ImageDownloadAction extends InteractiveAction {
    public long downloadId;
    public DownloadManager downloadManager;
    public final DownloadReceiver downloadReceiver = new DownloadReceiver(this, 1);

    public ImageDownloadAction(FinishedAction finishedAction) {
        super(finishedAction);
    }

    @Override
    public final void execute(Context context) {
        FinishedAction finishedAction = (FinishedAction) this.action;
        // Rejects when passFileURL is present without fallbackImageURL, or when neither
        // passFileURL nor imageURL is present.
        if ((finishedAction.params.containsKey("passFileURL") && !finishedAction.params.containsKey("fallbackImageURL")) || (!finishedAction.params.containsKey("passFileURL") && !finishedAction.params.containsKey("imageURL"))) {
            Logger2.log(LogLevel.ERRORS, "IxteNex", "imageURL missing");
            reject();
            return;
        }
        Uri parse = Uri.parse(finishedAction.params.containsKey("passFileURL") ? (String) finishedAction.params.get("fallbackImageURL") : (String) finishedAction.params.get("imageURL"));
        // The last path segment names both the saved file and the default title; for a URL ending
        // in /img/banner.png it is "banner.png".
        String lastPathSegment = parse.getLastPathSegment();
        try {
            context.registerReceiver(this.downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
            DownloadManager downloadManager = (DownloadManager) context.getSystemService("download");
            this.downloadManager = downloadManager;
            DownloadManager.Request request = new DownloadManager.Request(parse);
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            request.setNotificationVisibility(1);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, lastPathSegment);
            if (finishedAction.params.containsKey("imageTitle")) {
                request.setTitle((CharSequence) finishedAction.params.get("imageTitle"));
            } else {
                request.setTitle(lastPathSegment);
            }
            if (finishedAction.params.containsKey("imageDescription")) {
                request.setDescription((CharSequence) finishedAction.params.get("imageDescription"));
            }
            this.downloadId = downloadManager.enqueue(request);
            setStatus("started");
        } catch (Exception unused) {
            Logger2.log(LogLevel.DEVELOPER_ERRORS, "IxteNex", "Missing permission: android.permission.WRITE_EXTERNAL_STORAGE");
            reject();
        }
    }
}
