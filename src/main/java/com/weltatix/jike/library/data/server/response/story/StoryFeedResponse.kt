/*
 * Binds a server reply carrying a list of StoryFeed items in the ListResponse envelope.
 */
package com.weltatix.jike.library.data.server.response.story

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.story.StoryFeed

@Keep
class StoryFeedResponse : ListResponse<StoryFeed>()
