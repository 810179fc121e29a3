/*
 * What an option displays: its checked state, icon resource and title.
 */
package app.share5

interface ShareOption {
    val isChecked: Boolean
    val icon: Int
    val title: String
}
