/*
 * Base logger whose string and lambda overloads for each level all end in the abstract log call
 * with an Android priority constant. A tag set with tag() is stored per thread and consumed by the
 * next read of the tag property, so it applies to one message only. Without it the tag is "IfLog".
 * Subclasses supply only log.
 */
package app.logging

import android.util.Log

abstract class Logger2 {
    /**
     * Per-thread storage, so callers on different threads tagging the same shared logger do not
     * pick up each other's tags.
     */
    private val currentTag = ThreadLocal<String>()


    fun debug(message: String) {
        debug {
            message
        }
    }

    open fun debug(func: () -> String) {
        log(Log.DEBUG, tag, func, null)
    }


    fun error(s: String? = null, t: Throwable? = null) {
        error(t) {
            s
        }
    }

    open fun error(t: Throwable? = null, func: () -> String?) {
        log(Log.ERROR, tag, func, t)
    }

    open val tag: String
        get() {
            // Reading clears the stored tag, so it must be read exactly once per message; each
            // level method reads it once before calling log.
            val tag = currentTag.get()
            if (tag != null) {
                currentTag.remove()
            }
            return tag ?: "IfLog"
        }

    fun info(message: String) {
        info {
            message
        }
    }

    open fun info(func: () -> String) {
        log(Log.INFO, tag, func, null)
    }


    abstract fun log(priority: Int, tag: String, message: () -> String?, t: Throwable?)

    /**
     * Returns this so a level call can follow. If none follows on this thread, the tag stays set
     * and attaches to the next message logged there.
     */
    fun tag(tag: String): Logger2 {
        currentTag.set(tag)
        return this
    }

    fun verbose(message: String) {
        verbose {
            message
        }
    }

    open fun verbose(func: () -> String) {
        log(Log.VERBOSE, tag, func, null)
    }


    fun warn(s: String? = null, t: Throwable? = null) {
        warn(t){
            s
        }
    }

    open fun warn(t: Throwable? = null, func: () -> String?) {
        log(Log.WARN, tag, func, t)
    }


    /**
     * Plain debug line, as log("x") or log { "x" }.
     */
    fun log(message: String) {
        debug(message)
    }

    fun log(func: () -> String) {
        debug(func)
    }

    /**
     * The arguments are passed to error in swapped order: message first, then throwable.
     */
    fun logError(throwable: Throwable? = null, message: String? = null) {
        error(message, throwable)
    }

}
