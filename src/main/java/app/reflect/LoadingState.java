package app.reflect;

import app.functions.UnaryFunction;

/**
 * get and set take the receiver object first. It can also be used as a one-argument function.
 */
public interface LoadingState extends VideoUiState, UnaryFunction {
    Object get(Object obj);

    void set(Object obj, Object obj2);
}
