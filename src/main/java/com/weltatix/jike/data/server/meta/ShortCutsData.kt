/*
 * Holds a shortcut list, a title and a recommend count, each with a non-null default.
 */
package com.weltatix.jike.data.server.meta

import androidx.annotation.Keep

@Keep
class ShortCutsData {

    var shortcuts: List<Shortcut> = listOf()

    var title: String = "圈子配置"

    var recommendCount: Int = 0
}
