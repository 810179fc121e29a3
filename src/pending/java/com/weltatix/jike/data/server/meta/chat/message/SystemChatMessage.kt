package com.weltatix.jike.data.server.meta.chat.message

import android.text.TextUtils
import androidx.annotation.Keep
import com.weltatix.jike.core.json.JsonUtils
import com.weltatix.jike.data.client.ability.ContentSource
import com.weltatix.jike.library.data.server.meta.Mark

@Keep
class SystemChatMessage : ChatMessage(), ContentSource {

    /**
     * Parsed once, on first use, by converting the raw payload value back through JSON. A missing
     * key gives an empty list.
     */
    private val marks: List<Mark> by lazy {
        payload["urlsInText"]?.run { JsonUtils.parseList(JsonUtils.toJson(this), Mark::class.java) }
                ?: listOf()
    }

    val text: String
        get() {
            // Throws when "text" is absent or not a String; isValid reads the payload itself
            // and returns false in that case.
            return payload["text"] as String
        }

    override fun isValid(): Boolean {
        return !TextUtils.isEmpty(payload["text"] as? String)
    }

    override fun markContent(): CharSequence {
        return text
    }

    override fun marks(): List<Mark> {
        return marks
    }

    override fun defaultDescription(): String {
        return "[系统消息]"
    }

}
