package viewext

import android.view.View
import androidx.core.view.isVisible

/** Shows the view when the condition holds, else hides it; the view comes back only when it shows. */
inline fun <T : View> T.visibleIf(condition: () -> Boolean): T? {
    isVisible = condition()
    return if (isVisible) this else null
}
