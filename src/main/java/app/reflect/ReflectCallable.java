/*
 * Java view of a Kotlin callable: it can be invoked by position or by a parameter map, and it
 * exposes parameters, return type, visibility and modifier flags.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KParameter;
import kotlin.reflect.KType;
import kotlin.reflect.KVisibility;

public interface ReflectCallable <R> extends KAnnotatedElement {
    R call(Object... args);

    R callBy(Map<KParameter, ?> args);

    List<KParameter> getParameters();

    KType getReturnType();

    List<Object> getTypeParameters();

    KVisibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
