/*
 * Package-private output target that receives each log message with a numeric level and a tag.
 */
package talvarix.internal;

abstract class LogSink
{
    abstract void print(final int level, final String tag, final String message);
}
