package com.weltatix.jike.core.dataparse

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import io.belvinor.android.log.i

/**
 * Adapts values whose subtype is encoded by a string field in their type.
 * This has support for a single type field name and up to two keys:
 *   Optional JSON Object[typeFieldName]
 *   Optional JSON Object.Object[keyFieldName[0]][firstKeyFieldName[1]]
 *     secondSubTypePair: Pair(keyFieldName, firstKeyFieldName)
 *
 *
 * The type field name and key field name combine to form a type fully (if keyFieldName is null, just use type name),
 * just like the argv arguments in "com.example.TED.BumbleBee" < "com.example.TED.SuperBumbleBee" < "com.example.TED.SuperBumbleBee -b"
 *
 *
 * Suppose given such JSON:
 *    `{
 *      "type_name": "super_bumble_bee",
 *      "key_field_name": "wild",
 *      "wild": {
 *          "first_key_field_name": "debug_mode"
 *      }
 *      ...
 *    }`
 * we want to deserialized it into our extended class:
 *    `class SuperBumbleBee extends OurParentClass {
 *          String name;    // bee's name
 *          int speed;      // bee's speed
 *          int repel;      // bee's repel
 *          boolean debugMode;
 *          ...
 *    }`
 *
 * So we just need to do as follows:
 *    `RuntimeTypeAdapterFactory.Companion.create(OurParentClass.class, "type_name", "key_field_name")
 *          .setSecondSubTypePair(new Pair<>("wild", "first_key_field_name"))
 *          .registerSecondLabelSubtype(SuperBumbleBee.class, "super_bumble_bee", "debug_mode")
 *                          ... more key fields
 *          .registerSubtype(BumbleBee.class, "bumble_bee")
 *          .registerSubtype(SuperBumbleBee.class, "super_bumble_bee")`
 *
 *
 * The role of adapter
 * 1. found correct reflector
 * 2. found correct adapter, and write a method redirect them to proper response function
 */
class RuntimeTypeAdapterFactory<T> private constructor(private val baseType: Class<*>, private val typeFieldName: String, private val keyFieldName: String?) : TypeAdapterFactory {

    companion object {
        fun <T> create(baseType: Class<T>, typeFieldName: String, keyFieldName: String? = null): RuntimeTypeAdapterFactory<T> {
            return RuntimeTypeAdapterFactory(baseType, typeFieldName, keyFieldName)
        }
    }

    // (<object field holding the second label, empty for the same level>, <second label field>)
    private var secondSubTypePair: Pair<String, String>? = null
    private val labelToType = LinkedHashMap<String, Class<*>>()
    private val typeToLabel = LinkedHashMap<Class<*>, String>()
    private val combinedKeyToLabel = LinkedHashMap<String, String>()
    private val combinedKeyToType = LinkedHashMap<String, Class<*>>()
    private val typeToCombinedKey = LinkedHashMap<Class<*>, String>()

    private fun joinKeys(label: String, secondLabel: String): String {
        // The keys are joined with no separator, e.g. ("super_bumble_bee", "debug_mode") gives
        // "super_bumble_beedebug_mode".
        return label + secondLabel
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only the exact base type is handled; a subtype requested directly gets null here, so
        // Gson resolves it through its other factories.
        if (type.rawType != this.baseType) {
            return null
        }
        val labelToDelegate = LinkedHashMap<String, TypeAdapter<R>>()
        val subtypeToDelegate = LinkedHashMap<Class<*>, TypeAdapter<R>>()
        for (entry in labelToType.entries) {
            // Passing this factory makes Gson skip it, so each delegate is the subtype's own
            // adapter rather than this one again.
            val delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.value) as TypeToken<R>)
            labelToDelegate[entry.key] = delegate
            subtypeToDelegate[entry.value] = delegate
        }
        val combinedKeyToDelegate = LinkedHashMap<String, TypeAdapter<R>>()
        val secondSubtypeToDelegate = LinkedHashMap<Class<*>, TypeAdapter<R>>()
        for (entry in combinedKeyToType.entries) {
            val delegate = gson.getDelegateAdapter(this, TypeToken.get(entry.value) as TypeToken<R>)
            combinedKeyToDelegate[entry.key] = delegate
            secondSubtypeToDelegate[entry.value] = delegate
        }
        // The nullSafe wrapper maps JSON null to null and back, so read and write below never
        // receive null.
        return object : TypeAdapter<R>() {


            override fun read(reader: JsonReader): R {
                // The whole value is parsed into a tree first so the type fields can be inspected
                // in any order before a delegate consumes it.
                val jsonElement = Streams.parse(reader)
                fun JsonElement?.asLabelOrNull(): String? {
                    return if (this == null || this == JsonNull.INSTANCE) {
                        null
                    } else {
                        asString
                    }
                }

                // The value at keyFieldName is tried as a label first; if it resolves nothing, the
                // typeFieldName value is tried next.
                val keyElement = keyFieldName?.let { jsonElement.asJsonObject[keyFieldName] }
                val late = keyElement != null
                // asJsonObject throws unless the value is a JSON object.
                var label = (keyElement ?: jsonElement.asJsonObject[typeFieldName]).asLabelOrNull()
                var delegate = label?.let { findAdapter(label, jsonElement) }
                if (delegate == null) {
                    if (!late) {
                        delegate = null
                    } else {
                        label = jsonElement.asJsonObject[typeFieldName].asLabelOrNull()
                        delegate = label?.let { findAdapter(label, jsonElement) }
                    }
                    if (delegate == null) {
                        i("unknown type with $baseType")
                        // A subtype registered with the label "" serves as the fallback for
                        // unknown or absent labels; without one, read throws below.
                        delegate = labelToDelegate[""]
                    }
                }
                return delegate?.fromJsonTree(jsonElement) ?: throw JsonParseException("cannot deserialize $baseType subtype named $label; did you forget to register a subtype?")
            }

            private fun findAdapter(label: String, jsonElement: JsonElement): TypeAdapter<R>? {
                val delegate: TypeAdapter<R>?
                delegate = if (combinedKeyToLabel.containsValue(label) && secondSubTypePair != null) {
                    val firstSubTypePairTemp = secondSubTypePair!!
                    val secondLabel: String? = if (firstSubTypePairTemp.first.isEmpty()) {
                        // second label on the same level as the type field
                        jsonElement.asJsonObject[firstSubTypePairTemp.second]?.asString
                    } else {
                        // second label one level below, inside the named object
                        val element: JsonElement? = jsonElement.asJsonObject[firstSubTypePairTemp.first]
                        element?.asJsonObject?.get(firstSubTypePairTemp.second)?.asString
                    }
                    secondLabel?.let { combinedKeyToDelegate[joinKeys(label, it)] } ?: labelToDelegate[label]
                } else {
                    labelToDelegate[label]
                }
                return delegate
            }

            override fun write(writer: JsonWriter, value: R) {
                // This is non-null because of the nullSafe wrapper.
                val srcType: Class<*> = value!!.javaClass
                val label = typeToLabel[srcType]
                // When a second-label pair is set, types with no plain label are written through
                // the second-label delegates.
                val delegate: TypeAdapter<R>? = if ((label == null || combinedKeyToLabel.containsValue(label)) && secondSubTypePair != null) {
                    secondSubtypeToDelegate[srcType]
                } else {
                    subtypeToDelegate[srcType]
                }
                if (delegate == null) {
                    throw JsonParseException("cannot serialize " + srcType.name + "; did you forget to register a subtype?")
                }
                // No type label is added, so the output reads back only if the subtype's own
                // fields include the type field.
                val jsonElement = delegate.toJsonTree(value).asJsonObject
                Streams.write(jsonElement, writer)
            }
        }.nullSafe()
    }

    /**
     * Sets where the second label is read: (object field holding it, empty for the type's own level; second label field).
     */
    fun setSecondSubTypePair(secondSubTypePair: Pair<String, String>): RuntimeTypeAdapterFactory<T> {
        // This replaces where second labels are read for every registration, including earlier
        // ones.
        this.secondSubTypePair = secondSubTypePair
        return this
    }

    /**
     * Registers {@code type} identified by {@code label} and {@code secondSubTypeLabel}. Labels must be unique.
     *
     * @throws IllegalArgumentException if either {@code type} or {@code label} or {@code secondSubTypeLabel}
     *     have already been registered on this type adapter.
     */
    fun registerSecondLabelSubtype(type: Class<out T>, label: String, secondLabel: String): RuntimeTypeAdapterFactory<T> {
        val key = joinKeys(label, secondLabel)
        // The pair must be set before any second-label subtype is registered.
        if (secondSubTypePair == null) {
            throw IllegalStateException("secondSubTypePair should be initialized first")
        }
        // Each type may take only one combined key, and each combined key only one type.
        if (typeToCombinedKey.containsKey(type) || combinedKeyToType.containsKey(key) || combinedKeyToLabel.containsKey(key)) {
            throw IllegalArgumentException("types, labels and second labels must be unique")
        }
        combinedKeyToLabel[key] = label
        combinedKeyToType[key] = type
        typeToCombinedKey[type] = key
        return this
    }

    /**
     * Registers {@code type} identified by {@code label}. Labels must be unique.
     *
     * @throws IllegalArgumentException if either {@code type} or {@code label}
     *     have already been registered on this type adapter.
     */
    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        if (typeToLabel.containsKey(type) || labelToType.containsKey(label)) {
            throw IllegalArgumentException("types and labels must be unique")
        }
        // This is independent of the second-label maps, so one type may be registered both ways.
        labelToType[label] = type
        typeToLabel[type] = label
        return this
    }
}
