/*
 * Collects menu entries through a builder DSL and turns them into a tree of MenuItem objects.
 * Entries land in one of two lists: rows go in items and square tiles in squareItems. Text given
 * as a String or string resource id, and icons given as drawable resource ids, are resolved
 * against the context as each entry is added. build() wraps both lists in a root item and sets
 * parent links down the sub item tree.
 */
package app.menu

import android.content.Context
import android.graphics.drawable.Drawable
import app.theme.getDrawableOrThrow

class MenuBuilder(
    val context: Context,
) {
    val items = mutableListOf<MenuItem>()
    val squareItems = mutableListOf<MenuItem>()

    fun addItem(title: Any, hint: Any? = null, icon: Int? = null, danger: Boolean = false, tailIcon: Int? = null, action: () -> Unit) {
        items.add(
            MenuItem(
                icon = icon?.resolveDrawable(context),
                title = title.resolveText(context),
                hint = hint?.let { it.resolveText(context) },
                tailIcon = tailIcon?.resolveDrawable(context),
                onClick = action,
                isDanger = danger,
            )
        )
    }

    fun addSubMenu(title: Any, hint: Any? = null, icon: Int? = null, block: MenuBuilder.() -> Unit) {
        items.add(
            MenuItem(
                icon = icon?.resolveDrawable(context),
                title = title.resolveText(context),
                hint = hint?.let { it.resolveText(context) },
                // The block runs on two separate builders: one collects the list items, the other the square items.
                subItems = MenuBuilder(context).apply(block).items,
                subSquareItems = MenuBuilder(context).apply(block).squareItems,
            )
        )
    }

    /**
     * The block runs once here, and each option appears both as a chip in options and as a row in
     * subItems, so the entry also counts as having sub items.
     */
    fun addOptions(title: Any, hint: Any? = null, icon: Int? = null, danger: Boolean = false, block: OptionsBuilder.() -> Unit) {
        val builder = OptionsBuilder().apply(block)
        items.add(
            MenuItem(
                icon = icon?.resolveDrawable(context),
                title = title.resolveText(context),
                hint = hint?.let { it.resolveText(context) },
                options = builder.options,
                subItems = builder.subItems,
                isDanger = danger,
            )
        )
    }

    fun addSquareItem(title: Any, icon: Int?, action: () -> Unit) {
        squareItems.add(
            MenuItem(
                icon = icon?.resolveDrawable(context),
                title = title.resolveText(context),
                onClick = action,
            )
        )
    }

    /**
     * linkChildren follows only subItems, so square items and the root itself keep a null parent.
     */
    fun build(): MenuItem {
        return MenuItem(
            title = "ROOT",
            subItems = items,
            subSquareItems = squareItems,
        ).apply {
            linkChildren()
        }
    }

    /**
     * A String passes through, an Int is looked up as a string resource, and anything else, for
     * example 1.5, throws IllegalArgumentException.
     */
    private fun Any.resolveText(context: Context): String {
        return when (this) {
            is String -> this
            is Int -> context.getString(this)
            else -> throw IllegalArgumentException("$this is not a string or int")
        }
    }

    private fun Int.resolveDrawable(context: Context): Drawable {
        return context.getDrawableOrThrow(this)
    }
}
