/*
 * A view with a checked state, a visibility flag and a check-change callback.
 */
package app.createpost

interface CheckableView {

    var isChecked: Boolean

    var isVisible: Boolean

    fun setOnCheckedChange(listener: (isChecked: Boolean) -> Unit)
}
