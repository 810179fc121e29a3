/*
 * Checks BusManager's registration rules with EventBus receivers that record each Ping number they
 * get. setUp initialises BusManager before every test from the application context. The tests
 * cover delivery until unregister, a double register still giving one delivery, and a receiver
 * tied to an activity that stops receiving once the activity is destroyed.
 */
package app.common

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BusManagerTest {

    class Ping(val n: Int)

    open class Receiver {
        val got = mutableListOf<Int>()

        @Subscribe
        fun onPing(ping: Ping) {
            got += ping.n
        }
    }

    /**
     * Exposing the activity through ContextProvider is what links this receiver to the activity's
     * lifecycle in the last test.
     */
    class ScreenReceiver(private val context: Context) : Receiver(), ContextProvider {
        override fun getContext(): Context = context
    }

    @Before
    fun setUp() {
        BusManager.initialize(create(ApplicationProvider.getApplicationContext<Application>(), true, emptyList()))
    }

    @Test
    fun postedEventReachesRegisteredSubscriberUntilUnregistered() {
        val receiver = Receiver()
        BusManager.register(receiver)
        BusManager.post(Ping(1))
        BusManager.unregister(receiver)
        BusManager.post(Ping(2))
        // Ping(2) is posted after unregister, so only 1 is recorded.
        assertEquals(listOf(1), receiver.got)
    }

    @Test
    fun registeringTwiceDeliversOnce() {
        val receiver = Receiver()
        BusManager.register(receiver)
        BusManager.register(receiver)
        BusManager.post(Ping(3))
        assertEquals(listOf(3), receiver.got)
        BusManager.unregister(receiver)
    }

    @Test
    fun subscriberOfAnActivityIsDroppedWhenTheActivityIsDestroyed() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val receiver = ScreenReceiver(controller.get())
        BusManager.register(receiver)
        BusManager.post(Ping(4))
        controller.pause().stop().destroy()
        BusManager.post(Ping(5))
        assertEquals(listOf(4), receiver.got)
    }
}
