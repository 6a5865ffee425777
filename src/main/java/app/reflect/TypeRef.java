/*
 * Describes a type: its classifier, its type arguments, and whether it accepts null.
 */
package app.reflect;

import java.util.List;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;

public interface TypeRef extends KAnnotatedElement {
    boolean isNullable();

    KClassifier getClassifier();

    List getArguments();
}
