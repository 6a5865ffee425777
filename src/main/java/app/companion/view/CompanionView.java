/*
 * Shows one piece of companion content inside a frame layout, either a web page or a bitmap. A
 * load request first passes checkOutOfContext and requestCompanionView, which store the primary
 * and fallback URLs and decide whether loading may go ahead. Web content then goes into a hidden
 * pending WebView that CompanionChromeClient promotes to currentView at full progress; an image
 * goes straight into an image view. The state field tracks this: 3 while loading, 2 once shown, 4
 * when a request is refused or out of context, and 0 after destroy. Errors reload with the
 * fallback URL, and onPageLoaded reveals the owning in-app dialog.
 */
package app.companion.view;

import app.inappmessage.DialogHolder;
import app.inappmessage.InAppDialog;
import app.inappmessage.StyledView;
import app.obleno.sdk.OblenoSdk;
import app.ads3.AdRequestManager;
import app.logging.LogUtils;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.format.MessageFormat;
import app.adupdate.AdUpdateRunnable;
import app.net.UrlResult;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import java.util.Locale;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public abstract class CompanionView extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public Object companionAd;
    /** Set by the in-app dialog: wrap bare markup in a page, fit it to the width, the display mode. */
    public boolean wrapHtml;
    public boolean fitToWidth;
    public int displayMode;
    /** The URL and markup last given to loadUrl and loadHtml. */
    public String url;
    public String content;
    public CompanionListener companionListener;
    /**
     * The view now shown; it is removed and replaced when new content finishes loading.
     */
    public View currentView;
    public String fallbackUrl;
    public String logTag;
    public boolean preprocessingHtml;
    /**
     * Web view still loading; it stays hidden until it is promoted to currentView or removed by
     * the next load.
     */
    public View pendingView;
    public String resourceUrl;
    /**
     * Volatile so reads on one thread see writes made on another; the writes here are plain
     * assignments, not atomic updates.
     */
    public volatile int state;
    /**
     * When true, requestCompanionView refuses every request.
     */
    public volatile boolean inactive;

    @Override // android.view.ViewGroup, android.view.View
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
    }

    public static void release(CompanionView companionView) {
        companionView.getAdData();
        companionView.setOnClickListener(null);
    }

    /**
     * Logs the error against resourceUrl and reloads with the fallback URL. Code -2 yields the
     * timeout message; any other code, for example 404 or the -100 used by showFetchResult, yields
     * "General Error".
     */
    public static void handleError(CompanionView companionView, int i) {
        companionView.setOnClickListener(null);
        String str = "General Error";
        if (i == -2) {
            str = MessageFormat.build(LogUtils.newBuilder("The request timed out! timeout= "), AdRequestManager.logLevel, " ms. ");
        }
        companionView.logReceivedError(str, companionView.resourceUrl);
        companionView.reloadWithFallback();
    }

    public CompanionView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Adds a hidden image view that fills the frame and center-crops the bitmap; the caller makes
     * it visible.
     */
    public final ImageView addImageView(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setVisibility(View.GONE);
        imageView.setImageBitmap(bitmap);
        addView(imageView);
        return imageView;
    }

    /**
     * Stops a WebView's loading before detaching it. Null is ignored, and any failure is logged
     * rather than thrown, so callers can pass currentView or pendingView without checks.
     */
    public final void removeWebView(View view) {
        if (view != null) {
            try {
                if (view instanceof WebView) {
                    ((WebView) view).stopLoading();
                }
                removeView(view);
            } catch (Throwable th) {
                StringBuilder sb = new StringBuilder();
                LogUtils.appendException(": ", sb, th);
                LogUtils.logException(this.logTag, sb, th);
            }
        }
    }

    public final boolean requestCompanionView(String str, String str2) {
        this.resourceUrl = str;
        this.fallbackUrl = str2;
        // This only logs; a missing URL does not stop the request from going on.
        if ((str == null || str.isEmpty()) && (this.fallbackUrl == null || this.fallbackUrl.isEmpty() || this.resourceUrl != null)) {
            Logger2.logEvent(LogLevel.ERRORS, this.logTag, "companion_request", 5, "bad url request", null);
        }
        // Returns true only when the view is not inactive and the app is in the foreground; then
        // state is left unchanged and nothing is posted. Otherwise state becomes 4, an update is
        // posted and false is returned.
        if (!this.inactive && OblenoSdk.isTrackingEnabled()) {
            return true;
        }
        // Both refusal cases end here, an inactive view or an app in the background, but only the
        // background case is logged below.
        this.state = 4;
        new Handler(Looper.getMainLooper()).post(new AdUpdateRunnable(this, 1));
        if (!OblenoSdk.isTrackingEnabled()) {
            Logger2.log(LogLevel.INFORMATIONAL, this.logTag, "companion view request is ignored because the app is in background");
        }
        return false;
    }

    /**
     * Returns false as soon as any argument is non-null and leaves everything untouched. With all
     * arguments null, or none at all, it clears both stored URLs and returns true. If state is
     * already 1 or 4 nothing else happens; otherwise state becomes 4 and two AdUpdateRunnables,
     * with 1 and then 0, are posted to the main thread.
     */
    public final boolean checkOutOfContext(String... strArr) {
        for (String str : strArr) {
            if (str != null) {
                return false;
            }
        }
        this.fallbackUrl = null;
        this.resourceUrl = null;
        // Keeps the updates from being posted again when state is already 1 or 4.
        for (int i : new int[]{1, 4}) {
            if (this.state == i) {
                return true;
            }
        }
        this.state = 4;
        new Handler(Looper.getMainLooper()).post(new AdUpdateRunnable(this, 1));
        new Handler(Looper.getMainLooper()).post(new AdUpdateRunnable(this, 0));
        StringBuilder b = LogUtils.newBuilder("outOfContext view = ");
        b.append(toString());
        Logger2.log(LogLevel.INFORMATIONAL, this.logTag, b.toString());
        return true;
    }

    /**
     * Example: loadCompanion(null, "b") passes checkOutOfContext because "b" is non-null, then
     * stores null and "b", and if allowed posts loadInWebView("b"). When both URLs are non-null,
     * the primary URL wins.
     */
    public final void loadCompanion(String str, String str2) {
        if (!checkOutOfContext(str, str2) && requestCompanionView(str, str2)) {
            if (str != null) {
                str2 = str;
            }
            final String loadUrl = str2;
            // Posted to the main looper because a WebView must be created and added on the UI
            // thread.
            new Handler(Looper.getMainLooper()).post(() -> loadInWebView(loadUrl));
        }
    }

    public CompanionListener getCompanionListener() {
        return this.companionListener;
    }

    /**
     * Returns the primary URL if set, else the fallback; onPageLoaded uses it for logging.
     */
    public String getCompanionResourceURL() {
        String str = this.resourceUrl;
        return str == null ? this.fallbackUrl : str;
    }

    /**
     * Builds a hidden child WebView wired to this view's chrome and web clients; it stays GONE
     * until CompanionChromeClient makes it visible.
     */
    public final WebView createWebView() {
        WebView webView = new WebView(getContext());
        // Initial scale 1, together with overview mode and a wide viewport, zooms the page out to
        // fit the view's width.
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        Drawable background = getBackground();
        // Uses the container's background color when that background is a solid ColorDrawable; any
        // other drawable gives color 0.
        webView.setBackgroundColor(background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0);
        webView.setWebChromeClient(new CompanionChromeClient(this));
        webView.setWebViewClient(new CompanionWebViewClient(this));
        webView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
        webView.setVisibility(View.GONE);
        addView(webView);
        return webView;
    }

    private Object getAdData() {
        return null;
    }

    public final void logReceivedError(String str, String str2) {
        Logger2.log(LogLevel.INFORMATIONAL, this.logTag, "onReceivedError error =" + str + "failingUrl = " + str2);
    }

    /**
     * Does nothing once content is shown (state 2). Otherwise it reissues loadCompanion with the
     * stored URLs, which may again be refused or found out of context.
     */
    public final void retryLoad() {
        if (this.state != 2) {
            getAdData();
            loadCompanion(this.resourceUrl, this.fallbackUrl);
        }
    }

    /**
     * Loads the fallback with a null primary, so requestCompanionView also clears resourceUrl and
     * getCompanionResourceURL then reports the fallback.
     */
    public final void reloadWithFallback() {
        if (this.fallbackUrl != null) {
            loadCompanion(null, this.fallbackUrl);
            Logger2.log(LogLevel.INFORMATIONAL, this.logTag, "reloading Companion View with the fallback URL");
            return;
        }
        Logger2.log(LogLevel.INFORMATIONAL, this.logTag, "reload Companion View failed. No fallback URL");
    }

    /**
     * Reached after CompanionChromeClient promotes a web page or after showFetchResult shows an
     * image.
     */
    public final void onPageLoaded() {
        this.state = 2;
        String companionResourceURL = getCompanionResourceURL();
        Logger2.log(LogLevel.INFORMATIONAL, this.logTag, "onPageFinished with url = ".concat(String.valueOf(companionResourceURL)));
        if (this.companionListener != null) {
            Logger2.log(LogLevel.INFORMATIONAL, this.logTag, "oblenoCompanionViewDidDisplayAd with url = ".concat(String.valueOf(companionResourceURL)));
            // The listener must be a DialogHolder; any other implementation throws
            // ClassCastException here, outside the try below.
            InAppDialog dialog = ((DialogHolder) this.companionListener).dialog;
            StyledView styledView = dialog.container;
            if (OblenoSdk.isInitialized(true)) {
                // Takes the dialog's container out of the scheduler's weak listener list; the loop
                // removes at most one matching entry and then stops.
                AdRequestManager requestManager = OblenoSdk.instance.scheduler;
                requestManager.removeClearedListeners();
                // Drop the first weak reference that points to the dialog's view
                int i = 0;
                while (true) {
                    ArrayList references = requestManager.listeners;
                    if (i >= references.size()) {
                        break;
                    }
                    if (((WeakReference) references.get(i)).get() == styledView) {
                        references.remove(i);
                        break;
                    }
                    i++;
                }
            }
            // Failures while animating or marking the dialog displayed are logged under
            // the DialogPresenter tag and not rethrown; a failure skips the "displayed" tracking.
            try {
                View childAt = ((ViewGroup) dialog.getWindow().getDecorView()).getChildAt(0);
                Animation animation = new AlphaAnimation(0.0F, 1.0F);
                // Fades the dialog content in over 420 ms before the dialog is marked displayed.
                animation.setDuration(420L);
                childAt.startAnimation(animation);
                InAppDialog.markDisplayed(dialog);
                dialog.tracker.onPayload(null, "displayed", null);
            } catch (Throwable th) {
                Logger2.log(LogLevel.ERRORS, "DialogPresenter",
                        LogUtils.newBuilder("Could not show dialog with reason: ").append(th.toString()).toString());
            }
        }
    }

    public void setCompanionListener(CompanionListener companionListener) {
        this.companionListener = companionListener;
    }

    public void setPreprocessingHTMLResource(boolean z) {
        this.preprocessingHtml = z;
    }

    public void setInactive(boolean z) {
        this.inactive = z;
    }

    public static void refreshAdData(CompanionView companionView) {
        companionView.getAdData();
    }


    /**
     * Replaces any pending web view with a new hidden one loading url; the chrome client swaps it in
     * at full progress.
     */
    public final void loadInWebView(String url) {
        // Discarding the older pending view means only the latest request can be promoted by the
        // chrome client.
        removeWebView(this.pendingView);
        WebView view = createWebView();
        this.pendingView = view;
        view.loadUrl(url);
        // State 3 marks a load in flight; onPageLoaded later sets it to 2.
        this.state = 3;
        Logger2.log(LogLevel.INFORMATIONAL, this.logTag, "onPageStarted with url = " + url);
    }

    /**
     * Stores url and fallback and tells whether the view may load now (it is in context and the app
     * is in the foreground); the caller then loads the content.
     */
    public final boolean loadUrl(String url, String fallback) {
        // Only url is kept here; showFetchResult later uses it as the base URL for fetched markup.
        this.url = url;
        return !checkOutOfContext(url, fallback) && requestCompanionView(url, fallback);
    }

    /**
     * Loads markup in a new hidden web view on the main thread and returns true; off the main
     * thread it returns false and the caller posts the load.
     */
    public final boolean loadHtml(String html, String baseUrl) {
        this.content = html;
        // A WebView may only be created on the main thread, hence the early false.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return false;
        }
        removeWebView(this.pendingView);
        WebView view = createWebView();
        this.pendingView = view;
        view.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null);
        this.state = 3;
        return true;
    }

    /**
     * Shows fetched companion content: an image type as an image view, anything else as markup in a
     * web view. A status other than 200 or a failure loads the fallback.
     */
    public final void showFetchResult(UrlResult result) {
        try {
            if (result.statusCode != 200) {
                handleError(this, result.statusCode);
                return;
            }
            String contentType = result.contentType;
            // A content type containing "image" in any case, for example "Image/PNG", takes the
            // bitmap path; a missing content type is treated as markup.
            if (contentType == null || !contentType.toLowerCase(Locale.ROOT).contains("image")) {
                if (!(result.body instanceof String)) {
                    handleError(this, result.statusCode);
                    return;
                }
                // Call this on the main thread: off it, loadHtml returns false and this path shows
                // nothing.
                loadHtml((String) result.body, this.url);
                return;
            }
            removeWebView(this.pendingView);
            // Unlike web content, the image is shown at once instead of waiting in pendingView.
            View view = addImageView((Bitmap) result.body);
            view.setVisibility(View.VISIBLE);
            view.bringToFront();
            removeWebView(this.currentView);
            this.currentView = view;
            this.pendingView = null;
            onPageLoaded();
        } catch (Throwable th) {
            StringBuilder sb = LogUtils.newBuilder("Exception type: ");
            LogUtils.appendException(" with message: ", sb, th);
            LogUtils.logException(this.logTag, sb, th);
            // -100 is not -2, so handleError logs "General Error" and falls back.
            handleError(this, -100);
        }
    }

    /** Removes the content views and returns to idle. */
    public void destroy() {
        // Both views are detached before the fields are nulled, so neither stays attached once its
        // reference is dropped.
        removeWebView(this.pendingView);
        removeWebView(this.currentView);
        this.pendingView = null;
        this.currentView = null;
        this.state = STATE_IDLE;
    }
}
