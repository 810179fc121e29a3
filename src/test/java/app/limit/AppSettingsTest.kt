/*
 * Checks that settings kept in the MMKV store start at their defaults and write through to the
 * store. It also checks that an object and a list read back equal to what was written, and covers
 * removal, presence checks and clearing of the named cache store. Each test runs under Robolectric
 * with ShadowMMKV, and setUp registers the store and JSON services before any property is touched.
 */
package app.limit

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.bootstrap.MmkvInitializer
import app.bootstrap.ShadowMMKV
import app.deeplink.CacheClearer
import app.deeplink.PreferenceStoreAdapter
import app.rxlifecycle.PreferenceListProperty
import app.rxlifecycle.PreferenceProperty
import app.services.ServiceLocator
import com.google.gson.GsonBuilder
import com.weltatix.jike.util.MmkvStore
import converter.GsonJsonConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class AppSettingsTest {

    /**
     * The defaults let Draft() serve as the property's default value. Being a data class, Draft
     * compares by title and tags, so a value read back from storage can equal the written one
     * without being the same object.
     */
    data class Draft(val title: String = "", val tags: List<String> = emptyList())

    /**
     * Delegated properties under the keys "test_draft" and "test_recent"; every read and write
     * goes through the delegates, since delegated properties have no backing field.
     */
    private object Saved {
        var draft by PreferenceProperty("test_draft", Draft())
        var recent by PreferenceListProperty("test_recent", String::class)
    }

    @Before
    fun setUp() {
        // Runs before every test. The first test's check that apiBaseUrl reads as "" relies on the
        // store holding nothing left from an earlier test.
        ShadowMMKV.reset()
        MmkvInitializer.init(ApplicationProvider.getApplicationContext<Application>())
        ServiceLocator.register("store", PreferenceStoreAdapter())
        ServiceLocator.register("json", GsonJsonConverter(GsonBuilder(), 8))
    }

    @Test
    fun settingKeepsItsValueInTheStoreAndStartsAtItsDefault() {
        assertEquals("", AppSettings.apiBaseUrl)
        AppSettings.apiBaseUrl = "http://127.0.0.1:9000"
        AppSettings.livePipPermissionRequestTime = 42L
        assertEquals("http://127.0.0.1:9000", AppSettings.apiBaseUrl)
        assertEquals(42L, AppSettings.livePipPermissionRequestTime)
        // Reading the default store directly under "api_base_url" shows that the setter wrote the
        // value into storage.
        assertEquals("http://127.0.0.1:9000", MmkvStore.getDefault().get("api_base_url", String::class.java))
    }

    @Test
    fun objectsAndListsAreKeptAsJson() {
        Saved.draft = Draft("hello", listOf("a", "b"))
        Saved.recent = listOf("x", "y")
        assertEquals(Draft("hello", listOf("a", "b")), Saved.draft)
        assertEquals(listOf("x", "y"), Saved.recent)
    }

    @Test
    fun removedKeyReadsAsAbsentAndNamedCacheClears() {
        val store = ServiceLocator.store
        store.put("k", 5)
        store.remove("k")
        // After remove, contains is false and get yields null rather than the old 5.
        assertFalse(store.contains("k"))
        assertNull(store.get("k", Int::class.java))

        // Puts a value into the store named "jike_cache"; the clearer must empty that store.
        MmkvStore.forName("jike_cache").put("img", "x")
        CacheClearer().clear()
        assertFalse(MmkvStore.forName("jike_cache").contains("img"))
    }
}
