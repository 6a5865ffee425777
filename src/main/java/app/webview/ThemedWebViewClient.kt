/*
 * A WebView client that reports loading on when a navigation is intercepted and off when a page
 * becomes visible. It also reports each started page URL with any "?rssa" suffix cut off, and
 * reloads links on the site's host with the theme and zoom it was built with.
 */
package app.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient

class ThemedWebViewClient(
    val dark: Boolean,
    val zoom: Int,
    val onPageUrl: Function1<String, Unit>,
    val handleLoading: Function1<Boolean, Unit>
): AccompanistWebViewClient() {

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        handleLoading.invoke(false)
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Report the page URL without the appended display parameters.
        url?.let { if (it.indexOf("?rssa") > 0) onPageUrl(it.substring(0, it.indexOf("?rssa"))) else onPageUrl(it) }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        handleLoading(true)
        // Pages of the site are reloaded with the theme and zoom parameters.
        return if (request?.url?.host?.contains("media-portal.example") == true) {
            view?.loadUrl(
                "${request.url?.toString()}?rssa&${if (dark) "dark" else "light"}&zoom=${zoom}"
            )
            true
        } else {
            false
        }
    }

}
