/*
 * Beginner-guide feed item holding a text and a url; text is private and read through getText(),
 * and the rest is handed to helpers.
 */
package com.weltatix.jike.library.data.server.meta.type

import androidx.annotation.Keep

import app.feed2.StableIdUtils

import app.paging.ParcelableHelper

@Keep
class BeginnerGuide(private val text: String, val url: String) : TypeNeo() {

    fun getText(): String {
        return text
    }

    override fun describeContents() = ParcelableHelper.describeContents(this)

    override fun stableId(): String = StableIdUtils.extractStableId(this)
}
