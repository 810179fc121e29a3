package app.router

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.router2.UriMatchHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import route.ResponseCode
import route.RouteResponse
import router.callback.RouteListener

@RunWith(RobolectricTestRunner::class)
class RouterTest {

    class TargetActivity : Activity()

    companion object {
        /**
         * Shared through the companion because the actions are registered only once yet must
         * report to whichever test is running.
         */
        val opened = mutableListOf<String>()
        private var registered = false
    }

    private class TestLinks : UriMatchHandler(Uri.parse("test://page.jk")) {
        init {
            addPath("user") { setActivityClass(TargetActivity::class.java) }
            // The action sees no id for this link, which is why the test expects "me:null".
            addPath("user/me") { setAction { _, intent -> opened += "me:" + intent.getStringExtra("id") } }
            addPath("topic") {
                // Marked as required, so a link to "topic" with nothing after it is answered
                // NOT_FOUND at start, and "topic/7" runs the action with id 7.
                config.setRequired()
                setAction { _, intent -> opened += "topic:" + intent.getStringExtra("id") }
            }
        }
    }

    /**
     * Records the responses given to onStart and onEnd; end stays null when routing stops at the
     * start.
     */
    private class Result : RouteListener {
        var start: RouteResponse? = null
        var end: RouteResponse? = null
        override fun onStart(request: RouteResponse) { start = request }
        override fun onEnd(result: RouteResponse) { end = result }
    }

    private val app: Context = ApplicationProvider.getApplicationContext<Application>()

    init {
        opened.clear()
        if (!registered) {
            Router.registerHandler(TestLinks())
            registered = true
        }
    }

    /**
     * Returns the listener after handleUri, so the assertions expect the callbacks to have been
     * made during that call.
     */
    private fun open(link: String) = Result().also { Router.handleUri(app, Uri.parse(link), it) }

    @Test
    fun linkStartsTheActivityOfItsPathWithTheIdSegment() {
        // The query part ?x=1 does not affect which path matches; the path's following segment
        // "42" becomes the id extra.
        val result = open("test://page.jk/user/42?x=1")
        assertEquals(ResponseCode.SUCCESS, result.end?.responseCode)
        val started: Intent = shadowOf(app as Application).nextStartedActivity
        assertEquals(TargetActivity::class.java.name, started.component?.className)
        assertEquals("42", started.getStringExtra("id"))
    }

    @Test
    fun longerPathIsTriedBeforeItsPrefix() {
        open("test://page.jk/user/me")
        assertEquals(listOf("me:null"), opened)
    }

    @Test
    fun pathThatRequiresAnIdDeclinesWithoutOne() {
        assertEquals(ResponseCode.NOT_FOUND, open("test://page.jk/topic").start?.responseCode)
        open("test://page.jk/topic/7")
        assertEquals(listOf("topic:7"), opened)
    }

    @Test
    fun unknownHostIsNotFoundAndOpaqueLinkIsBadRequest() {
        val unknown = open("other://page.jk/user/1")
        assertEquals(ResponseCode.NOT_FOUND, unknown.start?.responseCode)
        assertNull(unknown.end)
        // mailto:someone has no host or path to match, and it is answered BAD_REQUEST rather than
        // NOT_FOUND.
        assertEquals(ResponseCode.BAD_REQUEST, open("mailto:someone").start?.responseCode)
    }
}
