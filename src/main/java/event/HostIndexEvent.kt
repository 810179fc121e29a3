/*
 * Event pairing an arbitrary host object with an integer index.
 */
package event

class HostIndexEvent(val host: Any, val index: Int)
