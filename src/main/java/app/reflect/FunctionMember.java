/*
 * A callable function member with external, infix, inline, operator and suspend flags.
 */
package app.reflect;

import kotlin.Function;

public interface FunctionMember extends CallableMember, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
