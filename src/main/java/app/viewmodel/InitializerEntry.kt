package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The entry relating the given ViewModel class (storage key) to the initializer.
 *
 * @property [clazz] Class of created ViewModel object
 * @property [initializer] lambda to be called once we need to create a corresponding
 * ViewModel object
 */
class InitializerEntry<T : ViewModel>(
    val clazz: Class<T>,
    val initializer: (CreationExtras) -> T
)
