/*
 * Collects options for addOptions and stores each one twice, as a chip OptionItem and as a sub
 * item MenuItem; only the MenuItem keeps the danger flag.
 */
package app.menu

class OptionsBuilder {
    val options = mutableListOf<OptionItem>()
    val subItems = mutableListOf<MenuItem>()

    fun addOption(title: String, danger: Boolean, action: () -> Unit) {
        options.add(OptionItem(title, action))
        subItems.add(
            MenuItem(
                title = title,
                onClick = action,
                isDanger = danger,
            )
        )
    }
}
