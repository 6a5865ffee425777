/*
 * Bundles a drawable with its content state, type, optional ad id and title, and cached and
 * visible flags as a value-compared VideoUiState.
 */
package app.display

import android.graphics.drawable.Drawable
import app.cache.ContentId
import app.content.ContentType

internal class DrawableContent(
    override val drawable: Drawable,
    override val metadata: ContentState,
    val type: ContentType,
    val adContentId: ContentId?,
    val adContentTitle: String?,
    val isCached: Boolean,
    val isVisible: Boolean
) : VideoUiState() {

    /**
     * The same instance matches at once; otherwise all seven properties must match, and two null
     * ad fields count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableContent &&
            drawable == other.drawable &&
            metadata == other.metadata &&
            type == other.type &&
            adContentId == other.adContentId &&
            adContentTitle == other.adContentTitle &&
            isCached == other.isCached &&
            isVisible == other.isVisible
    }

    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + metadata.hashCode()
        result = 31 * result + type.hashCode()
        // A null ad field adds 0, in keeping with equals treating two nulls as a match.
        result = 31 * result + (adContentId?.hashCode() ?: 0)
        result = 31 * result + (adContentTitle?.hashCode() ?: 0)
        // Booleans hash as in Java: 1231 for true, 1237 for false.
        result = 31 * result + isCached.hashCode()
        result = 31 * result + isVisible.hashCode()
        return result
    }
}
