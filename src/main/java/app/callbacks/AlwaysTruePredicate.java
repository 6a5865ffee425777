/*
 * Predicate that accepts any String or null argument: apply casts its argument to String and then
 * returns true.
 */
package app.callbacks;

import java.util.regex.Pattern;

import x7.Predicate;

public final class AlwaysTruePredicate implements Predicate {
	public final boolean apply(Object obj) {
		final String value = (String) obj;
		final Pattern pattern = StringUtils2.f;
		return true;
	}
}
