/*
 * Formats log messages and passes them, with a numeric level, to the current LogSink. setDebug
 * swaps the sink between a FileLogger and a ReleaseLogger, and later calls use the new one.
 */
package talvarix.internal;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 核心日志处理
 */
public final class Logger3 {
    private static boolean debugEnabled = false;
    private static LogSink logger = new ReleaseLogger();

    /**
     * A null object stays null, a Throwable becomes its full stack trace, and anything else uses
     * its String form.
     */
    private static String toText(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof Throwable) {
            return stackTraceToString((Throwable) obj);
        }
        return obj.toString();
    }

    private static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "(Null stack trace)";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        String stringWriter = writer.toString();
        printWriter.close();
        return stringWriter;
    }

    public static void logInfo(String s, Object obj) {
        logger.print(4, s, toText(obj));
    }

    public static void logError(String s, Object obj, Throwable throwable) {
        // The message and the stack trace are joined by a newline; a null message appears as the
        // text null, e.g. logError("t", null, null) prints "null\n(Null stack trace)".
        logger.print(5, s, toText(obj) + "\n" + stackTraceToString(throwable));
    }

    public static void setDebug(boolean debug) {
        debugEnabled = debug;
        logger = debug ? new FileLogger() : new ReleaseLogger();
    }

    public static void logDebug(String s, Object obj) {
        logger.print(2, s, toText(obj));
    }
}
