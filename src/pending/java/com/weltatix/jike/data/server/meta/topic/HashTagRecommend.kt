/*
 * A list recommendation of hashtags: items() exposes the backing hashtags list, while the contents
 * description and stable id come from shared helpers that receive this instance.
 */
package com.weltatix.jike.data.server.meta.topic

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.ContentsDescriber
import app.feed2.StableIdUtils
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.recommend.ListRecommend

@Keep
class HashTagRecommend : ListRecommend<HashTag>() {

    protected var hashtags: MutableList<HashTag> = mutableListOf()

    /**
     * Returns the stored list itself, not a copy, so callers share and can change the same items.
     */
    override fun items() = hashtags

    override fun describeContents() = ContentsDescriber.describeContents(this)

    override fun stableId() = StableIdUtils.extractStableId(this)
}
