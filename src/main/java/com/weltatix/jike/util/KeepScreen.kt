/*
 * Entry point that keeps an activity's screen awake while it is started, by attaching a
 * `KeepScreenWatcher`.
 */
package com.weltatix.jike.util

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleObserver

object KeepScreen : LifecycleObserver {
    fun keepScreenOn(activity: ComponentActivity) {
        // Each call adds a new watcher, so repeated calls register several observers.
        val keepScreenWatcher = KeepScreenWatcher(activity)
        activity.lifecycle.addObserver(keepScreenWatcher)
    }
}
