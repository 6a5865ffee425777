/*
 * Parcelable set of four image URLs, where the one-string constructor uses a single source for
 * every size.
 */
package app.audio

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(
	val thumbnail: String,
	val medium: String,
	val large: String,
	val full: String
) : Parcelable {
	constructor(src: String) : this(src, src, src, src)
}
