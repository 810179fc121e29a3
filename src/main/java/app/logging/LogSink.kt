/*
 * Extra key-value, reset and flush calls that LogForest forwards only to loggers implementing this
 * interface.
 */
package app.logging

interface LogSink {

    fun logKeyValue(key: String, value: String)

    fun reset()

    fun flush()
}
