package app.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import app.net.RequestOptions;

/**
 * The SDK's HTTP client: sends a request (POST when it has a body, GET otherwise) and gives the
 * answer's body, or null when the answer is not 2xx or the request fails.
 */
public final class HttpClient {
    private static HttpClient instance;

    private HttpClient() {
    }

    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public String send(URL url, RequestOptions options) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (options != null && options.headers != null) {
                Iterator it = options.headers.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry header = (Map.Entry) it.next();
                    connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                }
            }
            if (options != null && options.body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                if (options.body.type == 1) {
                    connection.setRequestProperty("Content-Type", "application/json");
                }
                OutputStream out = connection.getOutputStream();
                out.write(String.valueOf(options.body.content).getBytes("UTF-8"));
                out.close();
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
