/*
 * String predicate with two modes: mode 0 compares expected with the value after it passes through
 * StringUtils2.d, and any other mode checks whether the value starts with expected.
 */
package app.callbacks;

import x7.Predicate;

public final class StringMatchPredicate implements Predicate {
	public final int matchMode;
	public final String expected;

	public StringMatchPredicate(String expected, int matchMode) {
		this.matchMode = matchMode;
		this.expected = expected;
	}

	public final boolean apply(Object obj) {
		int mode = this.matchMode;
		String value = (String) obj;
		switch (mode) {
			case 0:
				final String normalized = StringUtils2.d(value);
				return this.expected.equals(normalized);
			default: {
				String prefix = this.expected;
				if (prefix == null) {
					return false;
				} else {
					// Example: expected "ab" and value "abc" gives true; a null expected has
					// already returned false above.
					return value.startsWith(prefix);
				}
			}
		}
	}
}
