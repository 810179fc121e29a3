/*
 * HeaderHandler that uses only the interface defaults: no extra headers, and response headers
 * ignored.
 */
package app.socket

object NoHeaders : HeaderHandler
