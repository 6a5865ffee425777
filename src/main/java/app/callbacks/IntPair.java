/*
 * Immutable pair of ints with value equality: two instances are equal only when both are IntPair
 * and their first and second fields match, as in (2, 5) and (2, 5).
 */
package app.callbacks;

import app.compose.ThemeDefaults;

public final class IntPair {
	public final int first;
	public final int second;

	public IntPair(int first, int second) {
		this.first = first;
		this.second = second;
	}

	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || IntPair.class != obj.getClass()) {
			return false;
		}
		IntPair intPair = (IntPair) obj;
		return this.first == intPair.first && this.second == intPair.second;
	}

	public final int hashCode() {
		return ThemeDefaults.b(this.first, this.second);
	}
}
