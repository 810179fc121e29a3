/*
 * Turns raw Socket.IO event arguments into an instance of the requested class.
 */
package app.socket

import kotlin.reflect.KClass

interface JsonDeserializer {

    fun <T : Any> deserialize(args: Array<out Any?>?, type: KClass<T>): T
}
