/*
 * Tests the app database's search history and video position stores through their Room DAOs on
 * Robolectric's SQLite. Every test calls buildOldDatabase before getInstance, and every DAO call
 * runs through io on a worker thread. The history test checks that a repeated id replaces the row,
 * that lists come back newest first, and that lists and deletes stay within one type and scene.
 * The position test checks that rows are keyed by id and type.
 */
package models

import androidx.test.core.app.ApplicationProvider
import com.weltatix.jike.model.room.RgAppDatabase
import highlight.SearchHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import video.preview.TypedRef
import java.util.concurrent.Executors

/**
 * The app database's search history and video position stores (the tables the older JAppDatabase
 * held), through their DAOs on Robolectric's SQLite.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseStoresTest {

    /** Room refuses queries on the main thread, as the app's managers run them off it. */
    private fun <T> io(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    /**
     * The order of the positional arguments matters: id, text, type, scene flag, time.
     */
    private fun history(id: String, text: String, type: String, mine: Boolean, time: Long) =
        SearchHistory().apply { this.id = id; this.text = text; this.type = type; isMyScene = mine; this.time = time }

    @Test
    fun searchHistoryIsStoredNewestFirstPerTypeAndScene() {
        // The database has to be built before getInstance returns it.
        RgAppDatabase.buildOldDatabase(ApplicationProvider.getApplicationContext())
        val dao = RgAppDatabase.getInstance().pageDao
        io {
            dao.insert(history("a", "cats", "topic", false, 1))
            dao.insert(history("b", "dogs", "topic", false, 2))
            dao.insert(history("c", "mine", "topic", true, 3))
            dao.insert(history("a", "cats again", "topic", false, 4)) // same id replaces the row
        }
        // Only non-scene topic rows qualify; "cats again" (time 4) comes before "dogs" (time 2),
        // and the scene row "mine" is left out.
        assertEquals(listOf("cats again", "dogs"), io { dao.getByType("topic", false) }.map { it.text })

        // Only the non-scene rows of the type are deleted, so the scene list keeps "mine".
        io { dao.deleteByType("topic", false) }
        assertEquals(emptyList<String>(), io { dao.getByType("topic", false) }.map { it.text })
        assertEquals(listOf("mine"), io { dao.getByType("topic", true) }.map { it.text })
    }

    @Test
    fun videoPositionIsKeptPerIdAndType() {
        RgAppDatabase.buildOldDatabase(ApplicationProvider.getApplicationContext())
        val dao = RgAppDatabase.getInstance().draftDao
        io {
            // The third insert has the same id and type as the first, so the later 2500 replaces
            // 1500, while the REPOST row stays separate.
            dao.insert(TypedRef("v1", "ORIGINAL_POST", 1500))
            dao.insert(TypedRef("v1", "REPOST", 700))
            dao.insert(TypedRef("v1", "ORIGINAL_POST", 2500))
        }
        assertEquals(2500L, io { dao.findPosition("ORIGINAL_POST", "v1") }!!.timestamp)
        assertEquals(700L, io { dao.findPosition("REPOST", "v1") }!!.timestamp)

        // The 0 timestamp still removes the row, so removal matches on id and type only.
        io { dao.onItemRemoved(TypedRef("v1", "REPOST", 0)) }
        assertNull(io { dao.findPosition("REPOST", "v1") })
    }
}
