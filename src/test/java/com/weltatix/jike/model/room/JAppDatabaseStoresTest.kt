// In JAppDatabase's package: its DAOs are package-private, as Room generates them.
package com.weltatix.jike.model.room

import account.PhonePasswordLogin
import android.os.Looper
import app.account.AccountAppLike
import app.account2.AccountService
import app.init.ServiceRegistry
import highlight.SearchHistory
import io.reactivex.Completable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.await
import stubserver.StubServer
import video.preview.TypedRef
import java.util.concurrent.Executors

/**
 * The older app database (JAppDatabase, on Room 1.x): its search history and video position stores
 * through their DAOs on Robolectric's SQLite, in a file of the signed-in user's, and clearCache emptying them.
 */
@RunWith(RobolectricTestRunner::class)
class JAppDatabaseStoresTest {

    /** Room refuses queries on the main thread. */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun history(id: String, text: String, mine: Boolean, time: Long) =
        SearchHistory().apply { this.id = id; this.text = text; type = "topic"; isMyScene = mine; this.time = time }

    companion object {
        /** The app takes the server's address at its first start, before the test's body (a JVM of its own: see pom). */
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.shared().install()
        }
    }

    @Test
    fun storesKeepSearchesAndVideoPositionsUntilTheCacheIsCleared() {
        val account = StubServer.shared().install().state().phoneAccount("86", "13800000088")
        account.password = "secret-8"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000088", "secret-8")) }
        await { ServiceRegistry.requireService(AccountService::class).prepare(false) }

        val db = JAppDatabase.getInstance()
        assertEquals(account.username + "_jike_room", db.openHelper.databaseName)
        val history = db.searchHistoryDao
        val positions = db.videoPlayPositionDao
        io {
            history.insert(history("a", "cats", false, 1))
            history.insert(history("b", "dogs", false, 2))
            history.insert(history("c", "mine", true, 3))
            history.insert(history("a", "cats again", false, 4)) // same id replaces the row
            positions.insert(TypedRef("v1", "ORIGINAL_POST", 1500))
            positions.insert(TypedRef("v1", "REPOST", 700))
            positions.insert(TypedRef("v1", "ORIGINAL_POST", 2500))
        }
        assertEquals(listOf("cats again", "dogs"), io { history.getByType("topic", false) }.map { it.text })
        assertEquals(listOf("mine"), io { history.getByType("topic", true) }.map { it.text })
        assertEquals(2500L, io { positions.findPosition("ORIGINAL_POST", "v1") }!!.timestamp)
        assertEquals(700L, io { positions.findPosition("REPOST", "v1") }!!.timestamp)

        // clearCache empties the tables in the background, then the next getInstance opens the file anew.
        db.clearCache()
        var reopened = JAppDatabase.getInstance()
        val until = System.currentTimeMillis() + 10_000
        while (reopened === db && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            reopened = JAppDatabase.getInstance()
        }
        assertNotSame(db, reopened)
        assertEquals(emptyList<SearchHistory>(), io { reopened.searchHistoryDao.getByType("topic", true) })
        assertNull(io { reopened.videoPlayPositionDao.findPosition("REPOST", "v1") })

        // A second clear before the next getInstance finds instance already reset by the first: one background thread runs both.
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.single() }
        try {
            reopened.clearCache()
            reopened.clearCache()
            Completable.complete().subscribeOn(Schedulers.single()).blockingAwait()
            shadowOf(Looper.getMainLooper()).idle() // their results come back on the main thread
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null)
            RxJavaPlugins.setErrorHandler(null)
        }
        assertEquals(emptyList<Throwable>(), errors)
    }
}
