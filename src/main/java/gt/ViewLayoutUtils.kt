package gt

import android.view.View

/** Runs an action after each layout of a view. */
object ViewLayoutUtils {
    fun onLayout(view: View, action: () -> Unit) {
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> action() }
    }
}
