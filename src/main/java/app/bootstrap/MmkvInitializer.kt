/*
 * Starts MMKV key-value storage; must run before any MMKV instance is opened.
 */
package app.bootstrap

import android.content.Context
import com.tencent.mmkv.MMKV

object MmkvInitializer {
    @JvmStatic
    fun init(context: Context) {
        MMKV.initialize(context)
    }
}
