/*
 * Stores the given holder, or null, as this view's tag under the saved-state registry owner id.
 */
package app.savedstate

import android.view.View
import androidx.savedstate.R

fun View.setRegistryOwner(registryOwner: SavedStateRegistryHolder?) = setTag(R.id.view_tree_saved_state_registry_owner, registryOwner)
