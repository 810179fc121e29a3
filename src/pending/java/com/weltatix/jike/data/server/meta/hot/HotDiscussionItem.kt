package com.weltatix.jike.data.server.meta.hot

import androidx.annotation.Keep

import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.TypeNeo

/**
 * 热门讨论
 */
@Keep
class HotDiscussionItem(
        var icon: Picture? = null,
        val title: String,
        val url: String
) : TypeNeo()
