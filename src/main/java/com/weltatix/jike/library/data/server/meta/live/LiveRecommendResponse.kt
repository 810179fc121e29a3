/*
 * List response typed to recommendation items, with no members of its own.
 */
package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse

@Keep
class LiveRecommendResponse : ListResponse<LiveRecommendItem>()
