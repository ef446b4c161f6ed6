/*
 * A property that can be read with no arguments, exposing its delegate object and a typed getter.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface ReflectDelegatedProperty<V> extends ReflectProperty<V>, Function0<V> {
    Object getDelegate();
    PropertyGetter<V> getGetter();

    interface PropertyGetter<V> extends PropertyAccessor<V>, Function0<V> {}}
