/*
 * Parses a JSON feed into TypeNeo items chosen by their "type" field, and checks that numbers and
 * booleans given as strings, ISO timestamps, nested users, pictures and topics come through. An
 * unknown type falls back to UnknownTypeNeo instead of failing the list. Repost and Story are then
 * written to a Parcel and read back, which checks that the reader consumes exactly what the writer
 * wrote. setUp registers the holder's JSON service under "json" before any parsing.
 */
package com.weltatix.jike.library.data

import android.os.Parcel
import app.bootstrap.JsonServiceHolder
import app.services.ServiceLocator
import com.weltatix.jike.library.data.server.meta.story.Story
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.UnknownTypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import com.weltatix.jike.library.data.server.meta.user.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

@RunWith(RobolectricTestRunner::class)
class ServerModelParsingTest {

    /**
     * likeCount is the string "12" and createdAt is an ISO string; the test expects the int 12 and
     * the epoch millis of that instant.
     */
    private val post = """{"type":"ORIGINAL_POST","id":"p1","content":"hello","likeCount":"12",
        "createdAt":"2021-03-04T05:06:07.089Z","user":{"id":"u1","username":"alice","screenName":"Alice"},
        "pictures":[{"picUrl":"https://img/1.jpg","width":640,"height":480,"key":"k1"}],
        "topic":{"id":"t1","content":"Cats"}}"""

    /**
     * Four items: the post, a repost that embeds the same post as its target, a user whose
     * following is the string "true", and a type the parser does not know.
     */
    private val feed = """[$post,
        {"type":"REPOST","id":"r1","content":"look","target":$post},
        {"type":"USER","id":"u2","username":"bob","screenName":"Bob","following":"true"},
        {"type":"SOMETHING_NEW","id":"x1"}]"""

    @Before
    fun setUp() {
        JsonServiceHolder.init(16)
        ServiceLocator.register("json", JsonServiceHolder.getJsonService())
    }

    private fun parseFeed(): List<TypeNeo> = JsonServiceHolder.getJsonService().listFromJson(feed, TypeNeo::class.java)

    @Test
    fun feedItemsAreBuiltByTheirTypeField() {
        val items = parseFeed()

        val first = items[0] as OriginalPost
        assertEquals("p1", first.id())
        assertEquals("hello", first.content)
        assertEquals(12, first.likeCount)
        // The expected millis come from java.time parsing the same string, so the check covers the
        // time zone and the milliseconds.
        assertEquals(Instant.parse("2021-03-04T05:06:07.089Z").toEpochMilli(), first.createdAt.millis)
        assertEquals("Alice", first.user.screenName())
        assertEquals("https://img/1.jpg", first.pictures[0].picUrl)
        assertEquals("Cats", first.topic.content)

        val repost = items[1] as Repost
        assertTrue(repost.target is OriginalPost)
        assertEquals("hello", repost.target.content)

        val user = items[2] as User
        // For a user, id() gives the username "bob", not the "id" field "u2".
        assertEquals("bob", user.id())
        assertTrue(user.following)

        // The unknown type still yields an item, so one new type does not fail the whole list.
        assertTrue(items[3] is UnknownTypeNeo)
    }

    @Test
    fun repostSurvivesAParcelRoundTrip() {
        val repost = parseFeed()[1] as Repost
        val parcel = Parcel.obtain()
        repost.writeToParcel(parcel, 0)
        // Writing leaves the position at the end, so it is rewound before the CREATOR reads.
        parcel.setDataPosition(0)
        val copy = Repost.CREATOR.createFromParcel(parcel)
        // The reader takes exactly what the writer put in.
        assertEquals(0, parcel.dataAvail())
        parcel.recycle()

        assertEquals("r1", copy.id())
        val target = copy.target as OriginalPost
        assertEquals("hello", target.content)
        assertEquals(12, target.likeCount)
        // The nested target's date, user, pictures and topic must all survive inside the repost's
        // parcel.
        assertEquals(repost.target.createdAt, target.createdAt)
        assertEquals("Alice", target.user.screenName())
        assertEquals("k1", target.pictures[0].key)
        assertEquals("Cats", target.topic.content)
        // The source JSON has no live notice, and the copy reports none either.
        assertFalse(copy.hasLiveNotice())
    }

    @Test
    fun storyWithoutUserKeepsItsLaterFieldsInTheParcel() {
        // No user is set, so the fields written after the user slot must still be read back in
        // place: 3 and 2.
        val story = Story().apply { id = "s1"; endowCount = 3; silentMentionCount = 2 }
        val parcel = Parcel.obtain()
        story.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val copy = Story.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        assertEquals("s1", copy.id)
        assertEquals(3, copy.endowCount)
        assertEquals(2, copy.silentMentionCount)
    }
}
