/*
 * ApiIoException subtype that can only be built from a message.
 */
package net.gardanex

class ConnectionException(message: String) : ApiIoException(message)
