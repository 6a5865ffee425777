/*
 * Marks a property that can also be called with two arguments.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public interface ContentState extends KProperty, Function2 {
}
