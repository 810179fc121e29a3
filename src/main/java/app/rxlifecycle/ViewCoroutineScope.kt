/*
 * A coroutine scope tied to a View's window attachment: its Job, dispatched on
 * Dispatchers.Main.immediate, is cancelled when the view detaches. If the view is attached at
 * construction, a detach listener is installed at once. Otherwise a listener waits for the first
 * attach and then installs the detach listener.
 */
package app.rxlifecycle

import android.view.View
import androidx.core.view.ViewCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

internal class ViewCoroutineScope(view: View) : CoroutineScope {
    private val job = Job()
    private val context = job + Dispatchers.Main.immediate
    override val coroutineContext: CoroutineContext = context

    init {
        if (ViewCompat.isAttachedToWindow(view)) {
            job.start()
            // Rechecked after start in case the view has left the window in between; in that case
            // the job is cancelled at once instead of waiting for a detach event.
            if (!ViewCompat.isAttachedToWindow(view)) {
                job.cancel()
            } else {
                val listener = object : View.OnAttachStateChangeListener {
                    override fun onViewDetachedFromWindow(v: View) {
                        // Each listener removes itself before acting, so it fires once, and after
                        // cancellation a later re-attach does not revive the job.
                        view.removeOnAttachStateChangeListener(this)
                        job.cancel()
                    }

                    override fun onViewAttachedToWindow(v: View) {
                    }
                }
                view.addOnAttachStateChangeListener(listener)
            }
        } else {
            val listener = object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    job.start()
                    if (!ViewCompat.isAttachedToWindow(view)) {
                        job.cancel()
                    } else {
                        val listener = object : View.OnAttachStateChangeListener {
                            override fun onViewDetachedFromWindow(v: View) {
                                view.removeOnAttachStateChangeListener(this)
                                job.cancel()
                            }

                            override fun onViewAttachedToWindow(v: View) {
                            }
                        }
                        view.addOnAttachStateChangeListener(listener)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            }
            view.addOnAttachStateChangeListener(listener)
        }
    }
}
