/*
 * Abstract sink that receives a log level, tag and message.
 */
package talvarix.internal;

public abstract class LogHandler {
    public abstract void log(int level, String tag, String message);
}
