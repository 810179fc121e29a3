/*
 * One hot discussion entry with a required title and url; the icon is optional and may be replaced
 * later.
 */
package com.weltatix.jike.library.data.server.meta.hot

import androidx.annotation.Keep
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.library.data.server.meta.type.TypeNeo

@Keep
class HotDiscussionItem(
        var icon: Picture? = null,
        val title: String,
        val url: String
) : TypeNeo()
