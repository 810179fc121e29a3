/*
 * Callbacks for a View appearing, moving, disappearing or hiding, plus a view-type query.
 */
package app.media

import android.view.View

interface ViewCallback {
    fun onViewAppear(v: View, position: Int)
    fun onViewDisappear(v: View)
    fun onViewMoved(v: View, position: Int)
    fun onViewHidden(v: View)
    fun getViewType(): Int

}
