package anim

import android.view.View

/**
 * Hides views that are dismissed after a delay (the video gesture indicator): the view goes GONE.
 */
class ViewHider private constructor() {

    fun onViewHidden(view: View) {
        view.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        val instance: ViewHider = ViewHider()
    }
}
