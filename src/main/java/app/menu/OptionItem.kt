/*
 * Chip entry pairing a label with an optional click action.
 */
package app.menu

data class OptionItem(
    val title: String,
    val onClick: (() -> Unit)?,
)
