/*
 * Recommendation card holding a list of hashtags, exposed to the list-recommend base through
 * items(); stable id and parcel flags come from shared helpers.
 */
package com.weltatix.jike.library.data.server.meta.topic

import androidx.annotation.Keep

import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.recommend.ListRecommend

import app.feed2.StableIdUtils

import app.paging.ParcelableHelper

@Keep
class HashTagRecommend : ListRecommend<HashTag>() {

    override fun describeContents() = ParcelableHelper.describeContents(this)

    /**
     * items() returns this same mutable list, not a copy, so changes made through either one show
     * in both.
     */
    protected var hashtags: MutableList<HashTag> = mutableListOf()

    override fun items() = hashtags

    override fun stableId(): String = StableIdUtils.extractStableId(this)

}
