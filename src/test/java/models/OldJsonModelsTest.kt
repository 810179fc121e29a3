/*
 * Parses JSON models through ServiceLocator.json, the program's own JSON service, and checks the
 * values the models derive. Most tests parse literal JSON and read back computed members such as
 * read identities, fallbacks, sorting, filtering and version checks. Others send a model through a
 * Parcel or through its stored form and back. Each timestamp string is expected to parse to the
 * jan2 constant.
 */
package models

import app.services.ServiceLocator
import app.util.Timestamp
import com.weltatix.jike.data.banner.BannerListResponseDto
import com.weltatix.jike.data.chat.ChatBean
import com.weltatix.jike.data.configs.ConfigsResponseDto
import com.weltatix.jike.data.message.MessageDto
import com.weltatix.jike.data.neo.server.meta.User as NeoUser
import com.weltatix.jike.data.neo.server.meta.recommend.RecommendAnswer
import com.weltatix.jike.data.neo.server.meta.type.Daily
import com.weltatix.jike.data.neo.server.meta.type.message.Answer
import com.weltatix.jike.data.neo.server.meta.type.message.Question
import com.weltatix.jike.data.neo.server.response.NeedSetPasswordResponse
import com.weltatix.jike.data.neo.server.response.chat.ConversationListResponse
import com.weltatix.jike.data.related.RelatedRecommendDto
import com.weltatix.jike.data.server.meta.configs.Activities
import com.weltatix.jike.data.server.meta.customtopic.BotTemplate
import com.weltatix.jike.data.server.meta.customtopic.CustomTopicDraft
import com.weltatix.jike.data.server.meta.secretary.Chat
import com.weltatix.jike.data.server.meta.type.Weather
import com.weltatix.jike.data.server.response.ChatResponse
import com.weltatix.jike.data.server.meta.type.personalupdate.CustomTopicCreatedPersonalUpdate
import com.weltatix.jike.data.topic.RecommendSimilarTopic
import com.weltatix.jike.data.topic.TopicBean
import com.weltatix.jike.data.user.UserDto
import com.weltatix.jike.model.bean.MessageObject
import com.weltatix.jike.model.bean.TopicObject
import com.weltatix.jike.model.response.RecommendTopicResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The older JSON models that older screens read, parsed by the program's own JSON service. */
@RunWith(RobolectricTestRunner::class)
class OldJsonModelsTest {

    /**
     * The class comes from the reified type, so only non-generic model types can be parsed this
     * way.
     */
    private inline fun <reified T> parse(json: String): T = ServiceLocator.json.fromJson(json, T::class.java)

    /**
     * This holds the epoch milliseconds of the timestamp string used throughout the JSON below.
     */
    private val jan2 = 1767323045000L // 2026-01-02T03:04:05.000Z

    @Test
    fun messageDtoReadsItsTimesTopicAndReadIdentity() {
        // The JSON has no collectedTime, which the test expects to remain unset.
        val message = parse<MessageDto>("""{"id":"m1","content":"hi","createdAt":"2026-01-02T03:04:05.000Z",
            "collected":true,"topic":{"id":"t1","content":"Cats"}}""")
        assertEquals(jan2, message.createdAt.millis)
        assertTrue(!message.collectedTime.isSet)
        assertEquals("t1", message.topic.id)
        // The read identity is the message id, with "MESSAGE" as its collect type, and the
        // "collected" field becomes collect.
        assertEquals("m1", message.readId)
        assertEquals("MESSAGE", message.collectType)
        assertTrue(message.collect)
    }

    @Test
    fun userDtoFallsBackToTheDefaultScreenName() {
        assertEquals("Ann", parse<UserDto>("""{"username":"u1","screenName":"Ann"}""").screenName())
        // Without a screenName, the fixed default name is returned.
        assertEquals("Jike user", parse<UserDto>("""{"username":"u1"}""").screenName())
    }

    @Test
    fun topicBeanParsesItsDatesToMillis() {
        // The date string is parsed straight into a long holding milliseconds.
        val topic = parse<TopicBean>("""{"id":"t1","content":"Cats","topicPublishDate":"2026-01-02T03:04:05.000Z"}""")
        assertEquals(jan2, topic.topicPublishDate)
    }

    @Test
    fun dataServerModelsHoldTheLibrarysUsersAndTopics() {
        val update = parse<CustomTopicCreatedPersonalUpdate>("""{"id":"p1","user":{"username":"u1","screenName":"Ann"},
            "topic":{"id":"t1","content":"Cats"}}""")
        assertEquals("Ann", update.user.screenName())
        assertEquals("Cats", update.topic.content)

        // Temperature stays a string, just as it appears in the JSON.
        val weather = parse<Weather>("""{"city":"Beijing","temperature":"20","condition":"sunny"}""")
        assertEquals("Beijing", weather.city)
        assertEquals("20", weather.temperature)
    }

    @Test
    fun customTopicCreatedUpdateKeepsItsUserAndTopicThroughAParcel() {
        val update = parse<CustomTopicCreatedPersonalUpdate>("""{"id":"p1","user":{"username":"u1","screenName":"Ann"},
            "topic":{"id":"t1","content":"Cats"}}""")
        val parcel = android.os.Parcel.obtain()
        update.writeToParcel(parcel, 0)
        // The read position goes back to 0 before reading, so createFromParcel starts at the first
        // byte written.
        parcel.setDataPosition(0)
        val copy = CustomTopicCreatedPersonalUpdate.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals("p1", copy.id)
        assertEquals("Ann", copy.user.screenName())
        assertEquals("Cats", copy.topic.content)
    }

    @Test
    fun neoResponseReadsItsFlagBesideTheServerEnvelope() {
        // success comes from the shared response envelope and needSetPassword from this class's
        // own field.
        val response = parse<NeedSetPasswordResponse>("""{"success":true,"needSetPassword":true}""")
        assertTrue(response.success)
        assertTrue(response.needSetPassword)
    }

    @Test
    fun neoMessagesReadTheirPicturesTimesAndReadIdentity() {
        val question = parse<Question>("""{"id":"q1","type":"QUESTION","title":"Why?","content":"see","answerCount":2,
            "createdAt":"2026-01-02T03:04:05.000Z","pictures":[{"picUrl":"http://p/1.jpg"},{"picUrl":"http://p/2.jpg"}]}""")
        assertEquals(jan2, question.createdAt.millis)
        // pictureUrls keeps each picture's picUrl in order, and readType is the JSON type.
        assertEquals(listOf("http://p/1.jpg", "http://p/2.jpg"), question.pictureUrls)
        assertEquals("q1", question.readId)
        assertEquals("QUESTION", question.readType)
        assertTrue(!question.answerStyle())
        // answerStyle is false for a Question and true for an Answer.
        assertTrue(parse<Answer>("""{"id":"a1","type":"ANSWER"}""").answerStyle())

        assertEquals("Jike user", parse<NeoUser>("""{"username":"u1"}""").screenName())
    }

    @Test
    fun secretaryChatsReadTheirIdSubTypeAndSearchWords() {
        // c1 has a search sub type and a word between hashes; c2 has no sub type; c3 has a sub
        // type the app does not show.
        val chats = parse<ChatResponse>("""{"messages":[
            {"_id":"c1","type":"send","user":"u1","text":"find #cats# please","subType":"link.search","ts":"2026-01-02T03:04:05.000Z"},
            {"_id":"c2","type":"receive","user":"bot","text":"hello"},
            {"_id":"c3","type":"receive","user":"bot","text":"odd","subType":"video"}]}""").messages
        assertEquals(listOf("c1", "c2", "c3"), chats.map { it.id })
        // The text between the two hashes becomes the search content.
        assertEquals("cats", chats[0].searchContent)
        assertEquals(Timestamp.fromMillis(jan2), chats[0].ts)
        assertEquals(Chat.SUBTYPE_TEXT, chats[1].getSubType()) // no sub type reads as text
        assertTrue(chats[1].isValid)
        assertFalse(chats[2].isValid) // a sub type the app can't show
        // An object without messages gives an empty list, not null.
        assertEquals(0, parse<ChatResponse>("{}").messages.size)

        // The older chat beans: one message sent twice is the same message; a picture's text is its address.
        val sent = parse<ChatBean>("""{"_id":"b1","type":"send","user":"u1","text":"hi","ts":"1"}""")
        // isSameMessage ignores id and ts, so matching type, user and text is enough for b1 and
        // b2.
        assertTrue(sent.isSameMessage(parse<ChatBean>("""{"_id":"b2","type":"send","user":"u1","text":"hi","ts":"2"}""")))
        // Equality does look at ts, so an equal id with a different ts is not equal.
        assertFalse(sent == parse<ChatBean>("""{"_id":"b1","type":"send","user":"u1","text":"hi","ts":"2"}"""))
        assertEquals(null, sent.pictureUrl)
        // For a picture sub type the text is the picture's address, and its width comes from
        // picWidth.
        assertEquals(40, parse<ChatBean>("""{"type":"send","user":"u1","text":"http://p/1.jpg","subType":"picture","picWidth":40}""").pictureUrl.width)
    }

    @Test
    fun neoConversationsDailiesAndRecommendedItems() {
        val list = parse<ConversationListResponse>("""{"data":[
            {"id":"c1","user":{"username":"ann"},"updatedAt":"2026-01-03T00:00:00.000Z","unreadCount":150},
            {"id":"c2","type":"pokes","updatedAt":"2026-01-02T00:00:00.000Z"}],"unreadStats":{}}""")
        // c2 sorts first even though its update is older; id() gives "pokes" for the typed
        // conversation and the username for the user one.
        assertEquals(listOf("pokes", "ann"), list.data.sorted().map { it.id() })
        // An unread count of 150 is shown as "99".
        assertEquals("99", list.data[0].unReadCountStr)
        // c2 has no unread count and so no new message.
        assertFalse(list.data[1].hasNewMessage())

        // dateStr is expected in dotted year.month.day form.
        assertEquals("2026.01.02", parse<Daily>("""{"date":"2026-01-02T12:00:00.000Z"}""").dateStr())

        // A recommended item takes a newer copy's votes through the item it holds.
        val shown = parse<RecommendAnswer>("""{"subtitle":"for you","item":{"id":"a1","type":"ANSWER","upVoteCount":1}}""")
        // The ids match, so updateSelf copies the newer vote count of 5 and returns true.
        assertTrue(shown.updateSelf(parse<Answer>("""{"id":"a1","type":"ANSWER","upVoteCount":5}""")))
        assertEquals(5, shown.item.upVoteCount)
        // A different id leaves the item unchanged and returns false.
        assertFalse(shown.updateSelf(parse<Answer>("""{"id":"a2","type":"ANSWER","upVoteCount":7}""")))
    }

    @Test
    fun olderConfigsShowAFlashScreenInItsWindowOnceItsPictureIsSaved() {
        // The first id is unique per run, and the test expects its picture file not to exist
        // before the write below.
        val screens = parse<ConfigsResponseDto>("""{"data":{"flashScreen":[{"id":"f${System.nanoTime()}",
            "from":"2020-01-01T00:00:00.000Z","to":"2099-01-01T00:00:00.000Z",
            "picture":{"picUrl":"http://p/big.jpg","middlePicUrl":"http://p/mid.jpg","smallPicUrl":"http://p/small.jpg"}},
            {"id":"old","from":"2020-01-01T00:00:00.000Z","to":"2021-01-01T00:00:00.000Z"}]}}""").data.flashScreens
        val current = screens[0]
        assertFalse(current.isValidShow) // its picture is not saved yet
        current.flashScreenFile.writeBytes(byteArrayOf(1))
        // Once bytes exist in the file, the screen inside its window can be shown.
        assertTrue(current.isValidShow)
        assertFalse(current.isOverdue)
        // The second window has already ended, so that screen is overdue.
        assertTrue(screens[1].isOverdue)
        assertEquals("http://p/small.jpg", current.fitPicUrl) // a screen 480 pixels wide or less
    }

    @Test
    fun bannersPreferTheirPictureAndSimilarTopicsTakeTheirContainersPage() {
        val banners = parse<BannerListResponseDto>("""{"data":[{"id":"b1","pictureUrl":"http://p/old.jpg",
            "picture":{"picUrl":"http://p/new.jpg"}},{"id":"b2","pictureUrl":"http://p/old2.jpg","picture":{}}]}""").data
        // b1's picture.picUrl wins over its pictureUrl; b2's empty picture falls back to
        // pictureUrl.
        assertEquals(listOf("http://p/new.jpg", "http://p/old2.jpg"), banners.map { it.preferPictureUrl() })
        assertEquals("BANNER" to "b1", banners[0].readType to banners[0].readId)

        val similar = parse<RecommendSimilarTopic>("""{"id":"s1","similarTopicList":[{"id":"t1","content":"Cats"},{"id":"t2"}]}""")
        // The page names set on the container are passed to every similar topic, including t2,
        // which has no content.
        similar.setPageName("feed", "topic")
        assertEquals(listOf("feed", "feed"), similar.similarTopicList.map { it.sourcePageName() })
        assertEquals("Cats", similar.similarTopicList[0].subtitle())
    }

    @Test
    fun customTopicDraftsAreKnownByTheirBotParamsAndTemplatesByTheirAppVersion() {
        val draft = parse<CustomTopicDraft>("""{"content":"Cats","briefIntro":"all cats","isAnonymous":true,
            "botParams":[{"name":"b1","botTemplateId":"rss"},{"name":"b2","botTemplateId":"web"}]}""")
        // The id concatenates content, briefIntro, two more fields that are null here,
        // isAnonymous, then each bot's template id and name: "Cats" + "all cats" + "null" + "null"
        // + "true" + "rss" + "b1" + "web" + "b2".
        assertEquals("Catsall catsnullnulltruerssb1webb2", draft.id())

        val template = parse<BotTemplate>("""{"id":"rss","supportAndroidAppVersion":"5.2"}""")
        assertTrue(template.isSupported("5.2.0"))
        // Versions are compared number by number, so 5.10 is above 5.2 (10 > 2) even though it
        // sorts lower as a string, and 5.1.9 is below.
        assertTrue(template.isSupported("5.10"))
        assertFalse(template.isSupported("5.1.9"))
    }

    @Test
    fun customTopicDraftWithoutBotParamsIsKnownByItsOwnFields() {
        // Without botParams nothing follows the flag, and a missing isAnonymous reads as false.
        assertEquals("Catsall catsnullnullfalse", parse<CustomTopicDraft>("""{"content":"Cats","briefIntro":"all cats"}""").id())
    }

    @Test
    fun realmEraTopicsAndMessagesKeepUnsetTimesAndPicturesThroughTheirStoredForm() {
        val topic = parse<RecommendTopicResponse>("""{"data":[{"row":2,"topics":[{"id":"t1","content":"Cats",
            "subscribedStatusRawValue":2,"createdAt":"2026-01-02T03:04:05.000+0000"}]}]}""").data[0].topics[0]
        val stored = TopicObject.genTopic(topic.genRealmTopic())
        assertEquals(jan2, stored.createdAt)
        // updatedAt is missing from the JSON and comes back as -1 after the stored-form round
        // trip; raw status 2 maps to SUBSCRIBED_PUSH.
        assertEquals(-1L, stored.updatedAt)
        assertEquals(TopicObject.TopicStatus.SUBSCRIBED_PUSH, stored.status)

        val message = parse<MessageObject>("""{"id":"m1","pictureUrls":[{"picUrl":"p","middlePicUrl":"m","cropperPosX":0.2}]}""")
        val picture = MessageObject.genMsg(message.genMsg()).pictureUrls[0]
        // After the round trip the picture prefers its middle URL and keeps cropperPosX exactly.
        assertEquals("m", picture.preferUrl)
        assertEquals(0.2f, picture.cropperPosX, 0f)
        // The missing createdAt also comes back as -1.
        assertEquals(-1L, MessageObject.genMsg(message.genMsg()).createdAt)
    }

    @Test
    fun activityTabsWithoutATitleOrLinkAreDroppedAfterParsing() {
        val activities = parse<Activities>("""{"billboard":{"title":"Top","url":""},
            "partner":{"title":"Friends","url":"jike://partner"}}""").filterValid()
        assertEquals(null, activities.billboard)
        assertEquals("jike://partner", activities.partner.url)
    }

    @Test
    fun relatedRecommendationWithoutTitleOrPictureTakesItsUserAndVideo() {
        val item = parse<RelatedRecommendDto>("""{"id":"r1","users":[{"username":"u1","screenName":"Ann"}],
            "video":{"thumbnailUrl":"v.jpg"}}""")
        // With no title, the title is a fixed prefix followed by the first user's screen name.
        assertEquals("来自 Ann", item.title)
        // With no picture, the video's thumbnail becomes the image, and the id is put into
        // eventMap as extra_id.
        assertEquals("v.jpg", item.imageUrl)
        assertEquals("r1", item.eventMap["extra_id"])
    }
}
