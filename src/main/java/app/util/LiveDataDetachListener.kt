/*
 * Removes a LiveData observer when the target view detaches, unregistering itself from that view
 * first; a later re-attach does not resubscribe.
 */
package app.util

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class LiveDataDetachListener<T>(private val targetView: View, private val liveData: LiveData<T>, private val observer: Observer<T>) : View.OnAttachStateChangeListener {
    override fun onViewDetachedFromWindow(et: View) {
        targetView.removeOnAttachStateChangeListener(this)
        liveData.removeObserver(observer)
    }

    override fun onViewAttachedToWindow(et: View) {
    }
}
