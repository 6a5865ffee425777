/*
 * Holds the process-wide impression queue and loads it from impressionQueue.json in an obleno
 * folder under the app's files directory, parsing with Gson. init must run before cacheDir or
 * queueFile are used, and its failures are logged, not thrown.
 */
package obleno.impressions;

import android.content.Context;

import app.format.MessageFormat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.Charset;
import java.util.Iterator;

import app.logging.LogLevel;
import app.logging.Logger2;

import app.logging.LogUtils;

public final class QueueStore {

    /**
     * Single shared instance; init replaces its queue field wholesale on a successful load, so a
     * reference to the old queue object no longer sees the loaded items.
     */
    public final static QueueStore INSTANCE = new QueueStore();
    public ImpressionQueue queue = new ImpressionQueue();
    /**
     * Set by init; null until init has run.
     */
    public static File cacheDir;
    public static File queueFile;

    static {
        Charset.forName("UTF-8");
    }

    /**
     * Loads files/obleno/impressionQueue.json into INSTANCE.queue. If Gson cannot be created or
     * the file cannot be read, it returns early and the queue keeps its current contents.
     */
    public static void init(Context context) {
        cacheDir = new File(context.getFilesDir(), "obleno");
        queueFile = new File(cacheDir, "impressionQueue.json");
        Gson gson = null;
        try{
            GsonBuilder b = new GsonBuilder();
            // Dates use a date-time pattern ending in a numeric zone offset.
            b.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            gson = b.create();
        } catch (NoClassDefFoundError e) {
            Logger2.log(LogLevel.DEVELOPER_ERRORS, "SafeReporting", LogUtils.newBuilder("Could not create gson. Missing implementation 'com.google.code.gson:gson:x.x.x' from gradle. Exception: ").append(e.getClass().getSimpleName()).append(" : ").append(e.getLocalizedMessage()).toString());
        } catch (Throwable e) {
            StringBuilder message = LogUtils.newBuilder("Could not create gson with exception: ");
            LogUtils.appendException(" : ", message, e);
            Logger2.log(LogLevel.ERRORS, "SafeReporting", message.append(e.getLocalizedMessage()).toString());
        }
        if (gson == null) {
            return;
        }

        ImpressionQueue loaded;
        try {
            loaded = gson.fromJson(new FileReader(queueFile), ImpressionQueue.class);
            // Gson yields null for an empty document, so an empty file leaves the existing queue
            // in place.
            if (loaded == null) {
                return;
            }
            INSTANCE.queue = loaded;
        } catch (Exception e) {
            Logger2.log(LogLevel.ERRORS, "SafeReporting", ("Could not read request queue: " + e.getMessage()));
            return;
        }

        Iterator iterator = loaded.items.iterator();
        if (iterator.hasNext()) {
            MessageFormat.checkValue(iterator.next());
            throw null;
        }
    }
}
