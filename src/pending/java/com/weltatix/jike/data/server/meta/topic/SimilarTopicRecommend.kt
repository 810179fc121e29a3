/*
 * A list recommendation of topics whose items() hands out the backing topics list; the contents
 * description and stable id come from shared helpers given this instance.
 */
package com.weltatix.jike.data.server.meta.topic

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.ContentsDescriber
import app.feed2.StableIdUtils
import com.weltatix.jike.library.data.server.meta.recommend.ListRecommend

/**
 * 相似话题推荐
 */
@Keep
class SimilarTopicRecommend : ListRecommend<Topic>() {

    /**
     * Starts empty, so items() yields an empty list until the field is filled.
     */
    protected var topics: MutableList<Topic> = mutableListOf()

    override fun items() = topics

    override fun describeContents() = ContentsDescriber.describeContents(this)

    override fun stableId() = StableIdUtils.extractStableId(this)
}
