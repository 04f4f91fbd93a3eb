/*
 * Extends a callable, which is also a Kotlin Function, with external, infix, inline and operator
 * flags.
 */
package app.reflect;

import kotlin.Function;

public interface FunctionInfo extends Callable2, Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
