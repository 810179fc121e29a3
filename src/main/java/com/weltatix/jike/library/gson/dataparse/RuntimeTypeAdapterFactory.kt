/*
 * Chooses a concrete subtype adapter for a base type from label values inside each JSON object,
 * and writes subtypes through their own adapters. Plain registrations map one field value to a
 * subtype. Pair registrations join a first label with a second value, found at the
 * secondSubTypePair location, into one key. Registration fills the label maps, and create copies
 * them into delegate maps when Gson asks for the base type's adapter. So every
 * setSecondSubTypePair and register call must come before that first request.
 */
package com.weltatix.jike.library.gson.dataparse

import app.logging.LogForest
import logging.report
import common.Pair2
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
import text.isInside

/**
 * 根据类型字段的值选择子类型的适配器；第二类型字段存在却无法确定子类型时，再用类型字段重试，
 * 仍然失败时使用以空标签注册的子类型
 */
class RuntimeTypeAdapterFactory<T> private constructor(
        private val baseType: Class<*>,
        private val typeFieldName: String,
        private var secondTypeFieldName: String?) : TypeAdapterFactory {
    /**
     * Plain registrations map a label to its subtype and back; registerSubType keeps both maps
     * unique.
     */
    private val labelToType: LinkedHashMap<String, Class<*>> = LinkedHashMap()
    private val typeToLabel: LinkedHashMap<Class<*>, String> = LinkedHashMap()
    /**
     * Pair registrations are keyed by the joined label. pairToLabel keeps the first label, which
     * read uses to decide whether a label needs the pair lookup. pairToType holds the subtype and
     * typeToPair the reverse.
     */
    private val pairToLabel: LinkedHashMap<String, String> = LinkedHashMap()
    private val pairToType: LinkedHashMap<String, Class<*>> = LinkedHashMap()
    private val typeToPair: LinkedHashMap<Class<*>, String> = LinkedHashMap()

    //第二标签的位置：first为空时从根对象读取second字段，否则从first对象中读取second字段
    private var secondSubTypePair: Pair2<String, String>? = null

    /**
     * Must be called before any registerSubTypeWithSecondLabel, whose check fails otherwise;
     * returns this for chaining.
     */
    fun setSecondSubTypePair(secondSubTypePair: Pair2<String, String>): RuntimeTypeAdapterFactory<T> {
        this.secondSubTypePair = secondSubTypePair
        return this
    }

    /**
     * There is no separator, so "ab"+"c" and "a"+"bc" both give "abc"; the uniqueness check then
     * rejects the second registration.
     */
    private fun concatLabels(label: String, secondLabel: String): String {
        return "$label$secondLabel"
    }

    /**
     * A class can be registered here and with registerSubType independently, because the two kinds
     * use separate maps.
     */
    fun registerSubTypeWithSecondLabel(type: Class<out T>, label: String, secondLabel: String): RuntimeTypeAdapterFactory<T> {
        val lastLabel = concatLabels(label, secondLabel)
        check(!(secondSubTypePair == null)) { "secondSubTypePair should be initialized first" }
        require(!(typeToPair.containsKey(type) || pairToType.containsKey(lastLabel) || pairToLabel.containsKey(lastLabel))) { "types, labels and second labels must be unique" }
        pairToLabel[lastLabel] = label
        pairToType[lastLabel] = type
        typeToPair[type] = lastLabel
        return this
    }

    fun registerSubType(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        require(!(typeToLabel.containsKey(type) || labelToType.containsKey(label))) { "types and labels must be unique" }
        labelToType[label] = type
        typeToLabel[type] = label
        return this
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only the exact base class is handled. Returning null lets Gson use its other factories
        // for every other type, including the subtypes themselves.
        if (type.rawType != baseType) {
            return null
        }
        val labelToDelegate: MutableMap<String, TypeAdapter<R>> = LinkedHashMap()
        val subTypeToDelegate: MutableMap<Class<*>, TypeAdapter<R>> = LinkedHashMap()
        for ((key, value) in labelToType) {
            // getDelegateAdapter skips this factory, so each subtype adapter comes from Gson's
            // remaining factories instead of recursing back here.
            val delegate: TypeAdapter<R> = gson.getDelegateAdapter(this, TypeToken.get(value as Class<R>))
            labelToDelegate[key] = delegate
            subTypeToDelegate[value] = delegate
        }
        val pairLabelToDelegate: MutableMap<String, TypeAdapter<R>> = LinkedHashMap()
        val pairTypeToDelegate: MutableMap<Class<*>, TypeAdapter<R>> = LinkedHashMap()
        for ((key, value) in pairToType) {
            val delegate: TypeAdapter<R> = gson.getDelegateAdapter(this, TypeToken.get(value as Class<R>))
            pairLabelToDelegate[key] = delegate
            pairTypeToDelegate[value] = delegate
        }


        // nullSafe makes JSON null read as null and a null value write as JSON null, without
        // reaching read or write below.
        return object : TypeAdapter<R>() {
            private fun stringOrNull(ele: JsonElement?): String? = if (ele == null || ele == JsonNull.INSTANCE) null else ele.asString

            override fun read(reader: JsonReader): R? {
                // The whole value is parsed into a tree first so that label fields can be read in
                // any order; asJsonObject requires a JSON object.
                val jsonElement = Streams.parse(reader)
                var labelJsonElement: JsonElement? = null
                var needPair = false
                // 是否含有第二类型字段
                secondTypeFieldName?.let {
                    // A present second type field takes priority. Even a JSON null there sets
                    // needPair, so its null label falls through to the retry below.
                    labelJsonElement = jsonElement.asJsonObject.get(it)
                    if (labelJsonElement != null) {
                        needPair = true
                    }
                }
                // 获取对应的字段值
                if (labelJsonElement == null) {
                    labelJsonElement = jsonElement.asJsonObject.get(typeFieldName)
                }
                // 如果有对应的字段值，尝试拿到对应的 Adapter
                var typeName: String? = stringOrNull(labelJsonElement)
                var delegate = typeName?.let { adapterFor(it, jsonElement) }
                // 上诉不满足，或者 adapter 为空的时候
                if (delegate == null) {
                    // 尝试使用基础的 label 字段去识别对应的 adapter
                    if (needPair) {
                        // For example, if the second field holds an unregistered value and
                        // typeFieldName holds "card", the retry looks up "card".
                        typeName = stringOrNull(jsonElement.asJsonObject.get(typeFieldName))
                        delegate = typeName?.let { adapterFor(it, jsonElement) }
                    }
                    if (delegate == null) {
                        // Last resort is the subtype registered under an empty label; without one,
                        // delegate stays null and the exception below is thrown.
                        LogForest.report("unknown type with $baseType")
                        delegate = labelToDelegate[""]
                    }
                }

                val result = delegate?.fromJsonTree(jsonElement)
                if (result == null) {
                    throw JsonParseException("cannot deserialize $baseType subtype named $typeName; did you forget to register a subtype?")
                }
                return result
            }

            private fun adapterFor(typeName: String, jsonElement: JsonElement): TypeAdapter<R>? {
                // Labels used in a pair resolve only through the pair maps, never labelToDelegate.
                // E.g. pair ("", "kind"), label "card" and kind "big" look up "cardbig". If the
                // second field is missing or null at that location, no adapter is returned.
                return if (pairToLabel.containsValue(typeName) && secondSubTypePair != null) {
                    val typePair = secondSubTypePair!!
                    val key = if (typePair.first.isEmpty()) {
                        stringOrNull(jsonElement.asJsonObject.get(typePair.second))
                    } else {
                        // When first is set, the value stored there must be an object or
                        // asJsonObject throws; a missing first gives a null key.
                        stringOrNull(jsonElement.asJsonObject.get(typePair.first)?.asJsonObject?.get(typePair.second))
                    }
                    val lastLabel = key?.let { concatLabels(typeName, it) }
                    (lastLabel?.let { pairLabelToDelegate[it] })
                } else {
                    (labelToDelegate[typeName])
                }
            }

            override fun write(writer: JsonWriter, value: R) {
                // 序列化的是子类，这里一定可以取到的，不然就报错 cannot serialize ...
                val objectClass: Class<Any> = value!!.javaClass as Class<Any>
                val valueLabel = typeToLabel[objectClass]
                // isBadType is true when the class has no plain label, or when any pair's first
                // label passes isInside against that label. A pair delegate is then preferred when
                // secondSubTypePair is set.
                val isBadType = valueLabel == null || pairToLabel.values.any { item -> item.isInside(valueLabel) }
                val delegate: TypeAdapter<R> = (if (isBadType && secondSubTypePair != null) {
                    pairTypeToDelegate[objectClass] ?: subTypeToDelegate[objectClass]
                } else {
                    subTypeToDelegate[objectClass]
                }) ?: throw JsonParseException("cannot serialize " + objectClass.name + "; did you forget to register a subtype?")
                // No label field is added here: the output carries a label only if the subtype's
                // own serialization includes it, and each subtype must serialize to a JSON object.
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                Streams.write(jsonObject, writer)
            }
        }.nullSafe()
    }


    companion object Companion {
        /**
         * word becomes secondTypeFieldName. When it is null, only typeFieldName and the pair
         * lookup decide the subtype.
         */
        fun <T> create(baseType: Class<T>, typeFieldName: String, word: String? = null): RuntimeTypeAdapterFactory<T> {
            return RuntimeTypeAdapterFactory(baseType, typeFieldName, word)
        }
    }
}
