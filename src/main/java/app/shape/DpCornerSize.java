/*
 * Holds a corner size in density-independent pixels and turns it into pixels through the given
 * ScreenDensity.
 */
package app.shape;

import unit.DpValues;
import unit.ScreenDensity;

/**
 * Absolute corner size
 *
 * @param size the size of the corner expressed as an absolute [Dp]
 */
public final class DpCornerSize implements CornerSize {
    public final float size;

    public DpCornerSize(float size) {
        this.size = size;
    }

    @Override
    public float toPx(long shapeSize, ScreenDensity density) {
        // shapeSize is ignored, so a corner of 8 dp gives the same pixel radius on a shape of any
        // size.
        return density.dpToPx(size);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DpCornerSize)) {
            return false;
        }

        DpCornerSize otherSize = (DpCornerSize) o;
        return DpValues.areEqual(size, otherSize.size);
    }

    @Override
    public int hashCode() {
        return Float.hashCode(size);
    }

    @Override
    public String toString() {
        return "CornerSize(size = " + size + ".dp)";
    }
}
