/*
 * Exposes a fixed square and wide widget size through top-level getters.
 */
package app.widget2

import android.util.Size

// 单位是 dip
private val SQUARE_SIZE = Size(155, 155)

private val WIDE_SIZE = Size(329, 155)

val wideSize get() = WIDE_SIZE

val squareSize get() = SQUARE_SIZE
