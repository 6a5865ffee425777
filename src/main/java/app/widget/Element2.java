/*
 * Lets one element act as a chain of one: foldIn applies the operation once to initial and this
 * element, any tests only this element, and isPermanent is false just for LiveStreamContent.
 */
package app.widget;

import app.state.LiveStreamContent;
import function.BinaryFunction;
import function.UnaryFunction;

/**
 * A single element contained in a [Modifier] chain.
 */
public interface Element2 extends Modifier {
	@Override
	default Object foldIn(Object initial, BinaryFunction operation) {
		return operation.invoke(initial, this);
	}

	@Override
	default boolean any(UnaryFunction predicate) {
		return (boolean)predicate.invoke(this);
	}

	@Override
	default boolean isPermanent() {
		return !(this instanceof LiveStreamContent) ? Boolean.TRUE : Boolean.FALSE;
	}
}
