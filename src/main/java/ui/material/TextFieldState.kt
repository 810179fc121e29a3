/*
 * Private enum of a text field's focus and emptiness states.
 */
package ui.material

private enum class TextFieldState {
    Focused, UnfocusedEmpty, UnfocusedNotEmpty
}
