/*
 * Binds a server reply whose single payload is one Story object.
 */
package com.weltatix.jike.library.data.server.response.story

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.SingleResponse
import com.weltatix.jike.library.data.server.meta.story.Story

@Keep
class StoryResponse : SingleResponse<Story>()
