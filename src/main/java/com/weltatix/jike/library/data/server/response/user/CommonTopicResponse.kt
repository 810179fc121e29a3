/*
 * Binds a server reply carrying a list of CommonTopic items in the ListResponse envelope.
 */
package com.weltatix.jike.library.data.server.response.user

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.topic.CommonTopic

@Keep
class CommonTopicResponse : ListResponse<CommonTopic>()
