package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Helper class used for building the Initializer.
 *
 * Add all necessary initializers and receive [ViewModelProvider.Factory] object by calling
 * [build] function
 */
class InitializerBuilder {

    /**
     * Insertion order is kept, and the factory relies on it when the same class is added more than
     * once.
     */
    private val initializers: ArrayList<InitializerEntry<out ViewModel>> = arrayListOf()

    /**
     * Add [initializer] into the list of initializers that will be used for creating [clazz]
     */
    fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: CreationExtras.() -> T
    ) {
        // The receiver lambda fits (CreationExtras) -> T, so the extras become `this` inside it.
        // Duplicates are kept, not replaced.
        initializers += InitializerEntry(clazz.java, initializer)
    }

    /**
     * Return [ViewModelProvider.Factory] that uses all initializers you added to this
     * builder.
     *
     * @see [InitializerFactory]
     */
    fun build(): ViewModelProvider.Factory = InitializerFactory(
        *initializers.toTypedArray()
    )
}
