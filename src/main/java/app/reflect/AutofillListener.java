/*
 * A property that is also a no-argument function returning its value.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public interface AutofillListener extends KProperty, Function0 {
    Object get();
}
