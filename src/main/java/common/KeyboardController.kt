package common

/** A chat input that opens and closes its keyboard; collapsing closes it. */
interface KeyboardController {
    fun showKeyboard()

    fun hideKeyboard()

    fun collapse() = hideKeyboard()
}
