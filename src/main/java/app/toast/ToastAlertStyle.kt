package app.toast

/**
 * Pure data class representing toast display style.
 *
 * @param duration full duration in milliseconds
 * @param position where the toast appears on screen
 * @param status icon + divider + background color scheme
 * @param size toast size
 */
data class ToastAlertStyle(
  val duration: Long,
  val position: ToastPosition,
  val status: ToastStatus,
  val size: ToastSize
) {
  /**
   * Strictly greater than 3000 ms: infoStyle's 3000 is not long, Long.MAX_VALUE is.
   */
  fun isLongDuration() = duration > 3000
  companion object {
    val infoStyle = ToastAlertStyle(
      duration = 3000,
      position = ToastPosition.TOP,
      status = ToastStatus.INFO,
      size = ToastSize.LONG
    )
    /**
     * Copied from infoStyle, so it keeps 3000 ms and TOP.
     */
    val successStyle = infoStyle.copy(
      status = ToastStatus.SUCCESS,
      size = ToastSize.SHORT
    )
  }
}
