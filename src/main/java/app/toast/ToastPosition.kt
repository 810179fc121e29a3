package app.toast

/**
 * Defines where the toast appears on screen.
 */
enum class ToastPosition {
  /** Top area (default) */
  TOP,
  /** Bottom area */
  BOTTOM,
  /** Center of screen */
  CENTER
}
