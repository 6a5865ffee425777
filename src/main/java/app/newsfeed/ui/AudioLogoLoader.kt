/*
 * Loads a bitmap for the string held in logoRef through LogUtils.loadBitmap and puts it in
 * bitmapState, so composables that read it recompose.
 */
package app.newsfeed.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import app.utils.LogUtils

suspend fun loadAudioLogo(
    logoRef: Ref.ObjectRef<String?>,
    context: Context,
    bitmapState: MutableState<Bitmap?>
) {
    bitmapState.value = LogUtils.loadBitmap(context,logoRef.element, false)
}
