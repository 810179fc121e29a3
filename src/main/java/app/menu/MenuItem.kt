/*
 * Describes one menu node, which may carry rows, square tiles and option chips; parent is filled
 * only by linkChildren.
 */
package app.menu

import android.graphics.drawable.Drawable

data class MenuItem(
    val icon: Drawable? = null,
    val title: String,
    val hint: String? = null,
    val subItems: List<MenuItem> = emptyList(),
    val subSquareItems: List<MenuItem> = emptyList(),
    val options: List<OptionItem> = emptyList(),
    val isDanger: Boolean = false,
    val onClick: (() -> Unit)? = null,
    val tailIcon: Drawable? = null,
) {
    /**
     * Stays null for the root, for square items and for any item until linkChildren reaches it.
     */
    var parent: MenuItem? = null
        private set

    // Recursively points every sub item at the item that contains it.
    fun linkChildren() {
        subItems.forEach {
            it.parent = this
            it.linkChildren()
        }
    }
}
