package com.weltatix.jike.watcher.global.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The watcher's JSON: one plain Gson for what it stores, and an indented one for what it shows.
 */
object GsonHelper {
    private val gson = Gson()
    private val prettyGson = GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()

    @JvmStatic
    fun gson(): Gson = gson

    /** The value as indented JSON, for reading on screen ("null" for null). */
    @JvmStatic
    fun toJsonString(value: Any?): String = prettyGson.toJson(value)
}
