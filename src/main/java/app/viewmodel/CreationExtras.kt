package app.viewmodel

/**
 * An object to provide additional information to [ViewModelProvider.Factory.create].
 * It provides factory-specific extras so the factory can obtain them and use them for
 * [ViewModelProvider.Factory.create].
 */
abstract class CreationExtras {
    /**
     * Class used to uniquely identify [CreationExtras.get] values.
     *
     * @param T type of a stored value
     */
    interface Key<T>
    /**
     * Returns an element associated with the given [key] or `null`.
     */
    abstract operator fun <T> get(key: Key<T>): T?

    internal val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * A shared instance with no values. Every lookup returns null without consulting map, so
     * copying it adds no entries.
     */
    object Empty : CreationExtras() {
        override operator fun <T> get(key: Key<T>): T? = null
    }
}
