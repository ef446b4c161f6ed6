package app.reflect;

import td.b_2;

public interface ReflectFunction<R> extends ReflectCallable<R>, b_2<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    /**
     * Redeclared from ReflectCallable with the same contract.
     */
    @Override
    boolean isSuspend();
}
