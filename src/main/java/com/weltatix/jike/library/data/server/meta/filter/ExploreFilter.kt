/*
 * Describes one explore filter by id, made of topics, users and keywords; isValid reports whether
 * any criterion is set.
 */
package com.weltatix.jike.library.data.server.meta.filter

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
data class ExploreFilter(
    val id: String,
    val topics: List<Topic>,
    val noticeUsers: List<User>,
    val keywords: List<String>
) {

    /**
     * True when at least one list has an entry; all three empty gives false.
     */
    fun isValid(): Boolean {
        return topics.isNotEmpty()
                || noticeUsers.isNotEmpty()
                || keywords.isNotEmpty()
    }
}
