package com.weltatix.jike.helper

import com.weltatix.jike.core.log.Logger

/**
 * Reports the older lists' failures.
 */
object ErrorReporter {

    /** A list page failed to load. */
    @JvmStatic
    fun reportLoadError() {
        Logger.warn("list page failed to load")
    }
}
