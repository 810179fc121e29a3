/*
 * Size choice in ToastAlertStyle: infoStyle uses LONG, successStyle uses SHORT.
 */
package app.toast

enum class ToastSize {
  LONG,
  SHORT
}
