/*
 * Gives each toast status its resource ids, in the order icon, tint, background, divider, text
 * colour.
 */
package app.toast

import com.weltatix.jike.library.widget.R

enum class ToastStatus(
  /**
   * unavailable if -1
   */
  val icon: Int,
  /**
   * unavailable if -1
   */
  val tint: Int,
  /**
   * unavailable if -1
   */
  val background: Int,
  /**
   * unavailable if -1
   */
  val divider: Int,
  /**
   * unavailable if -1
   */
  val textColor: Int
) {
  /**
   * Plain statuses share one background, the separator divider and primary text, differing only in
   * icon and tint.
   */
  INFO(R.drawable.ic_basic_info_filled_t, R.color.tint_jikeBlue, R.color.bg_toastAlert, R.color.tint_separator, R.color.tint_primary),
  SUCCESS(R.drawable.ic_basic_checkmark_filled_t, R.color.tint_success, R.color.bg_toastAlert, R.color.tint_separator, R.color.tint_primary),
  WARNING(R.drawable.ic_basic_warn_filled_t, R.color.bg_error, R.color.bg_toastAlert, R.color.tint_separator, R.color.tint_primary),

  /**
   * High-level statuses fill both background and divider with the status colour and use white for
   * tint and text.
   */
  HIGH_LEVEL_INFO(R.drawable.ic_basic_info_filled_t, R.color.solid_white_1, R.color.bg_jikeBlue, R.color.bg_jikeBlue, R.color.solid_white_1),
  HIGH_LEVEL_SUCCESS(R.drawable.ic_basic_checkmark_filled_t, R.color.solid_white_1, R.color.tint_success, R.color.tint_success, R.color.solid_white_1),
  HIGH_LEVEL_WARNING(R.drawable.ic_basic_warn_filled_t, R.color.solid_white_1, R.color.bg_error, R.color.bg_error, R.color.solid_white_1),

  /**
   * NATIVE holds 0 in every field, unlike NONE, whose -1 marks each resource as unavailable.
   */
  NATIVE(0, 0, 0, 0, 0),
  NONE(-1, -1, -1, -1, -1)
}
