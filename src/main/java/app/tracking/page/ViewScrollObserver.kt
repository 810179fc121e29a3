/*
 * Adapts a view's on/off state, read and watched through View extensions, to ScrollObserver.
 * Because it is event based, a false state ends a running PageTracker session.
 */
package app.tracking.page

import android.view.View
import com.weltatix.jike.bu.search.ui.removeListener
import com.weltatix.jike.bu.search.ui.addListener
import com.weltatix.jike.bu.search.ui.getState

class ViewScrollObserver(private val view: View) : ScrollObserver {
    override fun addListener(listener: (Boolean) -> Unit) {
        view.addListener(listener)
    }

    override fun removeListener(listener: (Boolean) -> Unit) {
        view.removeListener(listener)
    }

    override fun isEnabled(): Boolean {
        return view.getState()
    }

    override fun isEventBased(): Boolean {
        return true
    }

}
