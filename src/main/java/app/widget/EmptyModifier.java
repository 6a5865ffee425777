package app.widget;

import function.BinaryFunction;
import function.UnaryFunction;

/**
 * An empty modifier.
 *
 * Represents an empty modifier. Does not affect any element it is applied to.
 */
public final class EmptyModifier implements Modifier {
	/**
	 * The empty modifier instance.
	 */
	public static final EmptyModifier INSTANCE = new EmptyModifier();

	/**
	 * @see Modifier#foldIn(Object, BinaryFunction)
	 */
	@Override
	public Object foldIn(Object initial, BinaryFunction operation) {
		// With no elements, initial is returned as is and operation is never called.
		return initial;
	}

	/**
	 * @see Modifier#then(Modifier)
	 */
	@Override
	public Modifier then(Modifier other) {
		// This is the identity for then: other itself is returned, with no wrapper.
		return other;
	}

	/**
	 * @see Modifier#any(UnaryFunction)
	 */
	@Override
	public boolean any(UnaryFunction predicate) {
		// The predicate is never called.
		return false;
	}

	/**
	 * @see Modifier#isPermanent()
	 */
	@Override
	public boolean isPermanent() {
		return true;
	}

	@Override
	public String toString() {
		return "Modifier";
	}

}
