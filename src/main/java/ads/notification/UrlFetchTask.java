/*
 * Fetches the first URL given to the task on AsyncTask's background thread and hands a UrlResult
 * to the CompanionView listener on the main thread. The contentType field, not the response
 * header, decides whether the body is decoded as a bitmap or read as UTF-8 text. Connect and read
 * timeouts both come from AdRequestManager.logLevel. Failures become results with code -2 or -100,
 * a malformed URL is only logged, and finally disconnects and clears the connection.
 */
package ads.notification;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import app.ads3.AdRequestManager;


import app.companion.view.CompanionView;

import app.logging.LogLevel;
import app.logging.Logger2;

import app.net.UrlResult;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.concurrent.TimeoutException;

public final class UrlFetchTask extends AsyncTask {
    public static final int STATUS_NONE;
    /**
     * Open connection during a fetch; written in doInBackground and cleared under this object's
     * lock in finally.
     */
    public HttpURLConnection connection;
    /**
     * Receives results on the main thread; when it is null, results are dropped.
     */
    public CompanionView listener;
    public String contentType;

    static {
        STATUS_NONE = 0;
    }

    public void deliverResult(UrlResult urlResult) {
        CompanionView companionView = this.listener;
        if (companionView != null) {
            // The listener is read once into a local, so a later change to the field does not
            // redirect a post already queued.
            new Handler(Looper.getMainLooper()).post(() -> companionView.showFetchResult(urlResult));
        }
    }

    @Override // android.os.AsyncTask
    public Object doInBackground(Object[] params) {
        // A raw AsyncTask gets its varargs as an Object[], so each URL is cast on its own.
        Object[] urls = params;
        try {
            // Lets the TimeoutException handler below compile
            if (false) {
                throw (TimeoutException) null;
            }
            HttpURLConnection httpURLConnection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(new URL((String) urls[0]).openConnection());
            connection = httpURLConnection;
            // Both timeouts use the same value, in milliseconds as HttpURLConnection expects.
            httpURLConnection.setReadTimeout(AdRequestManager.logLevel);
            connection.setConnectTimeout(AdRequestManager.logLevel);
            // getResponseCode sends the request. For codes of 400 and up, getInputStream below
            // throws, so such replies end in the Throwable branch with -100.
            int httpCode = connection.getResponseCode();
            String encoding = connection.getContentEncoding();
            InputStream inputStream = connection.getInputStream();
            String str = this.contentType;
            // A case-insensitive match on the field, for example image/png, selects bitmap
            // decoding; the bitmap is null if the bytes are not an image.
            if (str != null && str.toLowerCase(Locale.ROOT).contains("image")) {
                deliverResult(new UrlResult(this.contentType, encoding, httpCode, BitmapFactory.decodeStream(inputStream)));
            } else {
                int responseCode = AdUtils.ZERO;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Reads in chunks of up to 1024 bytes until read returns -1; a 2500-byte body
                // might arrive as 1024, 1024 and 452.
                byte[] data = new byte[1024];
                while (true) {
                    int len = inputStream.read(data);
                    if (len == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(data, 0, len);
                }
                // The body is decoded as UTF-8 whatever the reported content encoding.
                String bodyContent = byteArrayOutputStream.toString("UTF-8");
                byteArrayOutputStream.close();
                inputStream.close();
                deliverResult(new UrlResult(this.contentType, encoding, httpCode, bodyContent));
            }
        } catch (TimeoutException e) {
            // HttpURLConnection reports its own timeouts with SocketTimeoutException, which is not
            // a TimeoutException and takes the -100 path instead.
            Logger2.log(LogLevel.ERRORS, "a", "Timeout=" + AdRequestManager.logLevel + " TimeoutException = " + e.getMessage());
            deliverResult(new UrlResult("", "", -2, ""));
        } catch (MalformedURLException e2) {
            // No result is delivered here, so the listener hears nothing for a malformed URL.
            Logger2.logEvent(LogLevel.ERRORS, "a", "companion_ad_fetcher", 4, "bad url request", null);
        } catch (Throwable e3) {
            Logger2.log(LogLevel.ERRORS, "a", "Exception type: " + e3.getClass().getSimpleName() + " with message: " + e3.getMessage());
            // -100 marks any other failure and comes with an empty type, encoding and body.
            deliverResult(new UrlResult("", "", -100, ""));
        } finally {
            // The field is read and cleared under the task's own monitor, so a connection left
            // open by any path above is disconnected here.
            synchronized (this) {
                HttpURLConnection httpURLConnection2 = connection;
                if (httpURLConnection2 != null) {
                    httpURLConnection2.disconnect();
                    connection = null;
                }
            }
        }
        // The task result is unused; output goes only through deliverResult.
        return null;
    }
}
