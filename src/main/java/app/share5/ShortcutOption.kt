package app.share5

/**
 * Pins a home-screen shortcut that opens link; the shortcut id is "shortcut-<id>".
 */
data class ShortcutOption(
    val id: String,
    val label: String,
    val link: String,
    val thumbUrl: String,
    override val icon: Int,
) : ShareOption {
    override val isChecked = false
    override val title get() = label
}
