/*
 * A property read and written through a receiver object, callable with one argument.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public interface LoadingState extends KProperty, Function1 {
    Object get(Object obj);

    void set(Object obj, Object obj2);
}
