package app.reflect;

import java.util.List;

/**
 * A reflective type: its classifier, its type arguments and whether it admits null.
 */
public interface TypeRef extends ReflectElement {
    boolean isNullable();

    KClassRef getClassifier();

    List getArguments();
}
