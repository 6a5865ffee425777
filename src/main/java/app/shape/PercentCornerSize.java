package app.shape;

import geometry.SizeValues;
import unit.ScreenDensity;

/**
 * Relative corner size
 *
 * @param size the size of the corner expressed as a [Percent] of the current composable
 *
 * @throws IllegalArgumentException this will be thrown when [size] does not lay in the range of 0 to 100
 */
public final class PercentCornerSize implements CornerSize {

	public final float percent;

	public PercentCornerSize(float size) {
		this.percent = size;
		// Both 0 and 100 are accepted. NaN also passes, since both comparisons are false for it.
		if (size < 0f || size > 100f) {
			throw new IllegalArgumentException("The percent " +
					"should be in the range of [0, 100]");
		}
	}

	@Override
	public float toPx(long shapeSize, ScreenDensity density) {
		float maxDimension = SizeValues.dimension(shapeSize);
		// For example, 50 percent of a dimension of 200 px gives 100 px.
		return (percent / 100f) * maxDimension;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof PercentCornerSize)) return false;
		PercentCornerSize otherSize = (PercentCornerSize) o;
		// Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, consistent
		// with Float.hashCode.
		return Float.compare(percent, otherSize.percent) == 0;
	}

	@Override
	public int hashCode() {
		return Float.hashCode(percent);
	}

	@Override
	public String toString() {
		return "CornerSize(size = " + percent + "%)";
	}
}
