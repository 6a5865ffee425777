/*
 * Checks whether a version string falls inside a range whose bounds are each optional. As lowerOp,
 * "[" includes the bound and "]" excludes it; as upperOp, "[" excludes it and "]" includes it.
 * Strings that are not numeric fail, and a null or other op leaves that side open.
 */
package app.callbacks;

import x7.Predicate;

public final class VersionRangePredicate implements Predicate {
	public final String lowerOp;
	public final Version lower;
	public final String upperOp;
	public final Version upper;

	public VersionRangePredicate(String lowerOp, Version lower, String upperOp, Version upper) {
		this.lowerOp = lowerOp;
		this.lower = lower;
		this.upperOp = upperOp;
		this.upper = upper;
	}

	public final boolean apply(Object obj) {
		final String str = (String) obj;
		Version version;
		try {
			version = new Version(str);
		} catch (NumberFormatException ignored) {
			return false;
		}
		if (lowerOp != null && lower != null) {
			// Example: with lower 1.2, "[" accepts "1.2" and "]" rejects it.
			if (lowerOp.equals("[") ? version.compareParts(lower) < 0 : (lowerOp.equals("]") && version.compareParts(lower) <= 0)) {
				return false;
			}
		}
		if (upperOp != null && upper != null) {
			if (upperOp.equals("[") ? version.compareParts(upper) >= 0 : (upperOp.equals("]") && version.compareParts(upper) > 0)) {
				return false;
			}
		}
		return true;
	}
}
