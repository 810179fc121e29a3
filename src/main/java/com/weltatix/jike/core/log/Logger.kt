/*
 * Sends every log call to LogForest.log through the private write, after an optional String.format
 * of the message with its arguments. Untagged calls use defaultTag, Tagged instances use their own
 * tag, and Reporter uses "Report". Once setup runs, its tag and debug switch apply to all later
 * calls on any thread, since both fields are volatile.
 */
package com.weltatix.jike.core.log

import android.util.Log
import app.logging.LogForest

/**
 * The older logging facade. Every call goes to the app's [LogForest]; a message with arguments is
 * formatted with String.format first.
 */
object Logger {

    private const val DEFAULT_TAG = "JikeLog"

    @Volatile
    private var defaultTag = DEFAULT_TAG

    /**
     * Debug lines are written until setup turns them off.
     */
    @Volatile
    private var debugEnabled = true

    /**
     * Sets the tag of untagged calls and whether debug lines are written.
     */
    @JvmStatic
    fun setup(isDebug: Boolean, tag: String) {
        debugEnabled = isDebug
        defaultTag = tag
    }

    @JvmStatic
    val instance: Logger
        get() = this

    @JvmStatic
    fun get(): Logger = this

    @JvmStatic
    fun get(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun tag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun withTag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    val reporter: Reporter = Reporter()

    @JvmStatic
    fun reporter(): Reporter = reporter

    @JvmStatic
    fun d(msg: String?, vararg args: Any?) = write(Log.DEBUG, defaultTag, format(msg, args), null)

    @JvmStatic
    fun debug(msg: String?, vararg args: Any?) = write(Log.DEBUG, defaultTag, format(msg, args), null)

    @JvmStatic
    fun info(msg: String?, vararg args: Any?) = write(Log.INFO, defaultTag, format(msg, args), null)

    @JvmStatic
    fun warn(msg: String?) = write(Log.WARN, defaultTag, msg, null)

    /**
     * A trailing Throwable argument is both formatted into the text and passed on as the
     * throwable, so e("failed: %s", ex) puts ex.toString() in the message and attaches ex.
     */
    @JvmStatic
    fun e(msg: String?, vararg args: Any?) = write(Log.ERROR, defaultTag, format(msg, args), args.lastOrNull() as? Throwable)

    /**
     * A null t gives a null message and no throwable.
     */
    @JvmStatic
    fun e(t: Throwable?) = write(Log.ERROR, defaultTag, t?.toString(), t)

    @JvmStatic
    fun error(msg: String?, vararg args: Any?) = write(Log.ERROR, defaultTag, format(msg, args), null)

    @JvmStatic
    fun error(t: Throwable?) = write(Log.ERROR, defaultTag, t?.toString(), t)

    @JvmStatic
    fun log(msg: String?, vararg args: Any?) = write(Log.INFO, defaultTag, format(msg, args), null)

    @JvmStatic
    fun log(t: Throwable?) = write(Log.ERROR, defaultTag, t?.toString(), t)

    @JvmStatic
    fun logError(t: Throwable?) = write(Log.ERROR, defaultTag, t?.toString(), t)

    @JvmStatic
    fun logException(t: Throwable?) = write(Log.ERROR, defaultTag, t?.toString(), t)

    @JvmStatic
    fun report(t: Throwable?) = reporter.report(t)

    /**
     * With no arguments the message is kept as is, so log("100%") stays "100%". With arguments, a
     * pattern that does not match them makes String.format throw inside the caller's log call.
     */
    private fun format(msg: String?, args: Array<out Any?>): String? =
        if (msg == null || args.isEmpty()) msg else String.format(msg, *args)

    internal fun write(priority: Int, tag: String, msg: String?, t: Throwable?) {
        // Only DEBUG is filtered, and for every tag; INFO, WARN and ERROR always pass.
        if (priority == Log.DEBUG && !debugEnabled) return
        LogForest.log(priority, tag, { msg }, t)
    }

    /** Logger bound to one tag. */
    class Tagged internal constructor(private val tag: String) {
        fun log(msg: String?, vararg args: Any?) = write(Log.INFO, tag, format(msg, args), null)

        fun debug(msg: String?, vararg args: Any?) = write(Log.DEBUG, tag, format(msg, args), null)

        fun info(msg: String?, vararg args: Any?) = write(Log.INFO, tag, format(msg, args), null)

        fun error(msg: String?, vararg args: Any?) = write(Log.ERROR, tag, format(msg, args), null)

        fun error(t: Throwable?) = write(Log.ERROR, tag, t?.toString(), t)

        /**
         * Unlike Logger.e, a trailing Throwable only goes into the text and is not passed on as
         * the throwable.
         */
        fun e(msg: String?, vararg args: Any?) = write(Log.ERROR, tag, format(msg, args), null)
    }

    /** Reports caught exceptions that should not stop the app: they are logged as errors. */
    class Reporter internal constructor() {
        /**
         * The tag is fixed and ignores setup's tag.
         */
        fun report(t: Throwable?) = write(Log.ERROR, "Report", t?.toString(), t)
    }
}
