/*
 * Renders styled toast content with an optional action, reporting dismissal through onDismiss.
 */
package app.toast

interface ToastRenderer {

    fun show(
        content: String,
        style: ToastAlertStyle,
        action: ToastAlertAction?,
        onDismiss: () -> Unit,
    )
}
