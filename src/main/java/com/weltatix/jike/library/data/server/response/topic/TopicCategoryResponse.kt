/*
 * A list response of TopicCategory items; @Keep stops code shrinking from removing or renaming it.
 */
package com.weltatix.jike.library.data.server.response.topic

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.topic.TopicCategory

@Keep
class TopicCategoryResponse : ListResponse<TopicCategory>()
