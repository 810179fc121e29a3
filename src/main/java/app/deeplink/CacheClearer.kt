/*
 * Implements Clearable by calling clearAll on the MmkvStore opened under the name jike_cache.
 */
package app.deeplink

import app.bridge.api.Clearable
import com.weltatix.jike.util.MmkvStore

class CacheClearer : Clearable {

    private val cache = MmkvStore.forName("jike_cache")

    override fun clear() {
        cache.clearAll()
    }
}
