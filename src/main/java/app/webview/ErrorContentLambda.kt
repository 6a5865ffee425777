/*
 * Holds the arguments of one ErrorContent call, so Compose can restart that call by replaying the
 * saved values with the low bit of the saved changed flags set.
 */
package app.webview

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.callbacks.ErrorContent
import kotlin.jvm.internal.Lambda

class ErrorContentLambda(
    val dark: Boolean,
    val onRetry: Function0<Unit>,
    val modifier: Modifier,
    val delay: Long,
    val changed: Int,
    val defaults: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, flags: Int) {
        ErrorContent(dark, onRetry, modifier, delay, composer, updateChangedFlags(changed or 1), defaults)
    }

}
