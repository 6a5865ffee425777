package app.reflect;

import java.util.List;
import java.util.Map;

/**
 * A reflective callable: call takes positional arguments, and callBy takes a map.
 */
public interface CallableMember extends ReflectElement {
    Object call(Object... objArr);

    Object callBy(Map map);

    List getParameters();

    TypeRef getReturnType();

    List getTypeParameters();

    VisibilityKind getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();
}
