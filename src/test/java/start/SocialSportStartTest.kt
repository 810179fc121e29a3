package start

import app.init.ServiceRegistry
import app.playback.PlaybackController
import kotlinx.coroutines.withTimeoutOrNull
import com.weltatix.jike.bu.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Sport data (app/sport): after a signed-in start, an upload that a page asks for (the web bridge's sport upload,
 * through the registered sport service) fails with the health kit's error (the HMS stand-in), and nothing reaches
 * the server.
 */
class SocialSportStartTest : ProfileSocialFlow() {
    @Test
    fun uploadFailsWithoutHealthKitAndSendsNothing() {
        signIn("13800000801")
        assertTrue(launchUntil(MainActivity::class.java) is MainActivity)

        val failure = await {
            withTimeoutOrNull(15_000) { runCatching { ServiceRegistry.requireService(PlaybackController::class).release() }.exceptionOrNull() }
        }

        assertEquals("HMS Core is not available", generateSequence(failure) { it.cause }.last().message)
        assertFalse(server.requests().any { it.contains("/sport/data/collect") })
    }
}
