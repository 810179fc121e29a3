package app.savedstate

import android.view.View
import androidx.savedstate.R

// Walks up from this view through its parents and returns the first owner found in a view tag.
fun View.findSavedStateOwner(): ViewSavedStateOwner? = generateSequence(this, ViewParentLookup)
        .mapNotNull(ViewTagLookup)
        .firstOrNull()

/**
 * Passing null clears the tag, so lookups from this view continue up to an ancestor's owner.
 */
fun View.setSavedStateOwner(owner: ViewSavedStateOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}

private object ViewParentLookup : (View) -> View? {
    /**
     * Returns null at the root or when the parent is not a View, which ends the walk.
     */
    override fun invoke(view: View) = view.parent as? View
}

private object ViewTagLookup : (View) -> ViewSavedStateOwner? {
    override fun invoke(view: View) = view.getTag(R.id.view_tree_saved_state_registry_owner) as? ViewSavedStateOwner
}
