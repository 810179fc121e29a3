/*
 * Converts a protobuf-lite message to a JSONObject by reflection. Properties are found from the
 * class's *_FIELD_NUMBER constants and their matching get/has methods, and each is paired with the
 * value its getter returns on DEFAULT_INSTANCE. Serialization then writes nested messages
 * recursively and writes other values only when they differ from that default. Reflection failures
 * skip a single field or, for classes without DEFAULT_INSTANCE, the whole message.
 */
package app.analytics2

import com.google.protobuf.MessageLite
import org.json.JSONObject
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.HashMap
import java.util.Locale
import kotlin.reflect.KClass

object ProtoJsonConverter {
  private val descriptorCache = HashMap<KClass<*>, List<MessageProperty>>()

  fun toJson(event: MessageLite): JSONObject =
    JSONObject().also { jsonObject ->
      serializeFields(event, jsonObject)
    }

  private fun serializeFields(
    model: MessageLite,
    json: JSONObject,
  ) {
    getMessageProperties(model)?.forEach { property ->
      // Fields with a has-accessor are only written when it reports true
      if (property.has != null && property.has.invoke(model) != true) return@forEach

      // Nested messages are written whenever they are reached, even if they equal their default,
      // while scalars equal to their default are omitted.
      when (val value = property.getter.invoke(model)) {
        is MessageLite ->
          JSONObject().also { nested ->
            serializeFields(value, nested)
            json.put(property.fieldName, nested)
          }

        else -> if (value != property.defaultValue) json.put(property.fieldName, value)
      }
    }
  }

  private fun findMethod(
    clazz: Class<*>,
    name: String,
    vararg parameterTypes: Class<*>,
  ): Method? =
    runCatching {
      clazz.getMethod(name, *parameterTypes)
    }.getOrNull()

  private fun getMessageProperties(model: MessageLite): List<MessageProperty>? {
    descriptorCache[model::class]?.also { return it }

    val clazz = model::class.java
    val fields = clazz.declaredFields

    // DEFAULT_INSTANCE is a static field, hence get(null); without it no default exists and the
    // message contributes no fields.
    val defaultInstance =
      runCatching {
        clazz.getDeclaredField("DEFAULT_INSTANCE").let {
          it.isAccessible = true
          it.get(null)
        }
      }.getOrNull() ?: return null

    // Properties are derived from the generated *_FIELD_NUMBER constants and their accessors
    val tmpList = fields.mapNotNull(transform = fun(field: Field): MessageProperty? {
      try {
        if (field.name.contains("_FIELD_NUMBER")) {
          // Example: USER_NAME_FIELD_NUMBER gives "user_name", which becomes the JSON key, and the
          // accessor name getUserName.
          val fieldName = field.name.replace("_FIELD_NUMBER", "").lowercase(Locale.ROOT)

          findMethod(clazz, "get" + toCamelCase(fieldName))?.also { getter ->
            val has = findMethod(clazz, "has" + toCamelCase(fieldName))
            // A getter that returns null on the default instance leaves the field out.
            getter.invoke(defaultInstance)?.also { defaultValue ->
              return MessageProperty(fieldName, getter, has, defaultValue)
            }
          }
        }
      } catch (e: Throwable) {
        e.printStackTrace()
      }
      return null
    })

    return tmpList
  }

  private data class MessageProperty(
    val fieldName: String,
    val getter: Method,
    val has: Method?,
    val defaultValue: Any,
  )
}
