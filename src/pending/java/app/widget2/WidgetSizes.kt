package app.widget2

import android.util.Size

/**
 * Default widget sizes in dip, used until the host reports the real size of an instance.
 */
object WidgetSizes {
    /** The small square widget. */
    val squareSize = Size(155, 155)

    /** The medium widget: two squares wide plus the gap between them. */
    val wideSize = Size(329, 155)
}
