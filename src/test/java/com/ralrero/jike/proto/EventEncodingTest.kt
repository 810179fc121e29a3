/*
 * Builds an analytics Event through EventDsl, encodes it to protobuf bytes and parses it back. The
 * test checks where each DSL property lands: eventInfo title becomes event and picture becomes
 * action, while contentInfo title, source and summary become contentId, refId and url. A second
 * test round-trips ContentAddInfo's shareType.
 */
package com.ralrero.jike.proto

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An analytics event built through the DSL survives the protobuf wire format, with each DSL name
 * landing in its proto field.
 */
@RunWith(RobolectricTestRunner::class)
class EventEncodingTest {

    @Test
    fun eventBuiltThroughDslRoundTrips() {
        val dsl = EventDsl.create(Event.newBuilder())
        dsl.eventInfo = eventInfo {
            title = "open_from_widget"
            picture = ActionType.CLICK
        }
        dsl.contentInfo = contentInfo {
            title = "post-1"
            source = "msg-9"
            summary = "https://example.org/p/1"
        }
        // Encoding to bytes and parsing them back checks the wire format itself, not just the
        // builder's in-memory values.
        val bytes = dsl.build().toByteArray()

        val parsed = Event.parseFrom(bytes)
        assertEquals("open_from_widget", parsed.eventInfo.event)
        assertEquals(ActionType.CLICK, parsed.eventInfo.action)
        assertEquals("post-1", parsed.contentInfo.contentId)
        assertEquals("msg-9", parsed.contentInfo.refId)
        assertEquals("https://example.org/p/1", parsed.contentInfo.url)
    }

    @Test
    fun shareTypeOfContentAddInfoRoundTrips() {
        val info = ContentAddInfo.newBuilder().setShareType(ShareType.CARD).build()
        val parsed = ContentAddInfo.parseFrom(info.toByteArray())
        assertEquals(ShareType.CARD, parsed.shareType)
    }
}
