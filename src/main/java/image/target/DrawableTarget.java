/*
 * Image-load callbacks that each take a Drawable; all defaults are empty, so implementers override
 * only the ones they need.
 */
package image.target;

import android.graphics.drawable.Drawable;

public interface DrawableTarget {

    default void onPrepareLoad(Drawable drawable) {
    }

    default void onLoadFailed(Drawable drawable) {
    }

    default void onLoadCleared(Drawable drawable) {
    }
}
