/*
 * Declares a class that implements Service2 and adds no members of its own.
 */
package app.bridge.api

class NoOpBridge : Service2
