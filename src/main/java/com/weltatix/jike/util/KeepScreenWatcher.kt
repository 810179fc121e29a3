/*
 * Sets the keep-screen-on window flag while the activity is started and clears it when stopped.
 * The watcher removes itself from the lifecycle on destroy.
 */
package com.weltatix.jike.util

import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class KeepScreenWatcher(private val activity: ComponentActivity) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregisters so the activity's lifecycle no longer holds this observer after destroy.
        activity.lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // Null-safe because the activity may have no window attached yet.
        activity.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Clearing on stop lets the screen sleep normally while the activity is in the background.
        activity.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
