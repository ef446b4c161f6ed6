package app.reflect;

import java.util.List;
import java.util.Map;

import app.reflect.a_2;
import app.reflect.f_2;
import app.reflect.i_2;
import app.reflect.j_2;

public interface ReflectCallable <R> extends a_2 {
    /**
     * R is the result type for both call and callBy.
     */
    R call(Object... args);

    /**
     * Arguments are keyed by parameter, as listed by getParameters().
     */
    R callBy(Map<f_2, ?> args);

    List<f_2> getParameters();

    i_2 getReturnType();

    List<Object> getTypeParameters();

    j_2 getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();
}
