/*
 * Bundles a picture, original post, user and topic for the sky widget; all four are required.
 */
package com.weltatix.jike.data.server.meta

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.user.User

@Keep
data class SkyWidgetPayload(
		val picture: Picture,
		val post: OriginalPost,
		val user: User,
		val topic: Topic
)
