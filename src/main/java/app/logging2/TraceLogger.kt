/*
 * Writes log lines through android.util.Log only when enabled. Each line gets the current thread
 * name and the first stack frame outside the logging classes, so it shows who called.
 * callerLocation finds that frame by checking frames against allNames.
 */
package app.logging2

import android.util.Log
import app.logging.LogForest
import app.logging.LogSink
import app.logging.Logger2

class TraceLogger(private val enabled: Boolean) : Logger2() {

    private val classNames = listOf(
        TraceLogger::class.java.canonicalName,
        "app.logging.Log",
        Logger2::class.java.canonicalName,
        LogForest::class.java.canonicalName,
        LogSink::class.java.canonicalName
    )

    /**
     * Kotlin compiles a file's top-level functions into a class whose name ends in Kt, so frames
     * from those classes are skipped too.
     */
    private val kotlinClassNames = classNames.map { "${it}Kt" }

    private val allNames = classNames + kotlinClassNames

    private fun threadSuffix(): String = " " + Thread.currentThread().name

    private fun callerLocation(): String {
        val stackTrace = Thread.currentThread().stackTrace
        // The scan starts at index 6 and moves up; startsWith also skips nested classes of the
        // listed names.
        var i = 6
        while (true) {
            val element = stackTrace[i]
            if (allNames.none { element.className.startsWith(it) }) {
                return " -> ${element.methodName}(${element.fileName}:${element.lineNumber})"
            }
            i++
        }
    }

    override fun log(priority: Int, tag: String, message: () -> String?, throwable: Throwable?) {
        // Returning here means the message lambda is never evaluated while disabled.
        if (!enabled) return
        val text = "${message() ?: ""}${threadSuffix()}${callerLocation()}"
        when (priority) {
            Log.VERBOSE -> Log.v(tag, text, throwable)
            Log.DEBUG -> Log.d(tag, text, throwable)
            Log.INFO -> Log.i(tag, text, throwable)
            Log.WARN -> Log.w(tag, text, throwable)
            Log.ERROR -> Log.e(tag, text, throwable)
            // ASSERT goes through wtf without the throwable; other priority values log nothing.
            Log.ASSERT -> Log.wtf(tag, text)
        }
    }
}
