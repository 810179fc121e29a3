/*
 * Checks that JkEntryActivity passes an incoming call on to the app's own JkEntryActivity, in the
 * package named below, with the caller's extras, and finishes itself. An intent with no extras
 * starts nothing, but the screen still finishes. Creating the activity is enough, so the relay
 * happens during create.
 */
package io.belvinor.android.jike.sso.stub.jkapi

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JkEntryActivityTest {

    @Test
    fun signInCallIsRelayedWithItsExtrasToTheAppsJkapiScreen() {
        val call = Intent().putExtra("_jkapi_command", "auth").putExtra("state", "s1")
        val activity = Robolectric.buildActivity(JkEntryActivity::class.java, call).create().get()

        val relayed = shadowOf(activity).nextStartedActivity
        // The relay names an explicit component: this class name in the main app's package.
        assertEquals("com.weltatix.jike.jkapi.JkEntryActivity", relayed.component!!.className)
        assertEquals("com.weltatix.jike", relayed.component!!.packageName)
        // Each extra of the call arrives unchanged on the relayed intent.
        assertEquals("auth", relayed.getStringExtra("_jkapi_command"))
        assertEquals("s1", relayed.getStringExtra("state"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun callWithoutExtrasIsDroppedAndTheScreenStillFinishes() {
        // A bare Intent has no extras at all.
        val activity = Robolectric.buildActivity(JkEntryActivity::class.java, Intent()).create().get()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
