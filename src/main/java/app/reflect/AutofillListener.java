package app.reflect;

import app.functions.NullaryFunction;

/**
 * Reads a value without a receiver. get takes no argument, like the nullary function.
 */
public interface AutofillListener extends VideoUiState, NullaryFunction {
    Object get();
}
