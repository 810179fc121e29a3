/*
 * Runs NetworkManager's typed calls against a shared StubServer. The cases cover the session token
 * from sign-up being sent with later calls, GET parameters going into the query string, error
 * codes showing in failure messages, and a disposed call raising no global error. The client is
 * configured once per JVM, guarded by the companion's server field, so all tests share one server
 * and its accumulated users and requests. Answers are delivered on the main looper, so await keeps
 * idling that looper until the observable emits, fails or completes.
 */
package app.net

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import client.ClientConfig
import com.weltatix.jike.library.data.domain.ServerResponse
import io.reactivex.Observable
import io.reactivex.observers.TestObserver
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import token.TokenSettings

@RunWith(RobolectricTestRunner::class)
class NetworkManagerTest {

    /**
     * Response bodies are read into these small holders; only the fields the assertions use are
     * declared.
     */
    class SignedIn {
        var user: Map<String, Any?>? = null
    }

    class Occupied {
        var data: Map<String, Boolean>? = null
    }

    companion object {
        /**
         * Kept in the companion so that it outlives each test instance; that keeps the one-time
         * init guard working and means server state carries over between tests.
         */
        private var server: StubServer? = null
    }

    @Before
    fun setUp() {
        if (server == null) {
            server = StubServer.shared()
            val app = ApplicationProvider.getApplicationContext<Application>()
            // Token auth is turned on with header names and a refresh path; the sign-up test
            // depends on the token from register being attached to the appLaunch call.
            NetworkManager.defaultCache.init(
                ClientConfig.Builder()
                    .setEndpoint(server!!.baseUrl())
                    .enableTokenAuth(app, ifToken = TokenSettings("x-jike-access-token", "x-jike-refresh-token", "/app_auth_tokens.refresh"))
                    .build()
            )
        }
    }

    /** Answers arrive on the main thread, so the main looper runs while waiting. */
    private fun <T> await(source: Observable<T>): TestObserver<T> {
        val observer = source.test()
        val until = System.currentTimeMillis() + 10_000
        // Stops at the first value, error or completion, or after 10 s. On timeout the observer
        // comes back empty, and the single() calls in the tests then fail.
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && observer.completions() == 0L && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return observer
    }

    @Test
    fun signedUpSessionTokenIsSentWithLaterCalls() {
        // The nanoTime suffix keeps the username new, since the shared server keeps users
        // registered by earlier runs within the JVM.
        val name = "user" + System.nanoTime()
        val signUp = await(NetworkManager.postTypedCall<SignedIn>("/users/register")
            .param("username", name).param("password", "secret1").toObservable())
        assertEquals(name, signUp.values().single().user?.get("username"))

        val launch = await(NetworkManager.postTypedCall<ServerResponse>("/users/appLaunch").toObservable())
        assertTrue(launch.values().single().success)
        // A launch count of 1 on this exact user shows the server tied the appLaunch call to the
        // new session.
        assertEquals(1, server!!.state().findByUsername(name).launches)
    }

    @Test
    fun getParametersGoIntoTheQuery() {
        val result = await(NetworkManager.getTypedRequest<Occupied>("/users/checkOccupied")
            .param("method", "phone").param("areaCode", "+86").param("mobilePhoneNumber", "13800000000").toObservable())
        assertEquals(false, result.values().single().data?.get("isOccupied"))
        // Other parts of the app (the home-screen widgets) may call the server meanwhile.
        assertTrue(server!!.requests().toString(), server!!.requests().any { it.startsWith("GET /users/checkOccupied") })
    }

    @Test
    fun unknownEndpointAndBadRequestFailWithTheirCodes() {
        val missing = await(NetworkManager.postTypedCall<ServerResponse>("/no/such/thing").toObservable())
        // A path the server doesn't know fails with the "server error" wording and code 404.
        assertTrue(missing.errors().single().cause?.message.orEmpty().contains("server error, code: 404"))

        // Register with a username but no password is rejected, and that failure uses the "server
        // exception" wording and code 400.
        val taken = await(NetworkManager.postTypedCall<ServerResponse>("/users/register").param("username", "x").toObservable())
        assertTrue(taken.errors().single().cause?.message.orEmpty().contains("server exception, code: 400"))
    }

    @Test
    fun disposingACallInFlightRaisesNoUndeliverableError() {
        val errors = mutableListOf<Throwable>()
        // Collects whatever RxJava would send to its global handler; the finally block restores
        // the default handler so other tests are unaffected.
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            // Disposing cancels the call; its failure is then posted to the main thread.
            NetworkManager.postTypedCall<ServerResponse>("/users/appLaunch").toObservable().test().dispose()
            // Waits the full 2 s instead of stopping early, because a disposed observer receives
            // nothing to wait for; idling the looper lets the posted failure run.
            val until = System.currentTimeMillis() + 2_000
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
    }
}
