/*
 * Pairs a bitmap drawable with a flag telling whether it came from cache; equality and hashing
 * both combine the drawable and that flag.
 */
package app.cache

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class DrawableResult(drawable: BitmapDrawable, val fromCache: Boolean) {

  val drawable: Drawable = drawable

  override fun equals(other: Any?) =
    this === other ||
        (other is DrawableResult && drawable == other.drawable && fromCache == other.fromCache)

  override fun hashCode() = (31 * drawable.hashCode()) + fromCache.hashCode()
}
