package app.reflect;

import fe.a_2;

public interface ReflectDelegatedProperty<V> extends ReflectProperty<V>, a_2<V> {
    Object getDelegate();
    /**
     * The getter yields V, the same type as the property.
     */
    PropertyGetter<V> getGetter();

    interface PropertyGetter<V> extends PropertyAccessor<V>, a_2<V> {}}
