/*
 * Callable with const and lateinit flags; its accessors are functions.
 */
package app.reflect;

public interface ReflectProperty<V> extends ReflectCallable<V> {
    boolean isConst();

    boolean isLateinit();

    interface PropertyAccessor<V> extends ReflectFunction<V> {}
}
