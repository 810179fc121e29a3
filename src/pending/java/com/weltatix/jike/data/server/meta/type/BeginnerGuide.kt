/*
 * Holds a guide's text and url as a TypeNeo item, passing itself to shared utilities for
 * describeContents and stableId.
 */
package com.weltatix.jike.data.server.meta.type

import androidx.annotation.Keep
import com.weltatix.jike.core.domain.ContentsDescriber
import app.feed2.StableIdUtils

@Keep
class BeginnerGuide(val text: String,
                    val url: String) : TypeNeo() {

    override fun describeContents() = ContentsDescriber.describeContents(this)

    override fun stableId() = StableIdUtils.extractStableId(this)

}
