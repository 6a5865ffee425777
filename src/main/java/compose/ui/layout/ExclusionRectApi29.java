/*
 * Marks the whole view area, from the origin to the given width and height, as one system gesture
 * exclusion rectangle.
 */
package compose.ui.layout;

import android.graphics.Rect;
import android.view.View;

import collections.CollectionUtils;

public final class ExclusionRectApi29 extends RegionState {
    @Override
    public final void setExclusionRects(View view, int width, int height) {
        view.setSystemGestureExclusionRects(CollectionUtils.listOf(new Rect[]{new Rect(0, 0, width, height)}));
    }
}
