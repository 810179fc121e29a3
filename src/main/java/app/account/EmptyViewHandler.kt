/*
 * Handles view events by doing nothing.
 */
package app.account

import android.view.View

object EmptyViewHandler {

    fun onViewEvent(view: View) {
        // do nothing.
    }
}
