/*
 * Models a picture in a post being sent and saves it as a small JSON envelope that holds the
 * runtime class name and a value. toJson writes that envelope. fromJson reads it back, picking
 * LocalSendingPicture or RemoteSendingPicture by the stored class name. CellTypeAdapter stores the
 * whole envelope as one JSON string inside Gson output. Equality and hashing use only url().
 */
package com.weltatix.jike.bu.personalupdate.domain

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.weltatix.jike.library.data.server.meta.Picture
import io.reactivex.Observable
import org.json.JSONObject
import app.services.ServiceLocator

@JsonAdapter(SendingPictureCell.CellTypeAdapter::class)
sealed class SendingPictureCell {

    companion object {
        private const val JSON_KEY_NAME = "name"
        private const val JSON_KEY_VALUE = "value"

        /**
         * Returns null for an unknown or missing name, or when the Picture parses to null.
         * Malformed text makes the JSONObject constructor throw. Because names are matched against
         * javaClass.name, moving or renaming a subclass leaves envelopes saved earlier unreadable.
         */
        fun fromJson(item: String): SendingPictureCell? {
            val obj = JSONObject(item)
            val name = obj.optString(JSON_KEY_NAME)
            val value = obj.optString(JSON_KEY_VALUE)
            return when (name) {
                LocalSendingPicture::class.java.name -> LocalSendingPicture(value)
                RemoteSendingPicture::class.java.name -> {
                    val p: Picture? = ServiceLocator.json.fromJson(value, Picture::class.java)
                    p?.let { RemoteSendingPicture(it) }
                }
                else -> null
            }
        }
    }

    abstract fun url(): String
    abstract fun jsonValue(): Any?
    abstract fun key(): Observable<String>

    /**
     * Only url() is compared and the subclass is ignored, so any two cells with the same url are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        val otherUrl = (other as? SendingPictureCell)?.url()
        val ownUrl = url()
        return otherUrl == ownUrl
    }

    override fun hashCode(): Int {
        return this.url().hashCode()
    }

    /**
     * javaClass.name is the runtime subclass name that fromJson matches. If jsonValue() is null,
     * JSONObject.put drops the value key, and fromJson then reads an empty string.
     */
    fun toJson(): String {
        return JSONObject().put(JSON_KEY_NAME, javaClass.name)
                .put(JSON_KEY_VALUE, jsonValue())
                .toString()
    }

    class CellTypeAdapter : TypeAdapter<SendingPictureCell>() {

        /**
         * The field holds the envelope as a JSON string, written by write below, so it is read
         * with nextString.
         */
        override fun read(jsonReader: JsonReader): SendingPictureCell? {
            val json = jsonReader.nextString()
            // Named in full: inside a TypeAdapter a bare fromJson is TypeAdapter's own, which parses the text again.
            return SendingPictureCell.fromJson(json)
        }

        override fun write(out: JsonWriter, value: SendingPictureCell?) {
            if (value == null) {
                out.nullValue()
                return
            }
            out.value(value.toJson())
        }
    }
}
