/*
 * Adapts a no-argument function to an Adobe callback: the incoming value is cast to Boolean
 * according to kind, then ignored, and the wrapped function runs. A non-Boolean value makes the
 * cast throw before it runs.
 */
package app.analytics2

import com.adobe.marketing.mobile.AdobeCallback
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CallbackAdapter(lambda: Lambda<*>, val kind: Int) : AdobeCallback<Any?> {
    val callback: Function0<*> = lambda as Function0<*>

    override fun call(value: Any?) {
        when (this.kind) {
            0 -> {
                val isPrivacyOptedOut = value as Boolean?
                callback.invoke()
            }
            else -> {
                val shouldUpload = value as Boolean?
                callback.invoke()
            }
        }
    }
}
