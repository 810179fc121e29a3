/*
 * Tests API objects in model.api against the shared StubServer. Before each test, setUp points
 * NetworkManager's default client at the server with token auth and registers a new user whose
 * name is made unique with nanoTime, so data left on the shared server by earlier tests cannot
 * clash. The await helpers (RxJava 1) and await2 (RxJava 2) subscribe and keep idling the main
 * looper, with a ten-second limit, until something arrives. Tests arrange data directly in the
 * server's state, call the API, and compare the parsed models, or read the state back to check
 * what the API stored.
 */
package models

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.net.NetworkManager
import client.ClientConfig
import com.weltatix.jike.model.api.LocationApi
import com.weltatix.jike.model.api.MessageApi
import com.weltatix.jike.model.api.TopicApi
import com.weltatix.jike.model.api.UserApi
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rx.Observable
import rx.observers.TestSubscriber
import stubserver.StubServer
import token.TokenSettings

/** The older API objects in model.api: each request, the stand-in server's answer and the parsed model. */
@RunWith(RobolectricTestRunner::class)
class OldApiObjectsTest {

    /**
     * One shared server serves every test, so each test's records stay apart only through unique
     * names.
     */
    private lateinit var server: StubServer
    private lateinit var name: String

    @Before
    fun setUp() {
        server = StubServer.shared()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Token auth is set up with the access and refresh header names and the refresh path the
        // client uses.
        NetworkManager.defaultCache.init(
            ClientConfig.Builder()
                .setEndpoint(server.baseUrl())
                .enableTokenAuth(app, ifToken = TokenSettings("x-jike-access-token", "x-jike-refresh-token", "/app_auth_tokens.refresh"))
                .build()
        )
        // Signed in, as the older screens are only reached then.
        name = "models" + System.nanoTime()
        // The register call goes through the same configured client, so the client ends up signed
        // in as this user.
        val signUp = NetworkManager.createCall("/users/register", Any::class.java).param("username", name).param("password", "secret1")
            .toObservable().test()
        // Unlike the helpers below, this loop has no deadline and only ends once the sign-up
        // returns a value or an error.
        while (signUp.valueCount() == 0 && signUp.errorCount() == 0) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Answers arrive on the main thread, so the main looper runs while waiting. */
    private fun <T> await(source: Observable<T>): TestSubscriber<T> {
        val subscriber = TestSubscriber<T>()
        source.subscribe(subscriber)
        val until = System.currentTimeMillis() + 10_000
        // The loop stops at the first value or error; on timeout the subscriber is returned with
        // neither, so a later single() fails.
        while (subscriber.onNextEvents.isEmpty() && subscriber.onErrorEvents.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return subscriber
    }

    /** The same wait for the RxJava 2 calls. */
    private fun <T> await2(source: io.reactivex.Observable<T>): TestObserver<T> {
        val observer = source.test()
        val until = System.currentTimeMillis() + 10_000
        // isTerminated also ends the wait for sources that complete without a value, such as the
        // Completable converted below.
        while (observer.valueCount() == 0 && !observer.isTerminated && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return observer
    }

    @Test
    fun userAndLocationApisReadAndStoreTheSignedInUsersPreferences() {
        // The user's id is expected to equal the username the user registered with.
        val before = await2(UserApi.fetchUser()).values().single().user
        assertEquals(name, before.id())

        // The call is a Completable turned into an Observable, so await2 returns once it
        // terminates.
        await2(LocationApi.setWeatherSubscribed(true).toObservable<Any>())
        // The stored preference is read from the server's own state, not from the client.
        val stored = server.state().findByUsername(name).preferences
        assertTrue(stored.get("subscribeWeatherForecast").asBoolean)
    }

    @Test
    fun messageApiGivesATopicsMessagesAndOneMessage() {
        val state = server.state()
        val author = state.register("author" + System.nanoTime(), "secret1")
        val topic = state.addTopic("Cats" + System.nanoTime(), null)
        val topicId = topic.get("id").asString
        val first = state.createPost(author, "first cat", topicId, null, null)
        state.createPost(author, "no topic", null, null, null)
        val second = state.createPost(author, "second cat", topicId, null, null)
        // Only the second post has a comment, which the page's commentCount must show.
        state.addComment(author, second.get("id").asString, "nice")

        // Page 0 is expected to hold only the topic's two posts, newest first, so the post without
        // a topic is left out.
        val page = await(MessageApi.listTopicMessages(topicId, 0)).onNextEvents.single()
        assertEquals(listOf("second cat", "first cat"), page.map { it.content })
        assertEquals(topicId, page[0].topic.id)
        assertEquals(1, page[0].commentCount)
        // Page 1 is empty because both posts fit on page 0.
        assertTrue(await(MessageApi.listTopicMessages(topicId, 1)).onNextEvents.single().isEmpty())

        val one = await(MessageApi.fetchMessage(first.get("id").asString)).onNextEvents.single()
        assertEquals("first cat", one.content)
        // An unknown id must reach the subscriber as an error, not as an empty value.
        assertTrue(await(MessageApi.fetchMessage("missing")).onErrorEvents.isNotEmpty())
    }

    @Test
    fun topicApiGivesTheGuideTopicsMostJoinedFirstWithTheUsersOwn() {
        val state = server.state()
        val quiet = state.addTopic("Quiet" + System.nanoTime(), null).get("id").asString
        val busy = state.addTopic("Busy" + System.nanoTime(), null).get("id").asString
        // Busy ends with two subscribers, the new member and the signed-in user, while Quiet has
        // none.
        state.subscribe(state.register("member" + System.nanoTime(), "secret1"), busy)
        state.subscribe(state.findByUsername(name), busy)

        val guide = await(TopicApi.getGuideTopics()).onNextEvents.single()
        val ids = guide.map { it.id }
        // Guide topics are expected in order of subscriber count, highest first.
        assertTrue(ids.indexOf(busy) < ids.indexOf(quiet))
        val joined = guide.single { it.id == busy }
        assertEquals(2L, joined.subscribersCount)
        assertTrue(joined.isSubscribed)
        assertTrue(!guide.single { it.id == quiet }.isSubscribed)
    }
}
