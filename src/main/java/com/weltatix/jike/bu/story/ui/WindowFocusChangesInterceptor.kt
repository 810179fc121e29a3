package com.weltatix.jike.bu.story.ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.logging.LogForest
import app.util.ContextUtils

/**
 * Gates window-focus dispatch so that only the first change after each pause or resume passes
 * through.
 */
class WindowFocusChangesInterceptor(val view: View) : LifecycleObserver {
    // Set on pause/resume so that the next focus change is forwarded once
    private var pendingDispatch = false

    init {
        // Runs lifecycle.addObserver(this) now if the view is attached, otherwise on first attach; the
        // listener removes itself so it fires once.
        if (ViewCompat.isAttachedToWindow(view)) {
            ContextUtils.getAppCompatActivity(view.context).lifecycle.addObserver(this)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    ContextUtils.getAppCompatActivity(view.context).lifecycle.addObserver(this@WindowFocusChangesInterceptor)
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
        // Mirror of the step above: lifecycle.removeObserver runs now or on first detach, again once.
        if (!ViewCompat.isAttachedToWindow(view)) {
            ContextUtils.getAppCompatActivity(view.context).lifecycle.removeObserver(this)
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {
                    view.removeOnAttachStateChangeListener(this)
                    ContextUtils.getAppCompatActivity(view.context).lifecycle.removeObserver(this@WindowFocusChangesInterceptor)
                }

                override fun onViewAttachedToWindow(v: View) {
                }
            })
        }
    }

    fun dispatchWindowFocusChangedIfNeeded(hasFocus: Boolean, action: (Boolean) -> Unit) {
        LogForest.debug("dispatchWindowFocusChangedIfNeeded => focus=$hasFocus handle=$pendingDispatch")
        // The flag is cleared before the action runs, so later focus changes are dropped until the
        // next pause or resume.
        if (pendingDispatch) {
            pendingDispatch = false
            action.invoke(hasFocus)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        pendingDispatch = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        pendingDispatch = true
    }
}
