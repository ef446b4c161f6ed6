/*
 * Starts with a copy of the given extras' entries in its own map, then reads and writes values by
 * Key.
 */
package app.viewmodel

/**
 * A mutable implementation of [CreationExtras]
 */
class MutableCreationExtras @JvmOverloads constructor(
    initialExtras: CreationExtras = CreationExtras.Empty
) : CreationExtras() {
    init {
        map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: Key<T>): T? = map.get(key) as T?
    operator fun <T> set(key: Key<T>, t: T) = map.set(key, t)
}
