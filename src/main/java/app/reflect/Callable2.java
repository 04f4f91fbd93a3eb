/*
 * Describes something callable, either by positional arguments or by a map, along with its name,
 * parameters, return type, type parameters, visibility and modifier flags.
 */
package app.reflect;

import app.invoke.CallException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public interface Callable2 extends Annotated {
    Object call(Object... args);

    /**
     * Unlike call, this form declares checked exceptions, so callers must handle them.
     */
    Object callBy(Map args) throws CallException, CloneNotSupportedException, InstantiationException, InvocationTargetException;

    String getName();

    List getParameters();

    Type2 getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
