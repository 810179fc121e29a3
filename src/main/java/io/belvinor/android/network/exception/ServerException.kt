/*
 * NetworkException subtype, and therefore an IOException, built from a message.
 */
package io.belvinor.android.network.exception

class ServerException(message: String) : NetworkException(message)
