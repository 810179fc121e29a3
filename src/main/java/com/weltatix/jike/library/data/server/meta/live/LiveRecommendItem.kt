/*
 * Live feed entry used as a recommendation, with its own load-more key.
 */
package com.weltatix.jike.library.data.server.meta.live

import androidx.annotation.Keep

@Keep
class LiveRecommendItem : LiveFeed() {
    var loadMoreKey: Any? = null

    val reason = ""
}
