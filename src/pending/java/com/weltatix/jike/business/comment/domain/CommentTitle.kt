/*
 * Defines a heading row that is placed into comment lists as a Comment.
 */
package com.weltatix.jike.business.comment.domain

import androidx.annotation.Keep

import com.weltatix.jike.core.scaffold.recyclerview.InsertableItem
import com.weltatix.jike.library.data.server.meta.type.message.Comment

@Keep
class CommentTitle(@JvmField val title: String, @JvmField val enableOrder: Boolean) : Comment(), InsertableItem {
    init {
        // Same title gives same id, since the id is the class name plus the title hash.
        this.id = this.javaClass.simpleName + title.hashCode()
    }

    override fun insertType(): Int {
        return 0
    }
}
