package guides

import android.view.Gravity
import android.view.View

/**
 * Settings of one guide of the guideview SDK (io.belvinor.android.widget.guideview): what the tip says,
 * where it sits next to its target, how long it stays and what runs when it goes.
 */
open class GuideConfig {
  var text: CharSequence = ""
  var contentView: View? = null
  var margins = listOf(0f, 0f, 0f, 0f)
  var cornerRadius = 0f

  /** Gravity.TOP puts the tip above its target; any other value puts it below. */
  var gravity = Gravity.BOTTOM
  var offsetX = 0
  var offsetY = 0

  /** Milliseconds until the tip dismisses itself; 0 keeps it until it is tapped or dismissed. */
  var duration = 0L
  var dismissOnClick = true

  /** Runs once when a showing guide goes; the flag tells whether its Activity is finishing. */
  var dismissCallback: (Boolean) -> Unit = {}

  internal val above: Boolean
    get() = isAbove(gravity)
}

/** Whether [gravity] pulls to the top on the vertical axis (Gravity.TOP does; BOTTOM does not). */
internal fun isAbove(gravity: Int) = gravity and (Gravity.AXIS_PULL_BEFORE shl Gravity.AXIS_Y_SHIFT) != 0
