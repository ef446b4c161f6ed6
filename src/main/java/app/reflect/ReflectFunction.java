/*
 * Adds Kotlin function modifier flags to ReflectCallable and is also a kotlin.Function.
 */
package app.reflect;

import kotlin.Function;

public interface ReflectFunction<R> extends ReflectCallable<R>, Function<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
