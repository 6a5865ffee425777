/*
 * A function object with two shared instances chosen by `type`. Type 0 adds the error item to a
 * lazy list, and any other type enables JavaScript and DOM storage on a WebView and turns off its
 * cache.
 */
package app.webview

import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.foundation.lazy.LazyListScope
import kotlin.jvm.internal.Lambda

class WebConfigLambda(val type: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    companion object {
        val webSettingsConfig = WebConfigLambda(1)
        val lazyColumnConfig  = WebConfigLambda(0)
    }

    override fun invoke(arg: Any?) {
        when (type) {
            0 -> {
                val lsi: LazyListScope = arg as LazyListScope
                lsi.item {
                    ErrorItemContent()
                }
            }
            else -> {
                val wv: WebView = arg as WebView
                wv.settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    // With no cache, every load goes to the network, so pages can't be shown from
                    // stored copies.
                    cacheMode = WebSettings.LOAD_NO_CACHE
                }
            }
        }


    }

}
