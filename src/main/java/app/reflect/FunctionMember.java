package app.reflect;

import app.lambdas.LambdaFunction;

/**
 * A callable member that is also a function value, with flags for its modifiers.
 */
public interface FunctionMember extends CallableMember, LambdaFunction {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
