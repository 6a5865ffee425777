package app.compose

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

fun checkArgument(value: Boolean, message: String) {
    if (!value) throw IllegalArgumentException(message)
}

fun checkNonNegative(value: Int) {
    if (value < 0) throw IllegalArgumentException()
}

fun checkNotNull(value: Any?, message: String) {
    if (value == null) throw NullPointerException(message)
}

fun isSameId(value1: Int, value2: Int): Boolean {
    return value1 == value2
}

@Composable
fun isDarkTheme(): Boolean {
    val configuration = LocalConfiguration.current
    // UI_MODE_NIGHT_UNDEFINED counts as not dark.
    val nightModeFlags = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
    return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
}

@OptIn(InternalCoroutinesApi::class)
inline fun <R, T> (suspend R.() -> T).startCoroutineSafely(receiver: R, completion: Continuation<T>) {
    try {
        // The coroutine starts through the continuation's interceptor, not inline.
        createCoroutineUnintercepted(receiver, completion).intercepted()
            .resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // A failure while starting reaches completion and is also rethrown to the caller.
        completion.resumeWith(Result.failure(e))
        throw e
    }
}
