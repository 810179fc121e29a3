/*
 * Recommendation card of similar topics whose items() hands the base this mutable backing list
 * itself; stable id and parcel flags come from shared helpers.
 */
package com.weltatix.jike.library.data.server.meta.topic

import androidx.annotation.Keep

import com.weltatix.jike.library.data.server.meta.recommend.ListRecommend

import app.feed2.StableIdUtils

import app.paging.ParcelableHelper

@Keep
class SimilarTopicRecommend : ListRecommend<Topic>() {

    override fun describeContents() = ParcelableHelper.describeContents(this)

    protected var topics: MutableList<Topic> = mutableListOf()

    override fun items() = topics

    override fun stableId(): String = StableIdUtils.extractStableId(this)

}
