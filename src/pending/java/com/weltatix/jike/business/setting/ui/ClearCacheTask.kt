/*
 * Clears the disk cache directory, then the in-memory cache held by AppContext.
 */
package com.weltatix.jike.business.setting.ui

import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.function.Task
import com.weltatix.jike.core.util.FileUtil

object ClearCacheTask : Task<Unit> {
    override fun call() {
        // deleteRecursively removes the directory itself along with everything inside it.
        FileUtil.cacheDir().deleteRecursively()
        AppContext.cache().clear()
    }
}
