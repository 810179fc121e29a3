package touch

import player.PlayPosition

/**
 * The slide fires only when isListEnabled() is false and getListItem() returns non-null.
 */
interface ListHandler {

    /**
     * Check whether the list is enabled.
     */
    fun isListEnabled(): Boolean

    /**
     * Retrieve the selected item from list.
     */
    fun getListItem(): PlayPosition?
}
