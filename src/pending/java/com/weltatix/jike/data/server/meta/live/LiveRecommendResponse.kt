/*
 * Adds nothing to ListResponse; every list behavior comes from there.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.ListResponse

@Keep
class LiveRecommendResponse : ListResponse<LiveRecommendItem>() {
}
