package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory class that takes one or more [InitializerEntry] and performs given initializer using
 * passed [CreationExtras].
 */
class InitializerFactory internal constructor(
    vararg val initializers: InitializerEntry<*>
) : ViewModelProvider.Factory {
    /**
     * {@inheritDoc}
     * If several initializers match [modelClass], the last one is used.
     * @throws IllegalArgumentException if there were no initializer provided in constructor for
     *  passed [modelClass]
     */
    fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // The loop does not stop at the first match. Every matching initializer runs, and the last
        // result wins.
        for (entry in initializers) {
            if (entry.clazz == modelClass) {
                // as? gives null when the initializer returns another type, and the require below
                // then fails.
                @Suppress("UNCHECKED_CAST")
                viewModel = entry.initializer.invoke(extras) as? T
            }
        }
        // IllegalArgumentException covers both no matching entry and a null result.
        require(viewModel != null) {
            "No initializer set for given class ${modelClass.name}"
        }
        return viewModel
    }

    /**
     * What ViewModelProvider calls. Its extras are the library's class, not this package's copy,
     * so the initializers get the empty extras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        create(modelClass, CreationExtras.Empty)
}
