/*
 * Checks the lenient Gson adapters for primitives and String, and the RuntimeTypeAdapterFactory
 * that picks an Item subclass from label fields. Values is read through a Gson with each adapter
 * registered for its own type, so every assert shows what one adapter makes of quoted numbers,
 * booleans, nulls or garbage. runtimeGson builds a factory keyed on "type", where Follow needs
 * both "type" UPDATE and "action" FOLLOW. It can also add Unknown under the empty label, which the
 * later tests use as the catch-all for labels nothing else matches.
 */
package com.weltatix.jike.library.gson.dataparse

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GsonAdaptersTest {

    /**
     * Defaults are -1, true and "unset", so a field the parser skipped would keep them; each
     * expected 0, false or "" below must therefore come from an adapter.
     */
    class Values {
        var count: Int = -1
        var id: Long = -1
        var score: Double = -1.0
        var ratio: Float = -1f
        var ok: Boolean = true
        var name: String? = "unset"
    }

    /**
     * Item carries both label fields, which the factory reads; each subclass adds only the payload
     * field its subtype has.
     */
    open class Item { var type: String? = null; var action: String? = null }
    class Post : Item() { var content: String? = null }
    class Follow : Item() { var target: String? = null }
    class Unknown : Item()

    /**
     * The primitive adapters are bound to javaPrimitiveType (int, long and so on), the types the
     * non-null Kotlin fields of Values compile to; String is bound to its class.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Int::class.javaPrimitiveType, IntegerTypeAdapter())
        .registerTypeAdapter(Long::class.javaPrimitiveType, LongTypeAdapter())
        .registerTypeAdapter(Double::class.javaPrimitiveType, DoubleTypeAdapter())
        .registerTypeAdapter(Float::class.javaPrimitiveType, FloatTypeAdapter())
        .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanTypeAdapter())
        .registerTypeAdapter(String::class.java, StringTypeAdapter())
        .create()

    private fun parse(json: String) = gson.fromJson(json, Values::class.java)

    @Test
    fun serverValuesOfTheWrongKindAreCoerced() {
        /**
         * Quoted digits become numbers, the bare 2 becomes a Float, "TRUE" is read as true
         * regardless of case, and the number 7 becomes the text "7".
         */
        val v = parse("""{"count":"12","id":"34","score":"1.5","ratio":2,"ok":"TRUE","name":7}""")
        assertEquals(12, v.count)
        assertEquals(34L, v.id)
        assertEquals(1.5, v.score, 0.0)
        assertEquals(2f, v.ratio)
        assertTrue(v.ok)
        assertEquals("7", v.name)
    }

    @Test
    fun nullsBooleansAndGarbageFallBackPerAdapter() {
        // null gives 0, a boolean for a Long gives 0, "abc" for a Double gives 0.0, "1" is not
        // taken as true, and false for a String gives empty text.
        val v = parse("""{"count":null,"id":true,"score":"abc","ok":"1","name":false}""")
        assertEquals(0, v.count)
        assertEquals(0L, v.id)
        assertEquals(0.0, v.score, 0.0)
        assertFalse(v.ok)
        assertEquals("", v.name)
        // A fraction for an Int falls back to 0; it is not rounded or cut to 1.
        assertEquals(0, parse("""{"count":1.5}""").count)
        // Unlike the other odd values, a JSON null for the String field stays null.
        assertNull(parse("""{"name":null}""").name)
    }

    private fun runtimeGson(withFallback: Boolean): Gson {
        val factory = RuntimeTypeAdapterFactory.create(Item::class.java, "type")
            .registerSubType(Post::class.java, "POST")
            .setSecondSubTypePair(Pair("", "action"))
            .registerSubTypeWithSecondLabel(Follow::class.java, "UPDATE", "FOLLOW")
        // Unknown under the empty label catches labels with no match, and pair labels whose second
        // field is missing or null.
        if (withFallback) factory.registerSubType(Unknown::class.java, "")
        return GsonBuilder().registerTypeAdapterFactory(factory).create()
    }

    @Test
    fun runtimeFactoryPicksSubtypeByTypeAndSecondLabel() {
        val g = runtimeGson(true)
        val post = g.fromJson("""{"type":"POST","content":"hi"}""", Item::class.java)
        assertEquals("hi", (post as Post).content)
        val follow = g.fromJson("""{"type":"UPDATE","action":"FOLLOW","target":"u1"}""", Item::class.java)
        assertEquals("u1", (follow as Follow).target)
        // Writing through Item puts the subtype's fields first and then the "type" label; action
        // is left out because it is null.
        assertEquals("""{"content":"hi","type":"POST"}""", g.toJson(post, Item::class.java))
    }

    @Test
    fun unknownTypeUsesTheEmptyLabelOrFails() {
        val unknown = runtimeGson(true).fromJson("""{"type":"NEW_KIND"}""", Item::class.java)
        assertTrue(unknown is Unknown)
        // The fallback object still keeps the label it was read with.
        assertEquals("NEW_KIND", unknown.type)
        try {
            runtimeGson(false).fromJson("""{"type":"NEW_KIND"}""", Item::class.java)
            // Reached only if parsing returned; without the empty label, an unmatched type must
            // throw JsonParseException.
            throw AssertionError("expected JsonParseException")
        } catch (expected: JsonParseException) {
        }
    }

    @Test
    fun pairLabelWithoutItsSecondFieldFallsBackToTheEmptyLabel() {
        // Both JSON texts have UPDATE with no usable action, so neither may become Follow.
        for (json in listOf("""{"type":"UPDATE"}""", """{"type":"UPDATE","action":null}""")) {
            val item = runtimeGson(true).fromJson(json, Item::class.java)
            assertTrue(json, item is Unknown)
            assertEquals("UPDATE", item.type)
        }
    }
}
