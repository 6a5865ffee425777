package app.widget;

import function.BinaryFunction;
import function.UnaryFunction;

/**
 * An immutable, ordered set of [Elements][Element] that decorate or add behavior to
 * components.
 */
public interface Modifier {
	/**
	 * Accumulates a value starting with [initial] and applying [operation] to the current value
	 * and each element.
	 */
	Object foldIn(Object initial, BinaryFunction operation);

	/**
	 * Returns `true` if [predicate] returns `true` for any [Element] in this [Modifier].
	 */
	boolean any(UnaryFunction predicate);

	/**
	 * Concatenates `this` with an `other` [Modifier].
	 */
	default Modifier then(Modifier other) {
		// Appending EmptyModifier returns this unchanged, so chains don't grow. Any other modifier
		// is wrapped with this one first.
		return other == app.widget.EmptyModifier.INSTANCE ? this : new CombinedModifier(this, other);
	}

	boolean isPermanent();

	int ORDER_NONE = 0;
}
