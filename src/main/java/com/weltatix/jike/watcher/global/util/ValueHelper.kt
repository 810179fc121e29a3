package com.weltatix.jike.watcher.global.util

/**
 * The watcher's "Key: [ k ]\nValue: [ v ]" entries of stored preferences, and the kinds of value it can flip.
 */
object ValueHelper {
    @JvmStatic
    fun isIntValue(value: String): Boolean = value.toIntOrNull() != null

    @JvmStatic
    fun isBooleanValue(value: String): Boolean = value.equals("true", true) || value.equals("false", true)

    @JvmStatic
    fun formatKeyValue(key: String, value: String): String = "Key: [ $key ]\nValue: [ $value ]"
}
