/*
 * A recommended live entry that keeps LiveFeed's read id, taken from live, and its read type
 * "LIVE", and passes the stable id, extra read params and content description to shared helpers.
 */
package com.weltatix.jike.data.server.meta.live

import androidx.annotation.Keep
import app.feed2.ReadInfoUtils
import com.weltatix.jike.core.domain.ContentsDescriber
import app.feed2.StableIdUtils

@Keep
class LiveRecommendItem : LiveFeed() {
    var loadMoreKey: Any? = null
    /**
     * Declared as a val with an empty default, so no code here ever changes it.
     */
    val reason: String = ""       // 推荐理由

    override fun stableId(): String = StableIdUtils.extractStableId(this)
    override fun getReadExtraParams() = ReadInfoUtils.emptyExtraParams(this)

    override fun describeContents() = ContentsDescriber.describe(this)
}
