/*
 * A lifecycle owner that also exposes a SavedStateRegistry to its consumers.
 */
package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

interface SavedStateRegistryHolder : LifecycleOwner {
    val savedStateRegistry: SavedStateRegistry
}
