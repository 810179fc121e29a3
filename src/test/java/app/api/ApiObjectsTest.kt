/*
 * Checks ConfigApi, BulletinApi, AgreementApi and WordFilterApi end to end against a shared
 * StubServer. setUp points NetworkManager's default cache at the server only on the first run,
 * then registers a user per test. Each test seeds server data through state, calls an api object,
 * and blocks in await until the call emits, fails or completes.
 */
package app.api

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.net.NetworkManager
import client.ClientConfig
import com.google.gson.JsonParser
import com.weltatix.jike.library.data.domain.ServerResponse
import io.reactivex.Observable
import io.reactivex.observers.TestObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import token.TokenSettings

/** The app/api objects against the stand-in server, signed in as a fresh account. */
@RunWith(RobolectricTestRunner::class)
class ApiObjectsTest {

    companion object {
        /**
         * Held in the companion object because JUnit builds a new test instance per test, and the
         * client setup in setUp must happen once.
         */
        private var server: StubServer? = null
    }

    /**
     * Throws if read before setUp has assigned server.
     */
    private val state get() = server!!.state()

    @Before
    fun setUp() {
        if (server == null) {
            server = StubServer.shared()
            val app = ApplicationProvider.getApplicationContext<Application>()
            NetworkManager.defaultCache.init(
                ClientConfig.Builder()
                    .setEndpoint(server!!.baseUrl())
                    .enableTokenAuth(app, ifToken = TokenSettings("x-jike-access-token", "x-jike-refresh-token", "/app_auth_tokens.refresh"))
                    .build()
            )
        }
        // System.nanoTime makes each username differ, so every test registers without clashing
        // with an earlier account.
        await(NetworkManager.postTypedCall<ServerResponse>("/users/register")
            .param("username", "api" + System.nanoTime()).param("password", "secret1").toObservable())
    }

    /** Answers arrive on the main thread, so the main looper runs while waiting. */
    private fun <T> await(source: Observable<T>): TestObserver<T> {
        val observer = source.test()
        // After ten seconds the observer is returned as it is, so a call that never answers fails
        // at the caller's assertions, such as single() on no values, instead of hanging.
        val until = System.currentTimeMillis() + 10_000
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && observer.completions() == 0L && System.currentTimeMillis() < until) {
            // idle runs what is queued on the main looper; the short sleep gives other threads
            // time between passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return observer
    }

    @Test
    fun configApiReadsTheRequestedKey() {
        state.setConfig("userProfileIndustry", JsonParser.parseString("""[{"id":7,"name":"互联网","children":[]}]"""))
        // values().single() requires exactly one emission from the call.
        val industries = await(ConfigApi.getUserProfileIndustries()).values().single()
        assertEquals(listOf("互联网"), industries.map { it.name })
    }

    @Test
    fun consumedBulletinIsNoLongerListed() {
        state.addBulletin("维护通知", "今晚维护")
        val bulletin = await(BulletinApi.listPopUpBulletins()).values().single().single()
        BulletinApi.consumeBulletin(bulletin)
        // consumeBulletin returns nothing to wait on, so the server's request log is polled for
        // the dismiss POST, for up to ten seconds, before listing again.
        val until = System.currentTimeMillis() + 10_000
        while (server!!.requests().none { it.startsWith("POST /feedItem/dismiss") } && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val after = await(BulletinApi.listPopUpBulletins())
        after.assertComplete().assertNoValues()
    }

    @Test
    fun agreementIsAskedAgainOnlyAfterANewVersion() {
        // Before setAgreement, agreeing to version 1 reports no update; afterwards the same call
        // reports version 2.
        assertFalse(await(AgreementApi.agreeThenCheck(1).toObservable()).values().single().hasUpdate())
        state.setAgreement(2, "新版用户协议")
        val update = await(AgreementApi.agreeThenCheck(1).toObservable()).values().single()
        assertTrue(update.hasUpdate())
        assertEquals(2, update.version)
    }

    @Test
    fun permanentFilterWordIsListedUntilRemoved() {
        val word = await(WordFilterApi.addPermanentWord("剧透").toObservable()).values().single()
        // data()!! fails the test if the listing carries no list at all.
        assertEquals(listOf("剧透"), await(WordFilterApi.listPermanentWords(null)).values().single().data()!!.map { it.content })
        await(WordFilterApi.removeWordById(word.id).toObservable<Any>()).assertComplete()
        assertTrue(await(WordFilterApi.listPermanentWords(null)).values().single().data()!!.isEmpty())
    }
}
