/*
 * Checks that ActivityPollingObserver, added to a created ComponentActivity's lifecycle with a
 * 1000 ms period, runs its block as soon as the screen starts and then once per period. It stops
 * while the screen is stopped and, on restart, begins again with an immediate poll. Time moves
 * only by idling the main looper.
 */
package com.weltatix.jike.library.mod_scaffold.ui.activity

import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ActivityPollingObserverTest {

    @Test
    fun pollsOnlyWhileTheScreenIsStarted() {
        var polls = 0
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
        controller.get().lifecycle.addObserver(ActivityPollingObserver(1000) { polls++ })

        controller.start()
        ShadowLooper.idleMainLooper()
        // One poll as soon as the screen starts.
        assertEquals(1, polls)
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS)
        // In 2500 ms more, polls land at 1000 and 2000: 1 + 2 = 3.
        assertEquals(3, polls)

        controller.stop()
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS)
        assertEquals(3, polls)

        // Coming back starts one fresh chain, polling at once.
        controller.restart()
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        // Restarting polls at once, and again at 1000 ms within the 1500: 3 + 2 = 5.
        assertEquals(5, polls)
    }
}
