/*
 * Ties a main-looper-free `Handler` to a lifecycle so every pending message and callback is
 * dropped on destroy.
 */
package com.weltatix.jike.util

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AutoCancelHandler : Handler(), LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // A null token matches every callback and message in the queue.
        removeCallbacksAndMessages(null)
    }
}
