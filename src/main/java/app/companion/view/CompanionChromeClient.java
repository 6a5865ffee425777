/*
 * Watches page-load progress of the companion web views. When a page reaches 100, it swaps that
 * web view in as the visible one, drops the old view and tells the companion view the page has
 * loaded.
 */
package app.companion.view;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Handle progress/rendering
 */
public final class CompanionChromeClient extends WebChromeClient {
    public final CompanionView companionView;

    public CompanionChromeClient(CompanionView companionView) {
        this.companionView = companionView;
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int i) {
        if (i == 100) {
            CompanionView companionView = this.companionView;
            View view = companionView.currentView;
            // A view that is already current is skipped, so repeated 100 callbacks for the same
            // page do not run onPageLoaded again.
            if (view != webView) {
                companionView.removeWebView(view);
                companionView.currentView = webView;
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                    webView.bringToFront();
                }
                companionView.pendingView = null;
                companionView.onPageLoaded();
                CompanionView.refreshAdData(companionView);
            }
        }
    }
}
