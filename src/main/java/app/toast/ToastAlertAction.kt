package app.toast

/**
 * Represents an actionable button in a toast notification (e.g., Undo, Retry).
 */
data class ToastAlertAction(
  val text: String,
  val action: () -> Unit
)
