/*
 * Drives CoreActivity through PageActivity, a subclass that records the intent passed to
 * onIntentReceived. launch starts it with a URI whose query shares the name "id" with an extra
 * already on the intent. The first test shows query values overriding extras before the hook runs,
 * the same copying on newIntent, and the lifecycle flags. The second shows postDelayed, post and
 * removeCallbacks tied to the activity's life, with queued work dropped on destroy.
 */
package com.weltatix.jike.library.mod_scaffold

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CoreActivityTest {

    class PageActivity : CoreActivity() {
        /**
         * Null until CoreActivity calls the hook; afterwards it holds the last intent passed in.
         */
        var received: Intent? = null
        override fun onIntentReceived(intent: Intent) {
            received = intent
        }
    }

    /**
     * The extra "id" = "old" is there so the test can see the query value 42 replace it.
     */
    private fun launch(uri: String) = Robolectric.buildActivity(
        PageActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), PageActivity::class.java)
            .setData(Uri.parse(uri)).putExtra("id", "old"),
    )

    @Test
    fun launchUriQueryBecomesExtrasBeforeSubclassSeesIntent() {
        val controller = launch("jike://page/topic?id=42&tab=hot").setup()
        val activity = controller.get()

        // The query overrides the extra of the same name before onIntentReceived runs.
        assertEquals("42", activity.received!!.getStringExtra("id"))
        assertEquals("hot", activity.received!!.getStringExtra("tab"))
        // After setup() (create, start, resume), all three flags hold.
        assertTrue(activity.isCreated && activity.isResumed && activity.canDismiss())

        // A new intent goes through the same copying.
        controller.newIntent(Intent().setData(Uri.parse("jike://page?from=push")))
        // The new intent's query is copied into extras and becomes activity.intent.
        assertEquals("push", activity.intent.getStringExtra("from"))

        controller.pause()
        assertFalse(activity.isResumed)
        activity.finish()
        assertTrue(activity.isFinished)
    }

    @Test
    fun postedRunnablesRunWhileAliveAndAreDroppedOnDestroy() {
        val controller = launch("jike://page").setup()
        val activity = controller.get()
        var ran = 0
        // Two runnables are due at 100 ms; one is removed before time moves. Idling 200 ms runs
        // only the first, so ran is 1, not 11.
        activity.postDelayed({ ran++ }, 100)
        val removed = Runnable { ran += 10 }
        activity.postDelayed(removed, 100)
        activity.removeCallbacks(removed)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(1, ran)

        // Queued work is cleared on destroy; posts after destroy are dropped.
        activity.postDelayed({ ran++ }, 100)
        controller.pause().stop().destroy()
        activity.post { ran++ }
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        // Still 1: neither the runnable queued before destroy nor the post after destroy ran.
        assertEquals(1, ran)
        assertFalse(activity.canDismiss())
    }
}
