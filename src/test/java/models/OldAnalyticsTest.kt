/*
 * Checks that the Analytics and EventTracker calls used by some screens arrive at AnalyticsFacade
 * as Event messages. TrackBuilder has to be initialised before any call is made. A facade listener
 * collects every event, and the test compares the event names of all four calls in order and the
 * actions of the first three.
 */
package models

import app.analytics2.AnalyticsFacade
import app.analytics2.EventListener
import app.page.GlobalInfoProvider
import app.page.TrackBuilder
import androidx.test.core.app.ApplicationProvider
import com.google.protobuf.MessageLite
import com.ralrero.jike.proto.ActionType
import com.ralrero.jike.proto.Event
import com.weltatix.jike.model.api.Analytics
import com.weltatix.jike.model.api.EventTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The older screens' Analytics and EventTracker calls reach the app's analytics facade as events. */
@RunWith(RobolectricTestRunner::class)
class OldAnalyticsTest {

    @Test
    fun olderEventsReachTheFacadeWithTheirNameAndAction() {
        // As the program's bootstrap does at start.
        TrackBuilder.init(ApplicationProvider.getApplicationContext(), GlobalInfoProvider.DEFAULTS)
        val seen = mutableListOf<Event>()
        // Each message is cast to Event, so a message of any other type would fail the test with a
        // ClassCastException.
        AnalyticsFacade.addListener(object : EventListener {
            override fun onEvent(eventName: String, event: MessageLite) {
                seen += event as Event
            }
        })

        // A click built from a name and a page, plus an extra property, is expected to arrive with
        // action CLICK.
        Analytics.trackClick(Analytics.event("topic_selection", "FEED").put("type", "detail"))
        // This call is expected to arrive with action VIEW.
        Analytics.track("FEED_BULLETIN", true, "b1")
        EventTracker.trackEntry("HOME_RANK_TOPIC_ENTRY")
        EventTracker.track("GUIDE_SUCCESS")

        assertEquals(listOf("topic_selection", "FEED_BULLETIN", "HOME_RANK_TOPIC_ENTRY", "GUIDE_SUCCESS"), seen.map { it.eventInfo.event })
        // Only the first three actions are checked; the fourth event's action is not asserted.
        assertEquals(listOf(ActionType.CLICK, ActionType.VIEW, ActionType.CLICK), seen.take(3).map { it.eventInfo.action })
    }
}
