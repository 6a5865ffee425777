/*
 * Handles navigation and loading events for each companion WebView. Link clicks are handed to the
 * system as view intents instead of loading in place. Favicon requests are answered locally, and a
 * load error triggers the companion view's fallback reload. Each page start posts a task on the
 * companion view to run after 5 seconds, and the loading flag tracks whether onPageFinished has
 * run since then.
 */
package app.companion.view;

import app.dratabex.RegistrationState;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.logging.LogUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Locale;

/**
 * Handle view events
 */
public final class CompanionWebViewClient extends WebViewClient {
    public final CompanionView companionView;
    /**
     * True from construction and from each page start until onPageFinished; the delayed task is
     * handed this client.
     */
    public boolean loading = true;

    public CompanionWebViewClient(CompanionView companionView) {
        this.companionView = companionView;
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // javascript: URLs stay in the WebView; returning false lets the WebView run them.
        if (str.startsWith("javascript:")) {
            return false;
        }
        CompanionView companionView = this.companionView;
        LogLevel logLevel = LogLevel.ERRORS;
        String logTag = companionView.logTag;
        if (str.isEmpty()) {
            Logger2.log(logLevel, logTag, "Could not start native intent. Invalid URL!!!");
        } else {
            // Links are opened outside of the companion view
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
            intent.setFlags(268435456);
            // A missing app for the URL is logged separately from any other launch failure, and
            // neither is rethrown.
            try {
                companionView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger2.log(logLevel, logTag, "ActivityNotFoundException! Could not start native intent with url = ".concat(str));
            } catch (Exception e) {
                LogUtils.logException(e,
                        new StringBuilder().append("Could not start native intent with url = ").append(str)
                        .append(" with exception: "), logTag);
            }
        }
        // Returning true for every other URL, including empty or unopenable ones, keeps the
        // WebView from navigating away from the companion content.
        return true;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        this.loading = true;
        // The task receives this client, the WebView and the URL, and is posted on the companion
        // view 5000 ms later; postDelayed returns false when the task could not be queued.
        RegistrationState timeoutTask = new RegistrationState(this, 12, webView, str);
        CompanionView companionView = this.companionView;
        if (!companionView.postDelayed(timeoutTask, 5000L)) {
            Logger2.log(LogLevel.ERRORS, companionView.logTag, "Error creating the timeout!!!");
        }
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        this.loading = false;
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        // Matches any URL containing "/favicon.ico" in any case, main frame included, unlike the
        // request-based variant below.
        if (str.toLowerCase(Locale.ROOT).contains("/favicon.ico")) {
            try {
                // A response with no data answers the favicon request without a network fetch.
                return new WebResourceResponse("image/png", null, null);
            } catch (Exception e) {
                LogLevel logLevel = LogLevel.ERRORS;
                String str2 = this.companionView.logTag;
                StringBuilder sb = new StringBuilder();
                LogUtils.appendException(e, sb, ": ");
                LogUtils.logException(e, sb, logLevel, str2);
                return null;
            }
        }
        return null;
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Only subresource requests whose path equals /favicon.ico, ignoring case, are answered.
        if (!webResourceRequest.isForMainFrame() && webResourceRequest.getUrl().getPath().equalsIgnoreCase("/favicon.ico")) {
            try {
                return new WebResourceResponse("image/png", null, null);
            } catch (Exception e) {
                LogLevel logLevel = LogLevel.ERRORS;
                String str = this.companionView.logTag;
                StringBuilder sb = new StringBuilder();
                LogUtils.appendException(e, sb, ": ");
                LogUtils.logException(e, sb, logLevel, str);
                return null;
            }
        }
        return null;
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        // Logs the description and the failing URL, then reloads with the fallback URL if one is
        // stored.
        CompanionView companionView = this.companionView;
        companionView.logReceivedError(str, str2);
        companionView.reloadWithFallback();
    }

}
